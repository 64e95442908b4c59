/*
 * Abstract base activity for a live-stream screen. initViews finds every view, creates and
 * configures the player, wires the listeners and starts in layout state 0; the other methods
 * assume it has run, because the view fields stay null until then. setLayoutState is the single
 * place that decides which widgets, danmu and playback are active for states 0 to 3. handleMessage
 * reacts to socket messages by message code, and the click handlers open dialogs that are created
 * on first use and kept for reuse. onPause stops playback and pauses the socket, and onDestroy
 * releases the player, the widgets and every dialog that was created. Subclasses fill in the empty
 * hooks.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.dialog.gift.MorningGiftDialog;
import com.selrivel.mwbox.dialog.gift.NewUserGiftDialog;
import com.selrivel.mwbox.dialog.gift.RefuelGiftDialog;
import com.selrivel.mwbox.dialog.live.deposit.LiveGiftDepositDialog;
import com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog;
import com.selrivel.mwbox.dialog.live.userdeposit.UserDepositDialog;
import com.selrivel.mwbox.dialog.live.other.LiveSendDialog;
import com.selrivel.mwbox.dialog.share.ShareDialog;
import com.selrivel.mwbox.ui.game.main.BannerGameGiftKAdapter;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.LiveDateRefreshView;
import com.selrivel.mwbox.widget.LiveGiftLayout;
import com.selrivel.mwbox.widget.LiveGiftSvgaLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.xdanmuku.DanmuAdapter;
import com.selrivel.mwbox.widget.xdanmuku.DanmuContainerView;

import java.util.List;

import deposit.DepositTipDialog;
import mvp.BasePresenter;
import socket.LiveMessageBuilder;
import socket.LiveSocketManager;
import user.LiveUserDialog;
import util.IntParseUtils;
import welfare.WelfareDialog;

/**
 * Subclasses supply the presenter type P, set liveUrl and liveId, and override the empty hooks
 * such as onLiveStateChange and refreshLiveInfo to react to the events this class raises.
 */
public abstract class LiveBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    public SurfaceView surfaceView;
    public View operateView;
    public View operateOpenView;
    public View operateCloseView;
    public View tipView;
    public View sendGiftView;
    public View giftOpenView;
    public View fullView;
    public View closeView;
    public View editRootView;
    public View surfacePlaceholderView;
    public AppCompatImageView danmuStateView;
    public DragConstraintLayout surfaceRootLayout;
    public View gameRootView;
    public AliPlayer player;
    public MyEditText editText;
    public DanmuContainerView danmuContainer;
    public LiveGiftLayout giftTimeLayout;
    public View giftUserView;
    public LiveDateRefreshView giftDateRefreshView;
    public View newUserView;
    public BannerViewPager<GiftNewUserBean> giftBanner;
    public LiveGiftSvgaLayout svgaGiftLayout;
    public View editSendView;
    public View editCloseView;
    /**
     * While this is null or empty, startPlayback returns at once and stopPlayback does nothing, so
     * layout switches never touch the player.
     */
    public String liveUrl;
    /**
     * Read only when the deposit dialogs are first created, so a later change does not reach a
     * dialog that already exists.
     */
    public String liveId;
    /**
     * The last value given to setLiveInfo, kept even when null; the gift and deposit click
     * handlers read it and do nothing while it is null.
     */
    private LiveInfoBean liveInfo;
    /**
     * These dialog fields stay null until their getter first runs; onDestroy and destroyDialogs
     * check each one for null before releasing it.
     */
    private LiveSendDialog otherDialog;
    private WelfareDialog welfareDialog;
    private DepositTipDialog depositTipDialog;
    private LiveGiftExDialog giftExDialog;
    private UserDepositDialog newUserDialog;
    private LiveGiftDepositDialog depositDialog;
    private MorningGiftDialog giftDialog;
    private NewUserGiftDialog giftBoxDialog;
    private RefuelGiftDialog giftPanelDialog;
    /**
     * Becomes true on the first tip tap and is never reset, so only that first tap switches the
     * danmu toggle on.
     */
    private boolean tipShowed = false;

    /**
     * Order matters: the player must exist before initPlayer configures it, and switchState(0)
     * runs after every view is found because setLayoutState touches nearly all of them and stops
     * playback.
     */
    @Override
    public void initViews() {
        // The immersive, fullscreen and translucent-navigation flags are applied only on API 19
        // and above; older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        player = AliPlayerFactory.createAliPlayer(this);//播放器

        gameRootView = findViewById(R.id.game_root);
        operateView = findViewById(R.id.live_operate);
        operateOpenView = findViewById(R.id.live_operate_open);
        operateCloseView = findViewById(R.id.live_operate_close);
        tipView = findViewById(R.id.live_tip);
        sendGiftView = findViewById(R.id.live_send_gif);
        giftOpenView = findViewById(R.id.live_gift_open);
        surfaceView = findViewById(R.id.live_surface); //视频

        // Puts the video surface above the window's other content, so controls drawn in the normal
        // view hierarchy do not cover the video.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        surfacePlaceholderView = findViewById(R.id.live_surface_zw);

        surfaceRootLayout = findViewById(R.id.live_surface_root);
        // When a drag of the video window ends, the listener passes a left or right flag to
        // setSurfaceGravity, which snaps the window to that edge.
        surfaceRootLayout.setChangeStopListener(this::setSurfaceGravity);

        danmuStateView = findViewById(R.id.live_dm_state);
        // The danmu toggle starts unselected with the off icon; setLayoutState and handleMessage
        // read isSelected to decide whether danmu and gift animations are shown.
        danmuStateView.setSelected(false);
        danmuStateView.setImageResource(R.mipmap.live_dm_n);

        View sendButton = findViewById(R.id.live_send_btn);

        fullView = findViewById(R.id.live_full);
        closeView = findViewById(R.id.live_close);
        danmuContainer = findViewById(R.id.live_dm);
        danmuContainer.setSpeed(5);
        danmuContainer.setGravity(7);
        danmuContainer.setAdapter(new DanmuAdapter(this));

        svgaGiftLayout = findViewById(R.id.lgs_root);
        svgaGiftLayout.setSvgaImage(findViewById(R.id.live_svga));

        giftTimeLayout = findViewById(R.id.live_gif_time_root);
        giftUserView = findViewById(R.id.live_user_gift);
        giftDateRefreshView = findViewById(R.id.live_user_gift_date);
        newUserView = findViewById(R.id.live_user_new);

        editRootView = findViewById(R.id.live_edit_root);
        editText = findViewById(R.id.live_edit);
        editSendView = findViewById(R.id.live_edit_send);
        editCloseView = findViewById(R.id.live_edit_close);

        initBanner();
        initPlayer();
        // State 0 hides everything and calls stopPlayback, which does nothing while liveUrl is
        // still empty.
        switchState(0);
        danmuStateView.setOnClickListener(this::onDanmuToggleClick);
        sendButton.setOnClickListener(this::onSendButtonClick);
        sendGiftView.setOnClickListener(this::onOtherDialogClick);
        tipView.setOnClickListener(this::onTipClick);
        closeView.setOnClickListener(this::onCloseClick);
        operateCloseView.setOnClickListener(this::onOperateCloseClick);
        operateOpenView.setOnClickListener(this::onOperateOpenClick);
        fullView.setOnClickListener(this::onFullClick);
        editSendView.setOnClickListener(this::onEditSendClick);
        editCloseView.setOnClickListener(this::onEditCloseClick);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit so the send and close buttons follow the current text.
            @Override
            public void afterTextChanged(Editable s) {
                refreshEditButtons();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // The IME send action sends and also hides the keyboard, because it passes true. Other
            // actions return false, so the default handling still applies.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage(true);
                    return true;
                }
                return false;
            }
        });
        giftOpenView.setOnClickListener(this::onGiftClick);
        danmuContainer.setOnItemClickListener(this::onChatItemClick);
        // Tapping the countdown layout claims the welfare that belongs to its current message. It
        // does nothing when no message is attached or when isGameReady fails, and it hides the
        // layout after sending the claim.
        giftTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMsgBean bean = giftTimeLayout.msgBean;
                if (bean != null && isGameReady()) {
                    getWelfareDialog().receive(bean.welfareId);
                    if (giftTimeLayout.getVisibility() == View.VISIBLE) {
                        giftTimeLayout.clearAnimation();
                        giftTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        giftDateRefreshView.setFormat("00:00", "%1s:%2s");
        giftDateRefreshView.setStopTimerListener(this::hideGiftUserView);
        findViewById(R.id.live_share).setOnClickListener(this::onShareClick);
        newUserView.setOnClickListener(this::onDepositClick);
        giftUserView.setOnClickListener(this::onUserGiftClick);
    }

    /**
     * Each tap handler here drops a tap when AppUtils.isFastClick returns true, so rapid repeated
     * taps open at most one dialog or action.
     */
    private void onSendButtonClick(View v) {
        if (!AppUtils.isFastClick()) {

            // Only VIP users or users at level 4 or above may open the chat editor; everyone else
            // gets the deposit tip dialog instead.
            if (App.getConfig().isVip || App.getConfig().level >= 4) {
                // The buttons are refreshed before the editor is shown, so a leftover draft shows
                // the send button and an empty field shows the close button.
                refreshEditButtons();
                editRootView.setVisibility(View.VISIBLE);
                AppUtils.showKeyboard(editText, false);
            } else {
                getDepositTipDialog().showDialog(0);
            }
        }
    }

    /**
     * The countdown dialog opens only when live info exists and its gift status is exactly 1; the
     * three time values are passed on unchanged.
     */
    private void onUserGiftClick(View v) {
        if (!AppUtils.isFastClick()) {
            if (liveInfo == null || liveInfo.mLiveGiftStatus != 1) {
                return;
            }
            getDepositDialog().showGiftTime(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
        }
    }

    /**
     * Does nothing until live info carrying a deposit bean has arrived through setLiveInfo.
     */
    private void onDepositClick(View v) {
        if (!AppUtils.isFastClick()) {
            if (liveInfo == null || liveInfo.mGameDepositBean == null) {
                return;
            }
            getNewUserDialog().showDeposit(liveInfo.mGameDepositBean);
        }
    }

    private void onShareClick(View v) {
        if (!AppUtils.isFastClick()) {
            new ShareDialog(this, false).showDialog();
        }
    }

    /**
     * Called when the countdown timer of giftDateRefreshView stops, which hides the user-gift
     * entry.
     */
    private void hideGiftUserView() {
        giftUserView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the user dialog only when network and socket are both up; sendUserMute becomes the
     * dialog's callback, so acting on the user sends the flipped mute flag.
     */
    private void onChatItemClick(LiveChatBean bean) {
        if (!AppUtils.isFastClick() && isGameReady()) {
            new LiveUserDialog(this, LiveBaseActivity::sendUserMute).showUser(bean.userId, bean.liveStatus);
        }
    }

    /**
     * The parsed liveStatus picks the flag sent: 0 sends 1 and 1 sends 0. Any other value,
     * including text that fails to parse and becomes -1, sends nothing.
     */
    private static void sendUserMute(String liveStatus, String userId) {
        int status = IntParseUtils.parseInt(liveStatus, -1);
        if (status == 0) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 1));
        } else if (status == 1) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 0));
        }
    }

    private void onGiftClick(View v) {
        if (!AppUtils.isFastClick()) {
            getGiftExDialog().showDialog();
        }
    }

    /**
     * Callback for the gift exchange dialog; it forwards 0 to onLiveStateChange, which is empty
     * here and takes effect only when a subclass overrides it.
     */
    private void onLiveStateReset() {
        onLiveStateChange(0);
    }

    private void onEditCloseClick(View v) {
        AppUtils.hideKeyboard(this);
        editRootView.setVisibility(View.GONE);
    }

    private void onCloseClick(View v) {
        if (!AppUtils.isFastClick()) {
            switchState(1);
        }
    }

    /**
     * Only the toggle's selected flag and icon change here; the danmu container's visibility
     * follows on the next setLayoutState call, which reads isSelected. onTipShown runs on every
     * tap that passes the fast-click check, not just the first.
     */
    private void onTipClick(View v) {
        if (!AppUtils.isFastClick()) {
            if (!tipShowed) {
                tipShowed = true;
                danmuStateView.setSelected(true);
                danmuStateView.setImageResource(R.mipmap.live_dm_p);
            }
            onTipShown();
        }
    }

    private void onOtherDialogClick(View v) {
        if (!AppUtils.isFastClick() && isGameReady()) {
            getOtherDialog().requestLimitGifts();
        }
    }

    /**
     * Off uses INVISIBLE rather than GONE, so the container keeps its layout space and its queued
     * items, which are not cleared.
     */
    private void onDanmuToggleClick(View v) {
        if (!AppUtils.isFastClick()) {
            if (danmuStateView.isSelected()) {
                danmuStateView.setSelected(false);
                danmuStateView.setImageResource(R.mipmap.live_dm_n);
                danmuContainer.setVisibility(View.INVISIBLE);
            } else {
                danmuStateView.setSelected(true);
                danmuStateView.setImageResource(R.mipmap.live_dm_p);
                danmuContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Casts the layout params to FrameLayout.LayoutParams, so surfaceRootLayout must sit inside a
     * FrameLayout or this throws ClassCastException.
     */
    private void setSurfaceGravity(boolean isLeft) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceRootLayout.getLayoutParams();
        params.gravity = isLeft ? Gravity.START : Gravity.END;
        surfaceRootLayout.setLayoutParams(params);
    }

    /**
     * The banner starts hidden and stays so until setBannerData supplies a non-empty list with the
     * banner enabled in config.
     */
    private void initBanner() {
        giftBanner = findViewById(R.id.gift_banner);
        giftBanner.setAdapter(new BannerGameGiftKAdapter());
        giftBanner.setIndicatorVisibility(View.GONE);
        giftBanner.setIndicatorSlideMode(4);
        giftBanner.setScrollDuration(800);
        giftBanner.setAutoPlay(true);
        giftBanner.setVisibility(View.GONE);
        giftBanner.setOnPageClickListener(this::onBannerItemClick);
    }

    /**
     * A null or empty list, or a disabled banner flag, hides the banner and stops its auto-scroll;
     * otherwise the data is rebuilt, refreshed and looping restarts.
     */
    public void setBannerData(List<GiftNewUserBean> data) {
        if (data == null || data.size() == 0 || !App.getConfig().isGiftBannerEnabled()) {
            giftBanner.setVisibility(View.GONE);
            giftBanner.stopLoop();
        } else {
            giftBanner.setVisibility(View.VISIBLE);
            giftBanner.create(data);
            giftBanner.refresh();
            giftBanner.startLoop();
        }
    }

    private void onBannerItemClick(View view, int position) {
        // The bounds check guards the get call: with 3 items, position 3 fails 3 > 3 and nothing
        // happens.
        if (giftBanner.getData().size() > position) {
            GiftNewUserBean bean = giftBanner.getData().get(position);
            if (AppUtils.isFastClick() || bean == null) {
                return;
            }
            // chargeFlag picks the dialog: 0 opens the gift dialog, 1 the gift box and 2 the gift
            // panel's first-gift view. Any other value opens nothing.
            if (bean.chargeFlag == 0) {
                getGiftDialog().showGift(bean);
            } else if (bean.chargeFlag == 1) {
                getGiftBoxDialog().showGift(bean);
            } else if (bean.chargeFlag == 2) {
                getGiftPanelDialog().showFirstGift(bean);
            }
        }
    }

    /**
     * The network is checked before the socket, and only the first failing check shows its toast.
     * Chat sending, gift claims, the user dialog and the send-gift dialog are all gated on this.
     */
    public boolean isGameReady() {
        if (!AppUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!LiveSocketManager.getInstance().isConnected()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    public void setLiveInfo(LiveInfoBean bean) {
        liveInfo = bean;
        // The null check runs first, so liveInfo.liveStatus is read only when the bean is not
        // null. Any status other than 1 hides both entries and stops the countdown.
        if (bean == null || liveInfo.liveStatus != 1) {
            newUserView.setVisibility(View.INVISIBLE);
            giftUserView.setVisibility(View.INVISIBLE);
            giftDateRefreshView.stopTimer();
            return;
        }
        if (liveInfo.mGameDepositBean == null) {
            newUserView.setVisibility(View.INVISIBLE);
        } else {
            newUserView.setVisibility(View.VISIBLE);
        }
        // Any non-zero gift status shows the entry and starts the countdown, while onUserGiftClick
        // still opens its dialog only for a status of exactly 1.
        if (liveInfo.mLiveGiftStatus == 0) {
            giftUserView.setVisibility(View.INVISIBLE);
            giftDateRefreshView.stopTimer();
        } else {
            giftUserView.setVisibility(View.VISIBLE);
            giftDateRefreshView.setTime(liveInfo.mLiveNowTime, liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
            giftDateRefreshView.startTimer();
        }
    }

    // state: 0 all hidden, 1 tip shown, 2 operate buttons shown, 3 video window shown
    public void setLayoutState(int state, boolean loadSource) {
        // loadSource is used only by state 3, and values outside 0 to 3 change nothing. States 0
        // and 1 stop playback, state 2 leaves the player as it is, and state 3 starts it.
        if (state == 0) {
            operateView.setVisibility(View.GONE);
            operateOpenView.setVisibility(View.GONE);
            operateCloseView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            sendGiftView.setVisibility(View.GONE);
            surfaceRootLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftTimeLayout.setVisibility(View.GONE);
            giftTimeLayout.clear();
            editRootView.setVisibility(View.GONE);
            giftUserView.setVisibility(View.GONE);
            giftDateRefreshView.stopTimer();
            newUserView.setVisibility(View.GONE);
            danmuContainer.setVisibility(View.GONE);
            danmuContainer.clear();
            svgaGiftLayout.setVisibility(View.GONE);
            svgaGiftLayout.stop();
            stopPlayback();
            return;
        }
        if (state == 1) {
            operateView.setVisibility(View.GONE);
            operateOpenView.setVisibility(View.GONE);
            operateCloseView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            // The send-gift button shows only when the configured live game id is non-empty and
            // equals the socket's current room id.
            if (!TextUtils.isEmpty(App.getConfig().liveGameId) && TextUtils.equals(App.getConfig().liveGameId, LiveSocketManager.getInstance().getRoomId())) {
                sendGiftView.setVisibility(View.VISIBLE);
            } else {
                sendGiftView.setVisibility(View.GONE);
            }
            surfaceRootLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftTimeLayout.setVisibility(View.GONE);
            giftTimeLayout.clear();
            editRootView.setVisibility(View.GONE);
            giftUserView.setVisibility(View.GONE);
            giftDateRefreshView.stopTimer();
            newUserView.setVisibility(View.GONE);
            // With danmu on, the container stays visible and keeps its items; with danmu off, it
            // is cleared and the gift animation layer is stopped as well.
            if (danmuStateView.isSelected()) {
                danmuContainer.setVisibility(View.VISIBLE);
            } else {
                danmuContainer.setVisibility(View.GONE);
                danmuContainer.clear();
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stop();
            }
            stopPlayback();
            return;
        }
        if (state == 2) {
            operateView.setVisibility(View.VISIBLE);
            operateOpenView.setVisibility(View.VISIBLE);
            operateCloseView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            sendGiftView.setVisibility(View.GONE);
            surfaceRootLayout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            giftTimeLayout.setVisibility(View.GONE);
            giftTimeLayout.clear();
            editRootView.setVisibility(View.GONE);
            giftUserView.setVisibility(View.GONE);
            giftDateRefreshView.stopTimer();
            newUserView.setVisibility(View.GONE);
            if (danmuStateView.isSelected()) {
                danmuContainer.setVisibility(View.VISIBLE);
            } else {
                danmuContainer.setVisibility(View.INVISIBLE);
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stop();
            }
            return;
        }
        if (state == 3) {
            operateView.setVisibility(View.GONE);
            operateOpenView.setVisibility(View.GONE);
            operateCloseView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            sendGiftView.setVisibility(View.GONE);
            surfaceRootLayout.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            // Unlike the other states, state 3 only hides giftTimeLayout and does not clear it.
            giftTimeLayout.setVisibility(View.GONE);
            editRootView.setVisibility(View.GONE);
            giftUserView.setVisibility(View.GONE);
            giftDateRefreshView.stopTimer();
            newUserView.setVisibility(View.GONE);
            if (danmuStateView.isSelected()) {
                danmuContainer.setVisibility(View.VISIBLE);
            } else {
                danmuContainer.setVisibility(View.INVISIBLE);
                svgaGiftLayout.setVisibility(View.GONE);
                svgaGiftLayout.stop();
            }
            // Called last because startPlayback reads surfaceRootLayout's visibility, which must
            // already be VISIBLE to count as full screen.
            startPlayback(loadSource);
            return;
        }
    }

    /**
     * The source is loaded and prepared only when loadSource is true; with false, only danmu is
     * resumed. The placeholder stays visible until onPrepared hides it, and stays if an error
     * occurs first.
     */
    private void startPlayback(boolean loadSource) {
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        // startPlayback is called only from state 3, where surfaceRootLayout is visible and
        // operateView is gone, so isFullScreen is true there and loadSource alone decides whether
        // the source reloads. For example, switchState(3) reloads the source, while
        // onOperateOpenClick passes false and only resumes danmu.
        boolean isFullScreen = surfaceRootLayout != null && surfaceRootLayout.getVisibility() == View.VISIBLE;
        boolean isScreen = operateView != null && operateView.getVisibility() == View.VISIBLE;
        if ((isScreen || isFullScreen) && loadSource) {
            surfacePlaceholderView.setVisibility(View.VISIBLE);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(liveUrl);
            player.setDataSource(urlSource);
            player.setAutoPlay(true);
            player.prepare();
        }
        if (isFullScreen) {
            danmuContainer.resume();
        }
    }

    /**
     * Always passes loadSource true, so entering state 3 this way reloads and prepares the stream
     * from liveUrl.
     */
    public void switchState(int state) {
        setLayoutState(state, true);
    }

    /**
     * Opens the video window with loadSource false, so the stream already set on the player is not
     * reloaded.
     */
    private void onOperateOpenClick(View v) {
        if (!AppUtils.isFastClick()) {
            setLayoutState(3, false);
        }
    }

    private void onOperateCloseClick(View v) {
        if (!AppUtils.isFastClick()) {
            switchState(1);
        }
    }

    private void onEditSendClick(View v) {
        if (!AppUtils.isFastClick()) {
            sendMessage(false);
        }
    }

    public void stopPlayback() {
        if (!TextUtils.isEmpty(liveUrl)) {
            player.stop();
        }
    }

    /**
     * msg.data is cast according to msg.what; a payload of another type throws ClassCastException.
     * Codes not listed are ignored. ret 2 is treated as failure throughout.
     */
    public void handleMessage(MessageLiveBean msg) {
        // Code 10001 sets the gift button from giftStatus and starts the countdown layout only
        // when welfareId is non-empty and checkFlag is false.
        if (msg.what == 10001) {
            LiveMsgBean bean = (LiveMsgBean) msg.data;
            setGiftOpenVisibility(bean.giftStatus);
            if (!TextUtils.isEmpty(bean.welfareId) && !bean.checkFlag) {
                giftTimeLayout.show(bean);
            }
            return;
        }
        if (msg.what == 10002) {
            LiveMsgBean chatBean = (LiveMsgBean) msg.data;
            // A failed chat shows the server's text; any other ret adds the user entry as danmu,
            // skipped when userRoom is null.
            if (chatBean.ret == 2) {
                showToast(chatBean.msg);
            } else {
                if (chatBean.userRoom != null) {
                    danmuContainer.addDanmu(chatBean.userRoom);
                }
            }
            return;
        }
        if (msg.what == 10003) {
            LiveMsgBean backBean = (LiveMsgBean) msg.data;
            if (backBean.ret == 2) {
                showToast(backBean.msg);
            } else {
                giftTimeLayout.show(backBean);
            }
            return;
        }
        if (msg.what == 10004) {
            LiveReceiveBean replyBean = (LiveReceiveBean) msg.data;
            // A score that fails to parse defaults to 0 and is treated like ret 2, so a reply with
            // score "0" or a non-numeric score shows the failure view with msg.
            if (replyBean.ret == 2 || IntParseUtils.parseInt(replyBean.score, 0) == 0) {
                getWelfareDialog().showFailure(replyBean.msg);
            } else {
                getWelfareDialog().showScore(replyBean.score);
            }
            return;
        }

        if (msg.what == 10005) {
            LiveMsgBean addBean = (LiveMsgBean) msg.data;
            // Only a failure with a non-empty message is shown; success needs no action here.
            if (addBean.ret == 2) {
                if (!TextUtils.isEmpty(addBean.msg)) {
                    showToast(addBean.msg);
                }
            }
            return;
        }
        if (msg.what == 10006) {
            LiveMsgGiftBean giftBean = (LiveMsgGiftBean) msg.data;
            if (giftBean.ret == 2) {
                if (!TextUtils.isEmpty(giftBean.msg)) {
                    showToast(giftBean.msg);
                }
            } else {
                // The gift animation plays only while the danmu toggle is on, so turning danmu off
                // also silences gift effects.
                if (danmuStateView.isSelected()) {
                    svgaGiftLayout.play(giftBean);
                }
            }
            return;
        }
        if (msg.what == 10007) {
            // Unboxing a null payload here would throw NullPointerException. State 2 resets the
            // layout to state 0 and shows a fixed toast; other states are ignored.
            int state = (Integer) msg.data;
            if (state == 2) {
                switchState(0);
                showToast("本场直播已结束");
            }
            return;
        }

        if (msg.what == 10008) {
            LiveMsgGiftBean giftBean = (LiveMsgGiftBean) msg.data;
            // Unlike code 10006, which plays on any ret other than 2, this code plays only when
            // ret is exactly 1.
            if (giftBean.ret == 1) {
                if (danmuStateView.isSelected()) {
                    svgaGiftLayout.play(giftBean);
                }
            }
            return;
        }
        if (msg.what == 10009) {
            refreshLiveInfo();
            return;
        }
    }

    /**
     * Only status 1 shows the gift entry; 0 and any other value hide it.
     */
    public void setGiftOpenVisibility(int status) {
        if (status == 1) {
            giftOpenView.setVisibility(View.VISIBLE);
        } else {
            giftOpenView.setVisibility(View.GONE);
        }
    }

    /**
     * Created once with onLiveStateReset as its callback, then reused; onDestroy releases it.
     */
    private synchronized LiveGiftExDialog getGiftExDialog() {
        if (giftExDialog == null) {
            giftExDialog = new LiveGiftExDialog(this, false, this::onLiveStateReset);
        }
        return giftExDialog;
    }

    /**
     * Resumes the socket's live feed only in the states that show the tip (state 1) or the video
     * window (state 3); states 0 and 2 leave it paused.
     */
    public synchronized void resumeLiveIfShown() {
        if (tipView.getVisibility() == View.VISIBLE || surfaceRootLayout.getVisibility() == View.VISIBLE) {
            LiveSocketManager.getInstance().resumeLive();
        }
    }

    public synchronized DepositTipDialog getDepositTipDialog() {
        if (depositTipDialog == null) {
            depositTipDialog = new DepositTipDialog(this, this::onDepositTipConfirm);
        }
        return depositTipDialog;
    }

    /**
     * liveId is read only on first creation, so it must be set before this dialog is first
     * requested.
     */
    public synchronized LiveGiftDepositDialog getDepositDialog() {
        if (depositDialog == null) {
            depositDialog = new LiveGiftDepositDialog(this, true, liveId);
        }
        return depositDialog;
    }

    /**
     * The dismiss listener is attached once at creation, so every dismissal of this dialog calls
     * refreshLiveInfo.
     */
    public synchronized UserDepositDialog getNewUserDialog() {
        if (newUserDialog == null) {
            newUserDialog = new UserDepositDialog(this, true, liveId);
            newUserDialog.setOnDismissListener(this::onNewUserDialogDismiss);
        }
        return newUserDialog;
    }

    /**
     * A confirm dropped as a fast click leaves the dialog open; otherwise the state hook runs with
     * 0 before the dismissal.
     */
    private void onDepositTipConfirm(Dialog dialog) {
        if (!AppUtils.isFastClick()) {
            onLiveStateChange(0);
            dialog.dismiss();
        }
    }

    /**
     * Empty default. It is called with 0 from the gift exchange callback, from the deposit tip
     * confirm and from the gift panel dismissal when a take is pending.
     */
    public synchronized void onLiveStateChange(int state) {
    }

    private void onNewUserDialogDismiss(DialogInterface dialog) {
        refreshLiveInfo();
    }

    public synchronized WelfareDialog getWelfareDialog() {
        if (welfareDialog == null) {
            welfareDialog = new WelfareDialog(this);
        }
        return welfareDialog;
    }

    /**
     * Created lazily and reused; each of these getters returns the same instance after its first
     * call.
     */
    public LiveSendDialog getOtherDialog() {
        if (otherDialog == null) {
            otherDialog = new LiveSendDialog(this, false);
        }
        return otherDialog;
    }

    public MorningGiftDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new MorningGiftDialog(this, false);
        }
        return giftDialog;
    }

    public NewUserGiftDialog getGiftBoxDialog() {
        if (giftBoxDialog == null) {
            giftBoxDialog = new NewUserGiftDialog(this, false);
        }
        return giftBoxDialog;
    }

    /**
     * The dismiss listener is set only once, at creation, and runs onGiftPanelDismiss on every
     * dismissal.
     */
    public RefuelGiftDialog getGiftPanelDialog() {
        if (giftPanelDialog == null) {
            giftPanelDialog = new RefuelGiftDialog(this, false);
            giftPanelDialog.setOnDismissListener(this::onGiftPanelDismiss);
        }
        return giftPanelDialog;
    }

    private void onGiftPanelDismiss(DialogInterface dialog) {
        // Only a panel dismissed with a take still pending triggers the state hook; dismissDialogs
        // calls setState(0) on the panel before dismissing it.
        if (giftPanelDialog.isPendingTake()) {
            onLiveStateChange(0);
        }
    }

    /**
     * The steps run inside try/catch so that a failure in one of them is printed and does not
     * escape onPause; stopPlayback runs before the socket is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            stopPlayback();
            LiveSocketManager.getInstance().pauseLive();
            dismissDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every field is null-checked because the views may never have been found and most dialogs are
     * created only on first use. Any exception is printed so the remaining teardown in the try
     * block is skipped but onDestroy still returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (giftTimeLayout != null) {
                giftTimeLayout.clear();
            }
            if (danmuContainer != null) {
                danmuContainer.clear();
            }
            if (svgaGiftLayout != null) {
                svgaGiftLayout.release();
            }
            if (player != null) {
                player.release();
            }
            if (otherDialog != null) {
                otherDialog.onDestroy();
            }
            if (welfareDialog != null) {
                welfareDialog.onDestroy();
            }
            if (depositTipDialog != null) {
                depositTipDialog.onDestroy();
            }
            if (giftExDialog != null) {
                giftExDialog.onDestroy();
            }
            if (giftDateRefreshView != null) {
                giftDateRefreshView.release();
            }
            destroyDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new-user and deposit dialogs are dismissed first if showing, then destroyed; the three
     * gift dialogs are only destroyed.
     */
    private void destroyDialogs() {
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (giftBoxDialog != null) {
            giftBoxDialog.onDestroy();
        }
        if (giftPanelDialog != null) {
            giftPanelDialog.onDestroy();
        }
        if (newUserDialog != null) {
            if (newUserDialog.isShowing()) {
                newUserDialog.dismiss();
            }
            newUserDialog.onDestroy();
        }
        if (depositDialog != null) {
            if (depositDialog.isShowing()) {
                depositDialog.dismiss();
            }
            depositDialog.onDestroy();
        }
    }

    /**
     * Only the three gift dialogs are dismissed on pause; the gift panel's state is set to 0
     * before dismissing, so its dismiss listener reads the state set here.
     */
    private void dismissDialogs() {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (giftBoxDialog != null && giftBoxDialog.isShowing()) {
            giftBoxDialog.dismiss();
        }
        if (giftPanelDialog != null && giftPanelDialog.isShowing()) {
            giftPanelDialog.setState(0);
            giftPanelDialog.dismiss();
        }
    }

    /**
     * Switches to state 2, which shows the operate buttons and does not stop the player.
     */
    private void onFullClick(View v) {
        if (!AppUtils.isFastClick()) {
            switchState(2);
        }
    }

    private void initPlayer() {
        // The player renders to the SurfaceView's surface only while it exists: it is bound on
        // creation, told of size changes, and unbound with null on destruction.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setSurface(surfaceHolder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setSurface(null);
            }
        });
        PlayerConfig config = player.getConfig();
        // A network timeout of 5000 with 5 retries; SCALE_ASPECT_FILL then fills the window while
        // keeping the aspect ratio, cropping any overflow.
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 5;
        player.setConfig(config);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On any playback error the player is stopped and nothing retries it, so the
                // stream stays off until the source is loaded again.
                player.stop();
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                surfacePlaceholderView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Exactly one of close and send is shown: close when the text is empty, send otherwise. Each
     * branch acts only when its target is GONE, so typing a second character after "a" changes
     * nothing.
     */
    private void refreshEditButtons() {
        if (TextUtils.isEmpty(editText.getTextString())) {
            if (editCloseView.getVisibility() == View.GONE) {
                editCloseView.setVisibility(View.VISIBLE);
                editSendView.setVisibility(View.GONE);
            }
        } else {
            if (editSendView.getVisibility() == View.GONE) {
                editCloseView.setVisibility(View.GONE);
                editSendView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isClose is true from the IME action and also hides the keyboard; the send button passes
     * false. Either way the editor is hidden afterwards.
     */
    private void sendMessage(boolean isClose) {
        String message = editText.getTextString();
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.live_send_empty));
            if (isClose) {
                AppUtils.hideKeyboard(this);
            }
            editRootView.setVisibility(View.GONE);
        } else {
            // The text is cleared only after a send; when isGameReady fails, the editor still
            // closes but the draft is kept for the next attempt.
            if (isGameReady()) {
                LiveSocketManager.getInstance().send(LiveMessageBuilder.buildChatMessage(message));
                editText.setText("");
            }
            if (isClose) {
                AppUtils.hideKeyboard(this);
            }
            editRootView.setVisibility(View.GONE);
        }
    }

    // hooks for subclasses
    public void onLiveSwitch(boolean open) {}

    /**
     * Empty default; it is called on message code 10009 and whenever the new-user deposit dialog
     * is dismissed.
     */
    public void refreshLiveInfo() {}

    public void onLiveStart() {}

    /**
     * Empty default; it is called on each tip tap that passes the fast-click check.
     */
    public void onTipShown() {}

    public void onLiveClosed() {}
}
