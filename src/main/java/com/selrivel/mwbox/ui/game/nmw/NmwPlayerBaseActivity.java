/*
 * Runs the seat screen of a remote game played over a video stream. It binds the layout's views,
 * shows the play controls only when the current user holds seat 0, and forwards button presses,
 * timers and server answers to hook methods that subclasses override, such as sendGameAction,
 * onCardStart, onActionSent and onPhotoUploaded. Server answers come in through updatePlayer,
 * handleAutoResult, handleCardResult and showScoreDialog, and they share state through
 * cardUseCount, progressMode and pendingFlag. When the round's progress bar or the card tip times
 * out while online, startCountdown shows a wait dialog, screenshots the stream, and calls
 * onActionSent two seconds later. initRenderer creates the GL context and streamClient; until it
 * runs streamClient stays null.
 */
package com.selrivel.mwbox.ui.game.nmw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.benefit.BenefitDialog;
import deposit.DepositDialog;
import com.selrivel.mwbox.dialog.game.other.OtherGameDialog;
import com.selrivel.mwbox.dialog.kf.ServiceDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.TipDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.utils.ClickTimer;
import com.selrivel.mwbox.widget.CardRefreshView;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.CoinRefreshView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameBtnImageView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GameStopLongImageView;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MySurfaceViewRenderer;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.NoticeGameLayout;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.ypx.imagepicker.luban.Luban;

import tip.WifiTipDialog;

import compress.CompressListener;

import imaging.BitmapSaver;

import config.AppConfig;

import gamedialog.CardDialog;
import gamedialog.DareDialog;
import gamedialog.ExitConfirmDialog;
import gamedialog.LoadingDialog;
import gamedialog.ScorePopupDialog;

import setting.MusicSettingDialog;

import session.GameSession;
import session.NmwGameApiHolder;
import session.StreamClient;

import util.ImageLoader;
import util.LogUtils;
import util.StatusBarHelper;
import util.StringUtils;

import mvp.BasePresenter;

import java.io.File;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

public abstract class NmwPlayerBaseActivity<P extends BasePresenter>
        extends BaseActivity<P> {
    /**
     * Card uses granted by the last card result from this machine. Zero means the next round is a
     * plain round; startProgress copies a nonzero value into savedCardCount and then clears it, so
     * each grant drives only one round.
     */
    public int cardUseCount;
    public CardRefreshView cardTipView;
    private DareDialog dareDialog;
    private CardDialog cardDialog;
    public RefreshView cardNumText;
    public View cardsView;
    public GamePlayerAvatarView avatarView;
    public CircleImageView avatarImage;
    public LoadingDialog loadingDialog;
    /**
     * Copy of the last card count that startProgress used, kept so onOtherConfirm can restore
     * cardUseCount after it has been cleared.
     */
    public int savedCardCount;
    public View taskView;
    private BenefitDialog benefitDialog;
    public DateTextView dateText;
    public CoinRefreshView coinNumView;
    public GameBtnImageView leftButton;
    public GameBtnImageView rightButton;
    public View autoShotLayout;
    public View coinLayout;
    public RefreshView coinText;
    public AppCompatImageView autoShotIcon;
    /**
     * Only tested for emptiness here, in onOtherConfirm, which needs it set before it replays a
     * pending score.
     */
    public String pendingScore;
    private ScorePopupDialog scoreDialog;
    /**
     * Cancelled by stopClickTimer before most user actions. Nothing in this class assigns it,
     * hence the null check there.
     */
    public ClickTimer clickTimer;
    public RefreshView disembarkText;
    public RefreshView stateText;
    public RefreshView levelText;
    public View rateFrame;
    public RefreshView rateText;
    public AppCompatImageView rateIcon;
    /**
     * 0 while the bar runs a plain round with max 60, 1 while it runs a card round with max equal
     * to the card count. Only mode 0 lets auto-shot stretch or reset the bar, and only mode 1
     * drops the max to 15 on a retried timeout.
     */
    public int progressMode;
    public AppCompatImageView levelIcon;
    public MyTimeProgress progressBar;
    public GameHeadView headView;
    public NoticeGameLayout noticeLayout;
    public View levelLayout;
    public View rateLayout;
    public View adminIcon;
    public RefreshView offText;
    public RefreshView openText;
    private OtherGameDialog otherDialog;
    /**
     * Room sent with the addCoin request in reportCoinAmount.
     */
    public int roomId;
    /**
     * Nonzero marks a deferred start. resumePending consumes it when the seat becomes empty, and
     * clearPendingFlag drops it when someone else takes the seat.
     */
    public int pendingFlag;
    public String roomTag;
    /**
     * Put into the deposit dialog's tag and passed to the benefit dialog.
     */
    public String gameCode;
    public GameStopLongImageView bulletButton;
    public MgcAutoView mgcAutoView;
    public View offButton;
    public NofFrameLayout nofLayout;
    public RefreshView nameText;
    private ExitConfirmDialog confirmDialog;
    public RefreshView nameTipText;
    public MyTimeTextView autoShotTimeText;
    public RefreshView scoreText;
    public RefreshNetWorkView networkView;
    private DepositDialog depositDialog;
    public AppCompatImageView prohibitIcon;
    public ExitGameLayout exitLayout;
    public RefreshView prohibitText;
    /**
     * Base file name of the next screenshot, built by generateSessionId as the user id, an
     * underscore and the current milliseconds.
     */
    public String screenshotPath;
    /**
     * Target of the PixelCopy in flight; recycleBitmap frees it once the copy finishes or fails.
     */
    public Bitmap screenBitmap = null;
    public StreamClient streamClient;
    /**
     * GL context shared by the renderer and the stream client; onDestroy releases it last, after
     * both users of it.
     */
    private EglBase mRootEglBase;
    /**
     * Either "0" or the card text last received from the benefit dialog.
     */
    public String exclusiveCard;
    public AppCompatImageView cardTipIcon;
    public MySurfaceViewRenderer surfaceView;
    public RefreshView lockingText;

    private void hideCardTip() {
        cardTipIcon.setVisibility(View.GONE);
        cardTipView.setVisibility(View.GONE);
    }

    /**
     * The tip view gets the card type, rate and time; its timer's end comes back through
     * onCardTimeout.
     */
    private void showCardTip(int cardType, int iconRes, String cardRate, long cardIdTime) {
        cardTipIcon.setVisibility(View.VISIBLE);
        cardTipView.setVisibility(View.VISIBLE);
        ImageLoader.loadResource(cardTipIcon, iconRes);
        cardTipView.setState(cardType, cardRate, cardIdTime);
    }


    public void onRoomEnter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_nmw_player;
    }

    /**
     * Binds every view and leaves the screen in its empty-seat look: play controls, coin counter,
     * head view and disembark text hidden, exit countdown and card tip gone. Then wires every
     * click, timer and long-press listener to the handlers below.
     */
    @Override
    public void initViews() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setTitlePadding(this, findViewById(R.id.ll_title));
        // Lets the hardware volume keys change the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        surfaceView = findViewById(R.id.surfaceView);
        dateText = findViewById(R.id.tv_date);
        avatarImage = findViewById(R.id.civ_head);
        nameText = findViewById(R.id.tv_name);
        stateText = findViewById(R.id.tv_state);
        networkView = findViewById(R.id.tv_wifi);
        disembarkText = findViewById(R.id.tv_disembark);
        nameTipText = findViewById(R.id.tv_name_tip);
        headView = findViewById(R.id.cl_head);
        noticeLayout = findViewById(R.id.notice_root);
        noticeLayout.setContentText(R.string.notice_content_jbcs);
        offButton = findViewById(R.id.bt_off);
        offText = findViewById(R.id.tv_off);
        openText = findViewById(R.id.tv_open);
        coinLayout = findViewById(R.id.ll_coin);
        coinText = findViewById(R.id.tv_coin);
        scoreText = findViewById(R.id.tv_score);
        coinNumView = findViewById(R.id.ll_coin_num);
        // Same game type 7 that onTipClick appends to the tip key.
        coinNumView.setGameType(7);
        bulletButton = findViewById(R.id.iv_bullet);
        leftButton = findViewById(R.id.iv_left);
        rightButton = findViewById(R.id.iv_right);
        lockingText = findViewById(R.id.tv_locking);
        // Unselected means lock mode is off; onLockClick toggles this and uses it as its state.
        lockingText.setSelected(false);
        autoShotLayout = findViewById(R.id.cl_auto_shot);
        autoShotIcon = findViewById(R.id.iv_auto_shot);
        autoShotTimeText = findViewById(R.id.tv_auto_shot_time);
        mgcAutoView = findViewById(R.id.mgc_auto);
        autoShotLayout.setEnabled(true);
        autoShotLayout.setSelected(false);
        progressBar = findViewById(R.id.mp_progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setStopTimerListener(this::onProgressTimeout);
        // The bar must end up not VISIBLE, because startProgress and stopProgress treat VISIBLE as
        // "round running" and startProgress would otherwise never start it.
        progressBar.setVisibility(View.INVISIBLE);
        setOperateVisibility(View.GONE);
        coinNumView.setVisibility(View.INVISIBLE);
        headView.setVisibility(View.INVISIBLE);
        disembarkText.setVisibility(View.INVISIBLE);
        openText.setVisibility(View.GONE);
        offButton.setVisibility(View.GONE);
        nofLayout = findViewById(R.id.nof_root);
        nofLayout.setBaseActivity(this);
        adminIcon = findViewById(R.id.iv_admin);
        // INVISIBLE rather than GONE keeps the icon's space in the title row for non-admins.
        adminIcon.setVisibility(App.getConfig().isAdmin ? View.VISIBLE : View.INVISIBLE);
        View taskIcon = findViewById(R.id.tv_task);
        taskIcon.setVisibility(App.getConfig().isFunctionOpen(1) ? View.VISIBLE : View.INVISIBLE);
        taskView = findViewById(R.id.v_task);
        taskView.setVisibility(View.INVISIBLE);
        levelLayout = findViewById(R.id.ll_level);
        levelIcon = findViewById(R.id.iv_level);
        levelText = findViewById(R.id.tv_level);
        levelLayout.setVisibility(View.GONE);
        avatarView = findViewById(R.id.gpav_view);
        avatarView.setVisibility(View.INVISIBLE);
        rateLayout = findViewById(R.id.ll_rate);
        rateFrame = findViewById(R.id.fl_rate);
        rateFrame.setVisibility(View.GONE);
        rateText = findViewById(R.id.tv_rate);
        rateIcon = findViewById(R.id.iv_rate);
        exitLayout = findViewById(R.id.exit_root);
        // Starts GONE so showExitLayout, which only acts on GONE, can start its countdown later.
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitTimeout);
        prohibitText = findViewById(R.id.tv_prohibit);
        prohibitIcon = findViewById(R.id.iv_prohibit);
        prohibitText.setVisibility(View.GONE);
        prohibitIcon.setVisibility(View.GONE);
        cardTipView = findViewById(R.id.tv_card_tip);
        cardTipIcon = findViewById(R.id.iv_card_tip);
        cardTipView.setVisibility(View.GONE);
        cardTipIcon.setVisibility(View.GONE);
        cardsView = findViewById(R.id.v_cards);
        cardNumText = findViewById(R.id.tv_card_num);
        cardsView.setVisibility(View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        avatarImage.setOnClickListener(this::onReportClick);
        cardsView.setOnClickListener(this::onCardClick);
        cardTipView.setStopTimerListener(this::onCardTimeout);
        adminIcon.setOnClickListener(this::onAdminClick);
        findViewById(R.id.tv_tip).setOnClickListener(this::onTipClick);
        findViewById(R.id.tv_music).setOnClickListener(this::onMusicClick);
        taskIcon.setOnClickListener(this::onTaskClick);
        disembarkText.setOnClickListener(this::onDisembarkClick);
        coinText.setOnClickListener(this::onCoinTextClick);
        openText.setOnClickListener(this::onOpenClick);
        // Pressing left or right cancels the click timer and sends action 2 or 3 with isTouchUp
        // false; releasing either sends -1 with isTouchUp true, so the subclass sees one start and
        // one stop per press.
        leftButton.setOnGameBtnEventListener(new GameBtnImageView.OnGameBtnEventListener() {
            @Override
            public void onGameBtnDown() {
                stopClickTimer();
                sendGameAction(2, false);
            }

            @Override
            public void onGameBtnUp() {
                sendGameAction(-1, true);
            }
        });
        rightButton.setOnGameBtnEventListener(new GameBtnImageView.OnGameBtnEventListener() {
            @Override
            public void onGameBtnDown() {
                stopClickTimer();
                sendGameAction(3, false);
            }

            @Override
            public void onGameBtnUp() {
                sendGameAction(-1, true);
            }
        });
        // While held, the button swaps to its pressed image and cancels the click timer; each fire
        // goes to the onBulletFire hook and release restores the idle image.
        bulletButton.setLongPressListener(100, new GameStopLongImageView.OnStopLongListener() {

            @Override
            public void onBulletFire() {
                NmwPlayerBaseActivity.this.onBulletFire();
            }

            @Override
            public void onStart() {
                bulletButton.setImageResource(R.mipmap.gj_b7);
                stopClickTimer();
            }

            @Override
            public void onStop() {
                bulletButton.setImageResource(R.mipmap.gj_b6);
            }
        });
        coinNumView.setOnClickListener(this::onCoinClick);
        lockingText.setOnClickListener(this::onLockClick);
        autoShotLayout.setOnClickListener(this::onAutoShotClick);
        autoShotTimeText.setStopTimerListener(this::onAutoShotTimeout);
        // While auto-shot runs, the progress bar is blocked and manual fire is disabled. Its end
        // undoes this and also clears lock mode, since onLockClick refuses to toggle while
        // auto-shot is running.
        mgcAutoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {

            @Override
            public void onAutoShotStart() {
                progressBar.setBlock(true);
                autoShotLayout.setEnabled(true);
                bulletButton.setEnabled(false);
                bulletButton.setImageResource(R.mipmap.gj_b7);
                autoShotIcon.setImageResource(R.mipmap.gj_bs3);
                NmwPlayerBaseActivity.this.onAutoShotStart();
            }

            @Override
            public void onAutoShotEnd() {
                progressBar.setBlock(false);
                autoShotLayout.setEnabled(true);
                bulletButton.setEnabled(true);
                bulletButton.setImageResource(R.mipmap.gj_b6);
                autoShotIcon.setImageResource(R.mipmap.gj_bs1);
                lockingText.setSelected(false);
                lockingText.setDrawableTop(R.mipmap.gj_b4);
                NmwPlayerBaseActivity.this.onAutoShotEnd();
            }
        });
        noticeLayout.setOnNoticeListener(new NoticeGameLayout.OnNoticeListener() {

            @Override
            public void onClick() {
                // Fast-click guard so a double tap opens only one service dialog.
                if (!AppUtils.isFastClick()) {
                    new ServiceDialog(NmwPlayerBaseActivity.this).showDialog();
                }
            }

            @Override
            public void onVisibilityChanged(boolean isAuto, boolean isVisible) {
            }
        });
    }

    private void onCloseClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        onBackPressed();
    }

    /**
     * Reporting is only for a spectator: the game must be operable, the user must not hold the
     * seat, and the session must already know a device id.
     */
    private void onReportClick(View view) {
        if (AppUtils.isFastClick() || !canOperate() || isSeated()
                || TextUtils.isEmpty(GameSession.getInstance().deviceId)) {
            return;
        }
        new ReportDialog(this).showDialog();
    }

    /**
     * A nonzero cardUseCount means a card is already granted for the next round, so only a toast
     * is shown; otherwise the benefit dialog opens without auto-close.
     */
    private void onCardClick(View view) {
        if (AppUtils.isFastClick() || !canOperate()) {
            return;
        }
        if (cardUseCount != 0) {
            showToast(getString(R.string.card_use_tz));
        } else {
            showBenefitDialog(false);
        }
    }

    /**
     * Ends the round on card-tip timeout only while the tip is shown, the network is up, the game
     * is open and no wait dialog is up; startCountdown shows that dialog, so a second timeout
     * during the countdown does not start another. In any other case the tip's max is set to 10
     * instead.
     */
    public void onCardTimeout() {
        if (cardTipView.getVisibility() == View.VISIBLE
                && AppUtils.isNetworkConnected() && GameSession.getInstance().isGameOpen()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                cardTipView.stopTimer();
                startCountdown(2);
                return;
            }
        }
        cardTipView.setMax(10L);
    }

    private void onAdminClick(View view) {
        if (AppUtils.isFastClick() || !checkGameReady()) {
            return;
        }
        new AdminDialog(this).showDialog();
    }

    private void onTipClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        new TipDialog(this).showDialog(AppConfig.TIP_BASE + "7");
    }

    private void onMusicClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        // The dialog's choices are applied through updateSettings before it closes.
        new MusicSettingDialog(this, true).allShow(new MusicSettingDialog.OnSettingConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isStream, boolean isMusic, boolean isSound) {
                updateSettings(isStream, isMusic, isSound);
                dialog.dismiss();
            }
        });
    }

    private void onTaskClick(View view) {
        if (AppUtils.isFastClick() || !canOperate()) {
            return;
        }
        new TaskDialog(this, true).showDialog();
    }

    private void onDisembarkClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        showExitDialog(0);
    }

    private void onCoinTextClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        showDepositDialog();
    }

    /**
     * Shown only while the seat is empty; starting a round goes through the onCardStart hook.
     */
    private void onOpenClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        stopClickTimer();
        onCardStart();
    }

    /**
     * Resumes the exit countdown that showDepositDialog paused through hideExitLayout, then calls
     * the subclass hook.
     */
    private void onDepositDismiss(DialogInterface dialog) {
        exitLayout.resume();
        onDepositDismissed();
    }

    public void onDepositDismissed() {
    }

    private void onCoinClick(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        stopClickTimer();
        onCoinPlay();
    }

    /**
     * Toggles lock mode, but not while auto-shot runs. Turning it off restores both icons and
     * calls onAutoShotEnd; turning it on calls onLockingStart. Both cancel the click timer first.
     */
    private void onLockClick(View view) {
        if (AppUtils.isFastClick() || !checkGameReady() || mgcAutoView.isRunning()) {
            return;
        }
        if (lockingText.isSelected()) {
            lockingText.setSelected(false);
            lockingText.setDrawableTop(R.mipmap.gj_b4);
            autoShotIcon.setImageResource(R.mipmap.gj_bs1);
            stopClickTimer();
            onAutoShotEnd();
        } else {
            lockingText.setSelected(true);
            lockingText.setDrawableTop(R.mipmap.gj_b41);
            stopClickTimer();
            onLockingStart();
        }
    }

    /**
     * Needs an online, open game and VIP rights. Shows the waiting icon, disables the auto-shot
     * button and manual fire, and starts the auto-shot countdown; these stay disabled until
     * mgcAutoView's start or end callback or handleAutoResult re-enables them.
     */
    private void onAutoShotClick(View view) {
        if (AppUtils.isFastClick() || !checkGameReady() || !checkVipPermission()) {
            return;
        }
        autoShotIcon.setImageResource(R.mipmap.gj_bs2);
        autoShotLayout.setEnabled(false);
        bulletButton.setEnabled(false);
        autoShotTimeText.start();
        stopClickTimer();
        // Only a plain round (mode 0) is touched: extendBy(3) when auto-shot is idle, reset when
        // it is already running. A card round's bar keeps its count either way.
        if (!mgcAutoView.isRunning()) {
            if (progressMode == 0) {
                progressBar.extendBy(3);
            }
        } else {
            if (progressMode == 0) {
                progressBar.reset();
            }
        }
    }

    /**
     * The countdown's end is handed to mgcAutoView, which reports back through the
     * AutoTimerListener set in initViews.
     */
    private void onAutoShotTimeout() {
        mgcAutoView.onTimerEnd();
    }

    /**
     * The five play controls that only the seated player sees; updatePlayer shows or hides them
     * together.
     */
    private void setOperateVisibility(int visibility) {
        lockingText.setVisibility(visibility);
        autoShotLayout.setVisibility(visibility);
        bulletButton.setVisibility(visibility);
        leftButton.setVisibility(visibility);
        rightButton.setVisibility(visibility);
    }

    public void onBulletFire() {
    }

    /**
     * Auto-shot always stops first. With the bar shown, network up, game open and no wait dialog,
     * the bar is stopped and hidden and the countdown starts with action 2. Otherwise the round is
     * retried: a card round's max drops to 15, so a card round of 8 that times out offline
     * restarts with a max of 15.
     */
    public void onProgressTimeout() {
        stopAutoShot();
        if (progressBar.getVisibility() == View.VISIBLE
                && AppUtils.isNetworkConnected() && GameSession.getInstance().isGameOpen()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                progressBar.stop();
                progressBar.setVisibility(View.INVISIBLE);
                startCountdown(2);
                return;
            }
        }
        if (progressMode == 1) {
            progressBar.setMax(15);
        }
        progressBar.reset();
    }

    /**
     * The prohibit icon's visibility is the only record of the prohibit state.
     */
    private boolean isProhibited() {
        return prohibitIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * When the exit countdown runs out, it is removed; a spectator who is not an admin leaves the
     * screen, while a seated player or an admin stays.
     */
    public void onExitTimeout() {
        dismissExitLayout();
        if (!isSeated() && !App.getConfig().isAdmin) {
            finish();
        }
    }

    /**
     * Pauses the countdown but leaves it on screen; onDepositDismiss resumes it.
     */
    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.pause();
        }
    }

    /**
     * The visibility checks make stop and start idempotent: only a shown layout is stopped, and
     * only a GONE one is started.
     */
    public void dismissExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stop();
        }
    }

    public void showExitLayout() {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.start();
        }
    }

    /**
     * Music and sound flags are stored as given. The stream flag is pushed to the client only when
     * it changes: on to off disables the stream and off to on enables it. With no client yet, only
     * the config changes.
     */
    public void updateSettings(boolean isStream, boolean isMusic, boolean isSound) {
        App.getConfig().musicEnabled = isMusic;
        App.getConfig().soundEnabled = isSound;
        if (App.getConfig().streamEnabled) {
            App.getConfig().streamEnabled = isStream;
            if (!isStream) {
                if (streamClient != null) {
                    streamClient.setStreamEnabled(false);
                }
            }
        } else {
            App.getConfig().streamEnabled = isStream;
            if (isStream) {
                if (streamClient != null) {
                    streamClient.setStreamEnabled(true);
                }
            }
        }
    }

    /**
     * Seat 0's player decides the whole layout. An empty seat shows the open button, clears the
     * card tip and prohibit state, starts the exit countdown and stops any round. An occupied seat
     * updates the session and the name; the current user gets the play controls and a new round,
     * while anyone else sees the off button and the exit countdown.
     */
    public void updatePlayer(DeviceUserBaseBean baseBean, int ret) {
        noticeLayout.setUserList(baseBean.roomInfo);
        DeviceUserBean playerUser = baseBean.getPlayBean(0);
        if (playerUser == null) {
            // Clearing the session's player keeps later seat checks from seeing the player who
            // left.
            GameSession.getInstance().setPlayer(null, null, null);
            levelLayout.setVisibility(View.GONE);
            disembarkText.setVisibility(View.INVISIBLE);
            nameText.setContent(getString(R.string.gt_tip15));
            stateText.setContent(getString(R.string.gt_tip16));
            stateText.setTextColor(getResColor(R.color.color_FFFFFF));
            avatarImage.setImageResource(R.mipmap.ge_head);
            setOperateVisibility(View.GONE);
            coinNumView.setVisibility(View.INVISIBLE);
            openText.setVisibility(View.VISIBLE);
            offButton.setVisibility(View.GONE);
            cardsView.setVisibility(View.GONE);
            // Type 0 matches no card type, so the tip is hidden; type 0 is also not 4, so any
            // prohibit state is cleared.
            updateCardState(0, "", 0L);
            updateProhibitState(0);
            showExitLayout();
            stopAutoShot();
            stopProgress();
            // An empty seat is where a deferred start can go ahead.
            resumePending();
        } else {
            GameSession.getInstance().setPlayer(playerUser.userId, playerUser.userNick, playerUser.userImage);
            nameText.setContent(playerUser.userNick);
            stateText.setContent(getString(R.string.gt_tip17));
            stateText.setTextColor(getResColor(R.color.color_FCCF44));
            ImageLoader.load(avatarImage, playerUser.userImage,
                    R.mipmap.user_head, R.mipmap.user_head);
            if (TextUtils.isEmpty(playerUser.rankName)) {
                levelLayout.setVisibility(View.GONE);
            } else {
                levelLayout.setVisibility(View.VISIBLE);
                levelText.setContent(playerUser.rankName);
                ImageLoader.load(levelIcon, playerUser.rankUrl,
                        R.mipmap.vip_level, R.mipmap.vip_level);
            }
            // Both ids must match and be non-empty, so an empty id on both sides does not count as
            // the user's own seat.
            if (!TextUtils.isEmpty(playerUser.userId)
                    && TextUtils.equals(playerUser.userId, App.getConfig().userId)) {
                // disembarkText is made visible before updateCardState runs below, because that
                // method reads isSeated, which tests this view.
                disembarkText.setVisibility(View.VISIBLE);
                setOperateVisibility(View.VISIBLE);
                coinNumView.setVisibility(View.VISIBLE);
                openText.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                cardsView.setVisibility(View.VISIBLE);
                dismissExitLayout();
                // startProgress does nothing if a round is already running, so repeated updates
                // keep the current round.
                startProgress();
            } else {
                disembarkText.setVisibility(View.GONE);
                setOperateVisibility(View.GONE);
                coinNumView.setVisibility(View.INVISIBLE);
                openText.setVisibility(View.GONE);
                offButton.setVisibility(View.VISIBLE);
                cardsView.setVisibility(View.GONE);
                showExitLayout();
                stopAutoShot();
                stopProgress();
                // Someone else holds the seat, so any start the user was waiting to make is
                // dropped.
                clearPendingFlag();
            }
            // Card and prohibit state are refreshed only when the caller passes ret 1001.
            if (ret == 1001) {
                updateCardState(playerUser.cardType, playerUser.cardRate, playerUser.cardIdTime);
                updateProhibitState(playerUser.cardTypeOther);
            }
        }
    }

    /**
     * Any open rate panel is collapsed with the row's background restored; the head view is bound
     * as enabled only while no prohibit state is shown.
     */
    public void updateRoomInfo(DeviceUserBaseBean baseBean) {
        if (rateFrame.getVisibility() == View.VISIBLE) {
            rateLayout.setBackgroundResource(R.drawable.gm_bv0);
            rateFrame.setVisibility(View.GONE);
        }
        avatarView.setAvatar(baseBean.playInfo);
        headView.bind(!isProhibited(), baseBean.roomInfo, baseBean.roomNum);
    }

    /**
     * Starts a round unless one is running. A plain round gets max 60 in mode 0; with cardUseCount
     * 5 the bar gets max 5 in mode 1 and savedCardCount becomes 5. cardUseCount is then cleared,
     * so the card drives only this round.
     */
    private void startProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (cardUseCount == 0) {
            progressBar.setMax(60);
            progressMode = 0;
        } else {
            savedCardCount = cardUseCount;
            progressBar.setMax(cardUseCount);
            progressMode = 1;
        }
        cardUseCount = 0;
        progressBar.reset();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
    }

    public void stopProgress() {
        // Hidden as GONE; any non-VISIBLE state lets startProgress start the next round, and mode
        // returns to 0.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressMode = 0;
            progressBar.reset();
            progressBar.setVisibility(View.GONE);
            progressBar.stop();
        }
    }

    /**
     * Server answer to an auto-shot request; a null answer is ignored. The answer's own ret picks
     * the branch, while the ret parameter is only passed on to updatePlayer.
     */
    public void handleAutoResult(DeviceUserBaseBean baseBean, int ret) {
        if (baseBean == null) {
            return;
        }
        // On success the auto-shot and lock controls return to idle, seat and coins are refreshed,
        // and the benefit dialog opens with auto-close when no card is granted yet.
        if (baseBean.ret == 1) {
            autoShotLayout.setEnabled(true);
            autoShotLayout.setSelected(false);
            autoShotIcon.setImageResource(R.mipmap.gj_bs1);
            lockingText.setSelected(false);
            lockingText.setDrawableTop(R.mipmap.gj_b4);
            updatePlayer(baseBean, ret);
            updateCoinScore(baseBean.totalScore, baseBean.coin);
            if (cardUseCount == 0) {
                showBenefitDialog(true);
            }
        } else if (baseBean.ret == 1001) {
            showDepositDialog();
        } else if (baseBean.ret == 1002) {
            showToast(getString(R.string.game_tip9));
        } else if (baseBean.ret == 1003) {
            showToast(getString(R.string.game_tip10));
        } else if (baseBean.ret == 1004) {
            // 1004 refreshes the seat without touching the controls.
            updatePlayer(baseBean, ret);
        }
    }

    /**
     * A success from another non-empty mac only shows a toast and leaves the seat state unchanged.
     * A success of this machine keeps the used card's count, so that the next round is a card round.
     */
    public void handleCardResult(DeviceUserBaseBean baseBean, int ret) {
        if (baseBean.ret == 1) {
            if (isOtherMachine(baseBean.mac)) {
                showToast(getString(R.string.game_tip2));
            } else {
                updatePlayer(baseBean, ret);
                dismissConfirmDialog();
                // Set after updatePlayer, so a round that updatePlayer starts right now still uses
                // the previous count; the new value waits for the next startProgress.
                cardUseCount = baseBean.cardUseCount;
            }
        } else if (baseBean.ret == 1004) {
            // 1004 refreshes the seat whatever machine sent it.
            updatePlayer(baseBean, ret);
        }
    }

    public void stopAutoShot() {
        // Null check for calls before initViews has bound the view; the bar is unblocked because
        // onAutoShotStart blocked it.
        if (mgcAutoView != null) {
            mgcAutoView.stop();
            progressBar.setBlock(false);
        }
    }

    public synchronized void onPendingScore() {
    }

    /**
     * Confirming a positive-score popup starts the next round.
     */
    private void onScoreConfirm(Dialog dialog) {
        onCardStart();
        dialog.dismiss();
    }

    /**
     * Restores the card count only when a card round ran before and a score is waiting; otherwise
     * the dialog just closes.
     */
    private void onOtherConfirm(Dialog dialog) {
        if (savedCardCount != 0 && !TextUtils.isEmpty(pendingScore)) {
            cardUseCount = savedCardCount;
            onPendingScore();
        }
        dialog.dismiss();
    }

    /**
     * Confirming the card dialog also starts the next round through onCardStart.
     */
    private void onCardConfirm(Dialog dialog) {
        onCardStart();
        dialog.dismiss();
    }

    public void onCardStart() {
    }

    public void onLockingStart() {
    }

    public void onAutoShotStart() {
    }

    public void onAutoShotEnd() {
    }

    /**
     * Checks the network first, then whether the game is open, and toasts the first check that
     * fails.
     */
    public boolean checkGameReady() {
        if (!AppUtils.isNetworkConnected()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!GameSession.getInstance().isGameOpen()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    public void onActionSent(int type) {
    }

    /**
     * Admins pass; others need VIP level 6 or higher, so a level 5 user gets a toast and false.
     */
    public boolean checkVipPermission() {
        if (App.getConfig().isAdmin || App.getConfig().vipLevel >= 6) {
            return true;
        } else {
            showToast(getString(R.string.gq_vip));
            return false;
        }
    }

    public void sendGameAction(int action, boolean isTouchUp) {
    }

    /**
     * On API 24 and up, user "u1" at 1234 ms gives "u1_1234"; the widths 1 and 2 add no padding to
     * longer strings. On older APIs the previous name is kept.
     */
    public void generateSessionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            screenshotPath = String.format("%1s_%2s",
                    App.getConfig().userId, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Copies the stream surface into a bitmap of the view's size. PixelCopy needs API 24, so older
     * devices take no screenshot. A zero-sized view makes createBitmap throw, which the catch
     * handles by freeing the bitmap.
     */
    public void captureScreen(SurfaceView view) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                screenBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                // The callback runs on a Handler bound to the calling thread's looper.
                PixelCopy.request(view, screenBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            // Saved as a JPEG named from screenshotPath; only a non-empty saved
                            // path goes on to compression.
                            String photoPath = BitmapSaver.saveBitmap(NmwPlayerBaseActivity.this, screenBitmap, screenshotPath, Bitmap.CompressFormat.JPEG);
                            if (!TextUtils.isEmpty(photoPath)) {
                                compressAndUpload(photoPath);
                            }
                            LogUtils.d("screenshot", "SUCCESS ");
                        } else {
                            LogUtils.d("screenshot", "FAILED");
                        }
                        // The bitmap is freed on both outcomes, after the save has returned.
                        recycleBitmap();
                    }
                }, new Handler());
            }
        } catch (Exception e) {
            e.printStackTrace();
            recycleBitmap();
        }
    }

    /**
     * Null-safe and safe to call twice; the field is cleared so a later capture starts fresh.
     */
    private void recycleBitmap() {
        try {
            if (screenBitmap != null && !screenBitmap.isRecycled()) {
                screenBitmap.recycle();
            }
            screenBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Falls back to the uncompressed file when compression fails.
    private void compressAndUpload(String imagePath) {
        Luban.with(this)
                .ignoreBy(100)
                .load(imagePath)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Both outcomes end in the onPhotoUploaded hook, which does nothing in
                        // this class.
                        onPhotoUploaded(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPhotoUploaded(new File(imagePath));
                    }
                }).launch();
    }

    public void onPhotoUploaded(File file) {
    }

    /**
     * Creates the shared GL context, sets up the renderer on it, then starts the stream client
     * with the same context and surface. The stream URL comes back through the onStreamUrlReady
     * hook.
     */
    public void initRenderer() {
        mRootEglBase = EglBase.create();
        surfaceView.init(mRootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            }
        });
        // Aspect-fit scaling keeps the whole frame visible, and the media-overlay Z order puts
        // this surface above other surfaces in the window.
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        surfaceView.setEnableHardwareScaler(true);
        surfaceView.setZOrderMediaOverlay(true);
        // The client starts with the stream flag from config; updateSettings changes it later.
        streamClient = new StreamClient(App.getConfig().streamEnabled);
        streamClient.start(this, mRootEglBase, surfaceView, new StreamClient.OnStreamUrlListener() {
            @Override
            public void onStreamUrlReady(String url) {
                NmwPlayerBaseActivity.this.onStreamUrlReady(url);
            }
        });
    }

    public void onStreamUrlReady(String url) {
    }

    public void showScoreCoin(ScoreCoinBean scoreBean) {
        // Fed from a score-and-coin message; scores and coins are shown as the strings received.
        updateCoinScore(scoreBean.totalScore, scoreBean.coin);
    }

    public void updateCoinScore(String score, String coinNum) {
        scoreText.setContent(score);
        coinText.setContent(coinNum);
    }

    /** Whether an answer's non-empty mac is another machine's than the session's. */
    public boolean isOtherMachine(String mac) {
        return !TextUtils.isEmpty(mac) && !TextUtils.equals(mac, GameSession.getInstance().getMac());
    }

    /**
     * The disembark text's visibility is the only seat flag. updatePlayer makes it VISIBLE only
     * for the user's own seat and hides it otherwise.
     */
    public boolean isSeated() {
        return disembarkText.getVisibility() == View.VISIBLE;
    }

    public void onCoinPlay() {
    }

    /**
     * One wait dialog is built lazily and reused; showing it again while up does nothing.
     */
    private synchronized void showWaitDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDialog("1000");
        }
    }

    // Takes a screenshot of the stream, then fires the action after two seconds.
    private synchronized void startCountdown(int actionId) {
        // The dialog goes up first, so onProgressTimeout and onCardTimeout see it showing and do
        // not start a second countdown.
        showWaitDialog();
        // The file name is made before the capture so the saved screenshot uses it.
        generateSessionId();
        captureScreen(surfaceView);
        // Posted on the progress bar's view, so the action runs on the UI thread 2000 ms later.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedAction(actionId);
            }
        }, 2000L);
    }

    private void onDelayedAction(int actionId) {
        onActionSent(actionId);
    }

    /**
     * A card value that StringUtils.isSame matches to "0" gets its own wording; any other value is
     * formatted into the exclusive-card text.
     */
    public void updateExclusiveCard(String card) {
        if (StringUtils.isSame(card, "0")) {
            exclusiveCard = "0";
            cardNumText.setContent(getString(R.string.card_exclusive1));
        } else {
            exclusiveCard = card;
            cardNumText.setContent(String.format(getString(R.string.card_exclusive), exclusiveCard));
        }
    }

    /**
     * Card types 1, 2 and 3 each have their own icon, and only type 2 shows a rate. The tip shows
     * only for the seated user and only from GONE, so a repeated update does not restart its
     * timer; a spectator, or any other type, hides it.
     */
    public void updateCardState(int cardType, String cardRate, long cardIdTime) {
        if (cardType == 1) {
            if (!isSeated()) {
                if (cardTipIcon.getVisibility() == View.VISIBLE) {
                    hideCardTip();
                }
            } else {
                if (cardTipIcon.getVisibility() == View.GONE) {
                    showCardTip(cardType, R.mipmap.bc_c3, "", cardIdTime);
                }
            }
        } else if (cardType == 2) {
            if (!isSeated()) {
                if (cardTipIcon.getVisibility() == View.VISIBLE) {
                    hideCardTip();
                }
            } else {
                if (cardTipIcon.getVisibility() == View.GONE) {
                    showCardTip(cardType, R.mipmap.bc_c4, cardRate, cardIdTime);
                }
            }
        } else if (cardType == 3) {
            if (!isSeated()) {
                if (cardTipIcon.getVisibility() == View.VISIBLE) {
                    hideCardTip();
                }
            } else {
                if (cardTipIcon.getVisibility() == View.GONE) {
                    showCardTip(cardType, R.mipmap.bc_c1, "", cardIdTime);
                }
            }
        } else {
            if (cardTipIcon.getVisibility() == View.VISIBLE) {
                hideCardTip();
            }
        }
    }

    /**
     * Type 4 shows the prohibit badge and hides the head view, once per change; a spectator who is
     * not an admin also gets a tip dialog then. Any other type clears the badge and shows the head
     * view again only if it is selected.
     */
    public void updateProhibitState(int cardType) {
        if (cardType == 4) {
            if (!isProhibited()) {
                prohibitIcon.setVisibility(View.VISIBLE);
                prohibitText.setVisibility(View.VISIBLE);
                prohibitIcon.setImageResource(R.mipmap.bc_head);
                headView.setVisibility(View.INVISIBLE);
                if (!isSeated() && !App.getConfig().isAdmin) {
                    new WifiTipDialog(this).showDialog();
                }
            }
        } else {
            if (isProhibited()) {
                prohibitIcon.setVisibility(View.GONE);
                prohibitText.setVisibility(View.GONE);
                headView.setVisibility(headView.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Built lazily with one dismiss listener. Showing it pauses the exit countdown, which
     * onDepositDismiss resumes.
     */
    public synchronized void showDepositDialog() {
        if (depositDialog == null) {
            depositDialog = new DepositDialog(this, true, String.format("游戏_金币传说_%s", gameCode));
            depositDialog.setOnDismissListener(this::onDepositDismiss);
        }
        if (!depositDialog.isShowing()) {
            hideExitLayout();
            depositDialog.showDialog();
        }
    }

    public void stopClickTimer() {
        if (clickTimer != null) {
            clickTimer.cancel();
        }
    }

    /**
     * Answers from another machine only toast. The countdown's wait dialog is closed before
     * anything else, and nothing more is shown once the screen is finishing.
     */
    public synchronized void showScoreDialog(ScoreCoinBean scoreBean) {
        if (isOtherMachine(scoreBean.mac)) {
            showToast(getString(R.string.game_tip2));
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        // dareFlag 1 opens the dare dialog and 2 opens the other-game dialog for this session's
        // mac; any other value is treated as a score.
        if (scoreBean.dareFlag == 1) {
            if (dareDialog == null) {
                dareDialog = new DareDialog(this);
            }
            if (!dareDialog.isShowing()) {
                dareDialog.show();
            }
        } else if (scoreBean.dareFlag == 2) {
            if (otherDialog == null) {
                otherDialog = new OtherGameDialog(this, this::onOtherConfirm);
            }
            if (!otherDialog.isShowing()) {
                otherDialog.showDialog(GameSession.getInstance().getMac());
            }
        } else {
            if (TextUtils.isEmpty(scoreBean.score)) {
                return;
            }
            // A score that parses above zero, such as "12.5", opens the score popup; "0" or an
            // unparsable text falls back to 0 and opens the card dialog instead.
            if (StringUtils.toDouble(scoreBean.score, 0) > 0) {
                if (scoreDialog == null) {
                    scoreDialog = new ScorePopupDialog(this, null, this::onScoreConfirm);
                }
                if (!scoreDialog.isShowing()) {
                    scoreDialog.showDialog(scoreBean.score);
                }
            } else {
                if (cardDialog == null) {
                    cardDialog = new CardDialog(this, null, this::onCardConfirm);
                }
                if (!cardDialog.isShowing()) {
                    cardDialog.showDialog(scoreBean.cardType, scoreBean.giveScore, scoreBean.cardRate);
                }
            }
        }
    }

    /**
     * Consumes a deferred start once: with no card granted it starts a plain round, otherwise it
     * replays the pending score.
     */
    public void resumePending() {
        if (pendingFlag == 0) {
            return;
        }
        pendingFlag = 0;
        if (cardUseCount == 0) {
            onCardStart();
        } else {
            onPendingScore();
        }
    }

    public void clearPendingFlag() {
        if (pendingFlag != 0) {
            pendingFlag = 0;
        }
    }

    /**
     * Auto-shot stops either way. If the game is not ready, the dialog stays open with the toast
     * from checkGameReady; otherwise the countdown starts with action 1.
     */
    private void onExitConfirm(Dialog dialog) {
        stopAutoShot();
        if (checkGameReady()) {
            startCountdown(1);
            dialog.dismiss();
        }
    }

    /**
     * Cancelling restarts the round; startProgress does nothing if the bar is still running.
     */
    private void onExitCancel(Dialog dialog) {
        startProgress();
        dialog.dismiss();
    }

    public synchronized void showExitDialog(int type) {
        // Leaving is refused while the coin counter is still adding coins.
        if (coinNumView != null && coinNumView.isAdding()) {
            showToast("添加代币完成后再下机...");
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new ExitConfirmDialog(this, this::onExitConfirm, this::onExitCancel);
        }
        // One confirm dialog is built lazily; a second request while it is up does nothing.
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public void reportCoinAmount() {
        // When the coin view does not take the 10 itself, an addCoin request for this room goes to
        // the session.
        if (!coinNumView.tryAdd(10)) {
            GameSession.getInstance().send(NmwGameApiHolder.addCoin(roomId, "10"));
        }
    }

    public void onBenefitConfirm(String actId, String cardType, String remark) {

    }

    /**
     * Built once with the game code; the exclusive-card callback updates the cards text. autoClose
     * picks showAuto, as after an auto-shot success, over the normal dialog opened from the cards
     * button.
     */
    public synchronized void showBenefitDialog(boolean autoClose) {
        if (benefitDialog == null) {
            benefitDialog = new BenefitDialog(gameCode, "10", this, new BenefitDialog.OnBenefitListener() {
                @Override
                public void onBenefitConfirm(String actId, String cardType, String remark) {
                    NmwPlayerBaseActivity.this.onBenefitConfirm(actId, cardType, remark);
                }

                @Override
                public void onExclusiveCard(String card) {
                    updateExclusiveCard(card);
                }
            });
        }
        if (!benefitDialog.isShowing()) {
            if (autoClose) {
                benefitDialog.showAuto();
            } else {
                benefitDialog.showDialog();
            }
        }
    }

    /**
     * A seated player must confirm leaving through the exit dialog; a spectator leaves directly.
     */
    @Override
    public void onBackPressed() {
        if (isSeated()) {
            showExitDialog(3);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases every dialog and timed widget, then the stream, renderer and GL context. Everything
     * sits in one try, so an exception skips the releases after it, while super.onDestroy still
     * runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (confirmDialog != null) {
                confirmDialog.onDestroy();
            }
            if (depositDialog != null) {
                depositDialog.onDestroy();
            }
            if (loadingDialog != null) {
                loadingDialog.onDestroy();
            }
            if (scoreDialog != null) {
                scoreDialog.onDestroy();
            }
            if (cardDialog != null) {
                cardDialog.onDestroy();
            }
            if (dareDialog != null) {
                dareDialog.onDestroy();
            }
            if (otherDialog != null) {
                otherDialog.onDestroy();
            }
            if (benefitDialog != null) {
                benefitDialog.onDestroy();
            }
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (bulletButton != null) {
                bulletButton.release();
            }
            if (progressBar != null) {
                progressBar.release();
            }
            if (networkView != null) {
                networkView.release();
            }
            if (autoShotTimeText != null) {
                autoShotTimeText.release();
            }
            if (dateText != null) {
                dateText.release();
            }
            if (mgcAutoView != null) {
                mgcAutoView.release();
            }
            if (exitLayout != null) {
                exitLayout.release();
            }
            if (cardTipView != null) {
                cardTipView.release();
            }
            // The stream stops before its renderer, and the renderer before the GL context.
            if (streamClient != null) {
                streamClient.setStreamEnabled(false);
            }
            if (surfaceView != null) {
                surfaceView.release();
            }
            if (mRootEglBase != null) {
                mRootEglBase.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Closes every dialog this screen may have open and pauses the network and notification views.
     * Auto-shot is stopped so it does not run while the screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkView != null) {
            networkView.pause();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (otherDialog != null && otherDialog.isShowing()) {
            otherDialog.dismiss();
        }
        if (benefitDialog != null && benefitDialog.isShowing()) {
            benefitDialog.dismiss();
        }
        if (nofLayout != null) {
            nofLayout.pause();
        }
        stopAutoShot();
    }

    @Override
    public void onResume() {
        // Only the network view is resumed here.
        super.onResume();
        if (networkView != null) {
            networkView.resume();
        }
    }
}
