/*
 * Runs the live-room screen: it plays the room's stream URL with AliPlayer, shows chat, gifts,
 * praise and room users, and opens dialogs for rank, gifts, deposits, welfare and sharing. Its
 * starting state comes from the LiveInfoBean passed in the intent under "liveBean", which also
 * sets the room on the LiveSocketManager singleton. Socket traffic arrives as MessageLiveBean
 * events on the EventBus, and onMessageEvent routes each one by its what code to the views;
 * outgoing chat, praise and mute messages go back through the same socket manager. onResume joins
 * the room and starts playback, onPause leaves the room and stops it, and onDestroy releases the
 * player, the created dialogs and the animated layouts. A presenter reload, triggered by event
 * code 10009 or by dismissing the user deposit dialog, returns through onLiveInfo to refresh the
 * deposit entry and the gift countdown.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.dialog.live.deposit.LiveGiftDepositDialog;
import com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog;
import com.selrivel.mwbox.dialog.live.userdeposit.UserDepositDialog;
import com.selrivel.mwbox.dialog.live.other.LiveSendDialog;
import com.selrivel.mwbox.dialog.live.rank.LiveRankDialog;
import com.selrivel.mwbox.dialog.share.ShareDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.LiveDateRefreshView;
import com.selrivel.mwbox.widget.LiveGiftLayout;
import com.selrivel.mwbox.widget.LiveGiftSvgaLayout;
import com.selrivel.mwbox.widget.LivePraiseLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import deposit.DepositTipDialog;
import socket.LiveMessageBuilder;
import socket.LiveSocketManager;
import user.LiveUserDialog;
import util.ActivityUtils;
import util.DateUtils;
import util.ImageLoader;
import util.IntParseUtils;
import welfare.WelfareDialog;

public class LiveNewActivity extends BaseActivity<LiveInfoPresenter> implements LiveDetailContracts.LiveInfoListener, View.OnClickListener {

    protected View tipView, bottomEditRoot;
    protected CircleImageView userHeadView0, userHeadView1, userHeadView2;
    protected AppCompatImageView dmToggleView;
    protected LiveGiftLayout giftLayout;
    protected View sendGifView, giftView, userNewView, userGiftView, rankView;

    protected LiveDateRefreshView giftCountdownView;
    protected RefreshView titleView, timeView, numView, noticeView;
    protected LivePraiseLayout praiseLayout;
    protected LiveGiftSvgaLayout giftSvgaLayout;

    // 评论
    protected View editRoot, closeView, sendView;
    protected MyEditText editText;

    protected AliPlayer player;
    protected SurfaceView surfaceView;

    /**
     * Each dialog below stays null until its getter first builds it, and is then reused for the
     * life of the activity; onDestroy checks for null before destroying one.
     */
    private WelfareDialog welfareDialog;
    private LiveSendDialog otherDialog;
    private LiveRankDialog rankDialog;
    private UserDepositDialog userDepositDialog;
    protected LiveMsgAdapter msgAdapter;

    /**
     * Starts as the intent's bean and is replaced as a whole by onLiveInfo; updateLiveState and
     * the deposit and gift-time clicks read whichever bean is current.
     */
    private LiveInfoBean liveInfo;
    /**
     * Copied once from the intent bean in initView; onLiveInfo does not touch it, so startPlay and
     * stopPlay keep using the first URL.
     */
    private String liveUrl;
    private DepositTipDialog depositTipDialog;
    private LiveGiftExDialog giftExDialog;
    private LiveGiftDepositDialog giftDepositDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_new;
    }

    @Override
    public void initPresenter() {
        presenter = new LiveInfoPresenter();
        // Hands the presenter this activity, which implements LiveInfoListener and so receives
        // onLiveInfo.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // removed first; unregistering a subscriber that was never registered does not throw.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.setTranslucentStatus(this);

        ActivityUtils.setStatusBarPadding(this, findViewById(R.id.cl_title));

        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        numView = findViewById(R.id.tv_num);

        userHeadView0 = findViewById(R.id.civ_head0);
        userHeadView1 = findViewById(R.id.civ_head1);
        userHeadView2 = findViewById(R.id.civ_head2);

        tipView = findViewById(R.id.live_tip);
        giftLayout = findViewById(R.id.live_gif_time_root);
        sendGifView = findViewById(R.id.live_send_gif);
        giftView = findViewById(R.id.iv_gift);
        userNewView = findViewById(R.id.live_user_new);
        userGiftView = findViewById(R.id.live_user_gift);
        giftCountdownView = findViewById(R.id.live_user_gift_date);
        giftCountdownView.setFormat("00:00", "%1s:%2s");
        // When the countdown ends, the user gift entry is hidden.
        giftCountdownView.setStopTimerListener(this::hideUserGift);

        rankView = findViewById(R.id.tv_rank);
        bottomEditRoot = findViewById(R.id.bottom_edit_root);
        noticeView = findViewById(R.id.live_nof);
        dmToggleView = findViewById(R.id.iv_dm);
        // Selected means chat and gift animations are on; the toggle click flips the flag, and the
        // gift events 10006 and 10008 check it before animating.
        dmToggleView.setSelected(true);

        editRoot = findViewById(R.id.live_edit_root);
        closeView = findViewById(R.id.live_edit_close);
        sendView = findViewById(R.id.live_edit_send);
        editText = findViewById(R.id.live_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit decides again whether the close or the send button is shown.
                updateSendButton();
            }
        });

        // 弹幕
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new LiveMsgAdapter();
        // The adapter keeps a reference to the list so the toggle click can reach it later through
        // msgAdapter.getRecyclerView().
        msgAdapter.setRecyclerView(rv);
        rv.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(this::onChatItemClick);

        // The player must exist before initPlayer, which installs the surface callbacks and the
        // config on this instance.
        this.player = AliPlayerFactory.createAliPlayer(this);
        this.surfaceView = findViewById(R.id.live_surface);

        initPlayer();

        giftSvgaLayout = findViewById(R.id.lgs_root);
        giftSvgaLayout.setSvgaImage(findViewById(R.id.live_svga));

        praiseLayout = findViewById(R.id.live_praise);
        // Praise counts go straight to the socket; sendPraise is static and reads no activity
        // state.
        praiseLayout.setOnLivePraiseListener(LiveNewActivity::sendPraise);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bottom_edit).setOnClickListener(this);
        dmToggleView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        sendGifView.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        giftView.setOnClickListener(this);
        rankView.setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        userNewView.setOnClickListener(this);
        userGiftView.setOnClickListener(this);

        ImageLoader.loadResource(findViewById(R.id.iv_bg), R.mipmap.live_bg);

        // The caller must put a LiveInfoBean under "liveBean", because its fields are read below
        // without a null check.
        liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("liveBean");
        // Stores this room's flag, id and host id on the socket singleton; getLiveUserId is
        // compared with the logged-in user a few lines below.
        LiveSocketManager.getInstance().setRoom(liveInfo.mLiveUserFlag, liveInfo.id, liveInfo.liveUserId);

        if (TextUtils.isEmpty(liveInfo.remark)) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setRefreshText(liveInfo.remark);
        }

        // Runs before setVideoVisible, so updateGiftStatus sees the surface's visibility from the
        // layout; event 10001 applies the gift status again later.
        updateGiftStatus(liveInfo.giftStatus);
        updateLiveState();
        // The interaction banner and the comment editor start hidden; socket events and the bottom
        // edit click reveal them.
        giftLayout.setVisibility(View.GONE);
        editRoot.setVisibility(View.GONE);

        // The send-gift button is shown only when the logged-in user id is non-empty and equals
        // the room's live user id; an empty id hides it.
        if (TextUtils.isEmpty(App.getConfig().userId) || !TextUtils.equals(App.getConfig().userId, LiveSocketManager.getInstance().getLiveUserId())) {
            sendGifView.setVisibility(View.GONE);

        } else {
            sendGifView.setVisibility(View.VISIBLE);
        }

        liveUrl = liveInfo.liveUrl;
        // A liveStatus of 1 shows the video surface and the comment bar, and any other value shows
        // the tip view instead.
        setVideoVisible(liveInfo.liveStatus == 1);

        titleView.setRefreshText(liveInfo.gameName);
        // Both times arrive as yyyy-MM-dd HH:mm:ss strings and are cut to HH:mm, so a time part of
        // 20:30:15 shows as 20:30.
        String liveStartTime = DateUtils.formatDate(liveInfo.liveTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String liveEndTime = DateUtils.formatDate(liveInfo.liveEndTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        // %1s and %2s are plain %s with minimum widths of 1 and 2, so the HH:mm strings print
        // unpadded around the full-width tilde.
        timeView.setRefreshText(String.format("%1s～%2s", liveStartTime, liveEndTime));

    }

    /*聊天消息点击*/
    public void onChatItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveChatBean bean = msgAdapter.getItem(position);
        // Headers or items without a userId are ignored, and a fast repeat tap is dropped.
        if (AppUtils.isFastClick() || bean == null || TextUtils.isEmpty(bean.userId)) {
            return;
        }

        // A user dialog opens only for a user with a deposit, and only while the network and the
        // socket are up.
        if (!App.getConfig().hasDeposit) return;

        if (!canEnterLive()) return;

        // The dialog gets sendUserMute as its callback together with the item's liveStatus.
        new LiveUserDialog(this, LiveNewActivity::sendUserMute).showUser(bean.userId, bean.liveStatus);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; many branches drop repeated taps through
        // AppUtils.isFastClick.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.tv_rank) { //送礼排行榜
            if (!AppUtils.isFastClick()) {
                getRankDialog().showRank();
            }

        } else if (id == R.id.iv_dm) { //弹幕开关
            // Turning the toggle off hides the list with INVISIBLE, so it keeps its space, and
            // clears queued gift animations; turning it on shows the list again, and gift events
            // resume animating because they check the selected flag.
            if (dmToggleView.isSelected()) {
                dmToggleView.setSelected(false);
                dmToggleView.setImageResource(R.mipmap.live_dm_n);
                msgAdapter.getRecyclerView().setVisibility(View.INVISIBLE);

                giftSvgaLayout.setVisibility(View.GONE);
                giftSvgaLayout.clear();
            } else {
                dmToggleView.setSelected(true);
                dmToggleView.setImageResource(R.mipmap.live_dm_p);
                msgAdapter.getRecyclerView().setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.bottom_edit) {
            if (!AppUtils.isFastClick()) {
                // Commenting needs either a deposit or a vipLevel of at least 4: with no deposit,
                // vipLevel 3 gets the tip dialog and vipLevel 4 opens the editor.
                if (!App.getConfig().hasDeposit && App.getConfig().vipLevel < 4) { // 得存款
                    getDepositTipDialog().showTip(0);
                } else {
                    // Runs before the editor appears, so close or send already matches any text
                    // left over from last time.
                    updateSendButton();
                    editRoot.setVisibility(View.VISIBLE);
                    AppUtils.showKeyboard(editText, false);
                }
            }

        } else if (id == R.id.live_edit_close) {//取消发送
            AppUtils.hideKeyboard(this);
            editRoot.setVisibility(View.GONE);

        } else if (id == R.id.live_edit_send) {//发送
            if (!AppUtils.isFastClick()) {
                String content = editText.getTextString();
                // Empty text closes the editor with a toast instead of sending anything.
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.live_send_empty));
                    AppUtils.hideKeyboard(this);
                    editRoot.setVisibility(View.GONE);
                } else {
                    // If the network or socket is down, canEnterLive shows a toast, and the text
                    // stays in the open editor for another try.
                    if (canEnterLive()) {
                        LiveSocketManager.getInstance().send(LiveMessageBuilder.buildChatMessage(content));
                        editText.setText("");
                        AppUtils.hideKeyboard(this);
                        editRoot.setVisibility(View.GONE);
                    }
                }
            }

        } else if (id == R.id.live_gif_time_root) {

            // msgBean is the banner's current interaction item; its welfareId selects what the
            // welfare dialog shows, and the banner is hidden once the dialog opens.
            LiveMsgBean liveMsgBean = giftLayout.msgBean;
            if (liveMsgBean == null) return;

            if (!canEnterLive()) return;

            //显示弹窗
            getWelfareDialog().showWelfare(liveMsgBean.welfareId);
            if (giftLayout.getVisibility() == View.VISIBLE) {
                giftLayout.clearAnimation();
                giftLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.live_send_gif) {
            if (!AppUtils.isFastClick()) {
                if (!canEnterLive()) {
                    return;
                }
                // Only the host can reach this branch, since initView shows this button only when
                // the user id matches the room's live user id.
                getOtherDialog().requestLimitGifts();
            }

        } else if (id == R.id.iv_gift) { // 送礼界面，弹起送礼弹窗
            if (!AppUtils.isFastClick()) {
                getGiftExDialog().showGift();
            }

        } else if (id == R.id.iv_share) { // 分享
            if (!AppUtils.isFastClick()) {
                new ShareDialog(this, true).showShare();
            }

        } else if (id == R.id.live_user_new) { // 用户存款提示
            if (!AppUtils.isFastClick()) {
                if (liveInfo == null) {
                    return;
                }
                // With no mGameDepositBean the tap does nothing; updateLiveState also keeps this
                // entry invisible in that case.
                if (liveInfo.mGameDepositBean != null) {
                    getUserDepositDialog().showDeposit(liveInfo.mGameDepositBean);
                }
            }

        } else if (id == R.id.live_user_gift) {
            if (!AppUtils.isFastClick()) {
                if (liveInfo == null) {
                    return;
                }
                // Only gift status 1 opens the dialog, which gets the same three times the inline
                // countdown uses.
                if (liveInfo.mLiveGiftStatus == 1) {
                    getGiftDepositDialog().showGiftTime(liveInfo.mLiveNowTime,
                            liveInfo.mSystemTime, liveInfo.mLiveGiftTime);
                }
            }

        }
    }

    /**
     * 初始化阿里云播放
     **/
    private void initPlayer() {
        // The surface can be created and destroyed many times while the activity lives, so the
        // player is bound on each creation and unbound on each destruction.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override//Surface大小发生变化
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                //告知播放器sdk，surface大小发生了变化。
                player.surfaceChanged();
            }

            @Override//Surface被创建
            public void surfaceCreated(SurfaceHolder holder) {
                // 设置显示的surface。
                player.setSurface(holder.getSurface());
            }

            @Override//Surface被销毁
            public void surfaceDestroyed(SurfaceHolder holder) {
                // 设置null，等待下次设置。
                player.setSurface(null);
            }
        });

        // 重试
        PlayerConfig config = player.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 5;
        player.setConfig(config);

        // Aspect fill scales the stream to cover the whole surface without distortion, cropping
        // whatever overflows.
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // After an error, playback only stops; it starts again only when onResume calls
                // startPlay.
                player.stop();
            }
        });
    }

    /**
     * 播放视频
     **/
    private void startPlay() {
        // An empty URL means no playback at all, and stopPlay makes the same check.
        if (!TextUtils.isEmpty(liveUrl)) {
            UrlSource source = new UrlSource();
            source.setUri(liveUrl);
            player.setDataSource(source);
            // Autoplay makes prepare start playback once the source is ready, so no separate start
            // call is needed.
            player.setAutoPlay(true);
            player.prepare();
        }
    }

    /**
     * 关闭视频
     **/
    private void stopPlay() {
        if (!TextUtils.isEmpty(liveUrl)) {
            player.stop();
        }
    }

    private void updateSendButton() {
        // Empty text shows close and hides send, and non-empty text does the reverse; each branch
        // acts only when the button it would reveal is GONE.
        if (TextUtils.isEmpty(editText.getTextString())) {
            if (closeView.getVisibility() == View.GONE) {
                closeView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
            }
        } else {
            if (sendView.getVisibility() == View.GONE) {
                closeView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void hideUserGift() {
        // Called by the countdown's stop listener; INVISIBLE keeps the entry's slot in the layout.
        userGiftView.setVisibility(View.INVISIBLE);
    }

    /*是否可以参与互动中奖项目*/
    public boolean canEnterLive() {
        // The network is checked before the socket, so at most one toast appears; every caller
        // returns early on false.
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

    /*点赞*/
    private static void sendPraise(int num) {
        // The tap count is sent as a decimal string, so a count of 3 becomes "3".
        LiveSocketManager.getInstance().send(LiveMessageBuilder.praise(String.valueOf(num)));
    }

    /**
     * A non-numeric liveStatus parses to -1 and is ignored. Status 0 sends action 1 and status 1
     * sends action 0.
     */
    private static void sendUserMute(String liveStatus, String userId) {
        int status = IntParseUtils.parseInt(liveStatus, -1);
        if (status == 0) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 1));

        } else if (status == 1) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 0));
        }
    }

    /*房间用户*/
    private void updateRoomUsers(List<LiveUserBean> userList) {
        // Fills up to three avatar slots in list order; slots past the list's size, or all three
        // for a null list, are GONE, so two users show head0 and head1 and hide head2.
        LiveUserBean bean0 = (userList != null && userList.size() > 0) ? userList.get(0) : null;
        LiveUserBean bean1 = (userList != null && userList.size() > 1) ? userList.get(1) : null;
        LiveUserBean bean2 = (userList != null && userList.size() > 2) ? userList.get(2) : null;
        if (bean0 == null) {
            userHeadView0.setVisibility(View.GONE);
        } else {
            userHeadView0.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(userHeadView0, bean0.userImage, R.mipmap.user_head, R.mipmap.user_head);
        }
        if (bean1 == null) {
            userHeadView1.setVisibility(View.GONE);
        } else {
            userHeadView1.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(userHeadView1, bean1.userImage, R.mipmap.user_head, R.mipmap.user_head);
        }
        if (bean2 == null) {
            userHeadView2.setVisibility(View.GONE);
        } else {
            userHeadView2.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(userHeadView2, bean2.userImage, R.mipmap.user_head, R.mipmap.user_head);
        }
    }

    /*直播状态更新*/
    public void updateLiveState() {
        // When the room is not live, both entries are hidden and the countdown stops; when it is
        // live, the deposit entry follows mGameDepositBean and the gift entry follows
        // mLiveGiftStatus.
        if (liveInfo == null || liveInfo.liveStatus != 1) {
            userNewView.setVisibility(View.INVISIBLE);
            userGiftView.setVisibility(View.INVISIBLE);
            giftCountdownView.stopTimer();
        } else {
            if (liveInfo.mGameDepositBean == null) {
                userNewView.setVisibility(View.INVISIBLE);
            } else {
                userNewView.setVisibility(View.VISIBLE);
            }

            // A gift status of 0 hides the entry, and any other value shows it and runs the timer.
            if (liveInfo.mLiveGiftStatus == 0) {
                userGiftView.setVisibility(View.INVISIBLE);
                giftCountdownView.stopTimer();
            } else {
                userGiftView.setVisibility(View.VISIBLE);

                // The timer is given the current bean's three times before it starts, so a reload
                // through onLiveInfo restarts it from the new values.
                giftCountdownView.setTime(liveInfo.mLiveNowTime, liveInfo.mSystemTime,
                        liveInfo.mLiveGiftTime);
                giftCountdownView.startTimer();
            }
        }
    }

    /*送礼权限 1开启 2关闭*/
    public void updateGiftStatus(int giftStatus) {
        // Status 1 reveals rank and gift only while the video surface is visible, and any other
        // status hides them; rank uses INVISIBLE to keep its space, while gift uses GONE.
        if (giftStatus == 1) {
            if (surfaceView.getVisibility() == View.VISIBLE) {
                rankView.setVisibility(View.VISIBLE);
                giftView.setVisibility(View.VISIBLE);
            }
        } else {
            rankView.setVisibility(View.INVISIBLE);
            giftView.setVisibility(View.GONE);
        }
    }

    /*直播状态更新*/
    public void setVideoVisible(boolean isVisible) {
        // Showing the video also turns on double-tap praise, and hiding it turns praise off.
        if (isVisible) {
            surfaceView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            bottomEditRoot.setVisibility(View.VISIBLE);
            praiseLayout.setDoubleTap(true);
        } else {
            surfaceView.setVisibility(View.INVISIBLE);
            tipView.setVisibility(View.VISIBLE);
            bottomEditRoot.setVisibility(View.INVISIBLE);

            // Hiding also closes the keyboard and the editor, so an open comment box does not stay
            // on screen over the tip view.
            AppUtils.hideKeyboard(this);
            editRoot.setVisibility(View.GONE);

            praiseLayout.setDoubleTap(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, socket events no longer reach this activity's released views.
        EventBus.getDefault().unregister(this);

        if (player != null) player.release();


        // 界面关闭
        if (welfareDialog != null) welfareDialog.onDestroy();
        // 界面关闭
        if (otherDialog != null) otherDialog.onDestroy();

        // 排行榜
        if (rankDialog != null) rankDialog.onDestroy();

        // 用户存款
        if (userDepositDialog != null) userDepositDialog.onDestroy();

        if (giftLayout != null) {
            giftLayout.release();
        }

        if (giftSvgaLayout != null) {
            giftSvgaLayout.release();
        }

        if (praiseLayout != null) {
            praiseLayout.release();
        }

        if (giftCountdownView != null) {
            giftCountdownView.release();
        }

    }

    /**
     * Delivered on the main thread, so the views can be changed directly. The what code decides
     * how data is cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean bean) {
        // Code 10001 refreshes avatars, gift permission and the viewer count, where an empty count
        // shows "0"; it shows an interaction banner only when welfareId is non-empty and checkFlag
        // is false.
        if (bean.what == 10001) {
            LiveMsgBean userBean = (LiveMsgBean) bean.data;

            updateRoomUsers(userBean.roomUser);
            updateGiftStatus(userBean.giftStatus);

            numView.setRefreshText(!TextUtils.isEmpty(userBean.totalNum) ? userBean.totalNum : "0");

            if (!TextUtils.isEmpty(userBean.welfareId) && !userBean.checkFlag)
                giftLayout.showGift(userBean); //显示一个互动奖项

        } else if (bean.what == 10002) {
            LiveMsgBean chatBean = (LiveMsgBean) bean.data;

            // ret 2 only shows msg as a toast; any other value appends the chat line, if there is
            // one, and refreshes users and count.
            if (chatBean.ret == 2) {
                showToast(chatBean.msg);

            } else {

                if (chatBean.userRoom != null) {
                    msgAdapter.addChat(chatBean.userRoom);
                }

                updateRoomUsers(chatBean.roomUser);
                numView.setRefreshText(!TextUtils.isEmpty(chatBean.totalNum) ? chatBean.totalNum : "0");
            }

        } else if (bean.what == 10003) { //互动奖立即返回
            LiveMsgBean backBean = (LiveMsgBean) bean.data;
            // ret 2 shows msg, and any other value shows the returned item in the banner with no
            // welfareId or checkFlag test.
            if (backBean.ret == 2) {
                showToast(backBean.msg);

            } else {
                giftLayout.showGift(backBean); //显示一个互动奖项
            }

        } else if (bean.what == 10004) {
            LiveReceiveBean replyBean = (LiveReceiveBean) bean.data;

            // A score that is missing, non-numeric or 0 parses to 0 and shows msg, as ret 2 does:
            // "15" shows the score, while "abc" or "0" shows msg.
            if (replyBean.ret == 2 || IntParseUtils.parseInt(replyBean.score, 0) == 0) {
                getWelfareDialog().showMessage(replyBean.msg);
            } else {
                getWelfareDialog().showScore(replyBean.score);
            }

        } else if (bean.what == 10005) {
            LiveMsgBean addBean = (LiveMsgBean) bean.data;

            if (addBean.ret == 2) {
                if (!TextUtils.isEmpty(addBean.msg)) {
                    showToast(addBean.msg);
                }

            } else {
                // The user id and new liveStatus go to the adapter; a reply with an empty user id
                // changes nothing.
                if (!TextUtils.isEmpty(addBean.userId)) {
                    msgAdapter.updateLiveStatus(addBean.userId, addBean.liveStatus);
                }
            }
        } else if (bean.what == 10006) {
            LiveMsgGiftBean giftBean = (LiveMsgGiftBean) bean.data;
            if (giftBean.ret == 2) {
                if (!TextUtils.isEmpty(giftBean.msg)) {
                    showToast(giftBean.msg);
                }
            } else {
                // While the toggle is off, the gift is dropped rather than queued for later.
                if (dmToggleView.isSelected()) {
                    giftSvgaLayout.addGift(giftBean);
                }
            }

        } else if (bean.what == 10007) {
            // data is unboxed to int, so it must be a non-null Integer. Only type 2 hides the video
            // and gift entries.
            int type = (int) bean.data;
            if (type == 2) {
                setVideoVisible(false);
                updateGiftStatus(2);
            }

        } else if (bean.what == 10008) {
            LiveMsgGiftBean giftBean = (LiveMsgGiftBean) bean.data;
            // Unlike 10006, only ret 1 is animated, and other results show no toast.
            if (giftBean.ret == 1 && dmToggleView.isSelected()) {
                giftSvgaLayout.addGift(giftBean);
            }

        } else if (bean.what == 10009) {
            // Reloads room info, and the result arrives in onLiveInfo.
            presenter.loadLiveInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the room and stops playback while the screen is not in front; onResume joins
        // again and restarts playback through a new prepare.
        if (LiveSocketManager.instance != null)
            LiveSocketManager.getInstance().leaveRoom();
        stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        LiveSocketManager.getInstance().joinRoom();
        startPlay();
    }

    @Override/*接口返回*/
    public void onLiveInfo(LiveInfoBean bean) {
        // The new bean replaces liveInfo, but only the deposit and gift entries are refreshed; the
        // title, notice, URL and video visibility stay as initView set them.
        this.liveInfo = bean;
        updateLiveState();
    }

    public synchronized DepositTipDialog getDepositTipDialog() {
        if (depositTipDialog == null) {
            // The tip's confirm callback opens DepositActivity and then dismisses the tip.
            depositTipDialog = new DepositTipDialog(this, this::goDepositAndDismiss);
        }
        return depositTipDialog;
    }

    private void goDepositAndDismiss(Dialog dialog) {
        // A fast repeat tap neither navigates nor dismisses.
        if (!AppUtils.isFastClick()) {
            goDeposit();
            dialog.dismiss();
        }
    }

    private synchronized LiveGiftExDialog getGiftExDialog() {
        if (giftExDialog == null) {
            // Its deposit callback opens the deposit screen without closing this dialog.
            giftExDialog = new LiveGiftExDialog(this, true, this::goDeposit);
        }
        return giftExDialog;
    }

    private void goDeposit() {
        startActivity(new Intent(this, DepositActivity.class));
    }

    // 直播送礼
    public synchronized LiveGiftDepositDialog getGiftDepositDialog() {
        if (giftDepositDialog == null) {
            giftDepositDialog = new LiveGiftDepositDialog(this,
                    true, "");
        }
        return giftDepositDialog;
    }

    public synchronized UserDepositDialog getUserDepositDialog() {
        if (userDepositDialog == null) {
            userDepositDialog = new UserDepositDialog(this, true, "");
            // Closing the dialog reloads room info, so onLiveInfo can refresh the deposit and gift
            // entries.
            userDepositDialog.setOnDismissListener(this::onUserDepositDismiss);
        }
        return userDepositDialog;
    }

    private void onUserDepositDismiss(DialogInterface dialog) {
        presenter.loadLiveInfo();
    }


    public synchronized LiveRankDialog getRankDialog() {
        if (rankDialog == null) {
            rankDialog = new LiveRankDialog(this);
        }
        return rankDialog;
    }

    public synchronized WelfareDialog getWelfareDialog() {
        if (welfareDialog == null) {
            welfareDialog = new WelfareDialog(this);
        }
        return welfareDialog;
    }

    public LiveSendDialog getOtherDialog() {
        if (otherDialog == null) {
            // Built on first use for the host-only send-gift button, which then asks it to request
            // the limited gifts.
            otherDialog = new LiveSendDialog(this, true);
        }
        return otherDialog;
    }

}
