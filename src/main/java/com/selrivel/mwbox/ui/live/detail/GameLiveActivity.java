/*
 * Runs a live room screen. It plays the room's stream through an AliPlayer onto a SurfaceView,
 * shows the host card, up to three audience avatars and a total count, and keeps a chat list
 * filled from socket messages that arrive as EventBus events. initView binds the views, configures
 * the player, registers for events, reads the LiveInfoBean from the intent and gives its id to
 * LiveSocketManager. onResume resumes the socket and prepares the stream, onPause pauses and stops
 * both, and onDestroy unregisters and releases the player and the visitor layout. Sending chat and
 * the admin mute dialog both pass checkSendAllowed before anything is written to the socket.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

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
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.LiveVisitorSingleLayout;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import socket.LiveMessageBuilder;
import socket.LiveSocketManager;
import user.LiveUserDialog;
import util.ImageLoader;
import util.StringUtils;

/**
 * 直播房间
 */
public class GameLiveActivity extends BaseActivity<LiveDetailPresenter> implements LiveDetailContract.LiveDetailView,
        View.OnClickListener {

    /**
     * Left empty when the room is not live; startPlay and stopPlay both test it, so an empty value
     * turns playback into a no-op for this whole screen.
     */
    private String liveUrl;
    /**
     * Created in initView and released in onDestroy; the surface callbacks in initPlayer attach
     * its output to the SurfaceView and detach it again.
     */
    public AliPlayer player;

    public View titleRoot, userRoot, conRoot, liveRoot, liveTip, inputRoot;
    public RefreshView titleTv, titleNum, userTitle, userName, userDetail, userEx, inputSend;
    public CircleImageView titleHead0, titleHead1, titleHead2;
    public RoundedImageView userHead;
    public LiveMsgAdapter msgAdapter;
    public SurfaceView liveSurface;
    public MyEditText inputEt;
    public LiveVisitorSingleLayout visitorLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_game;
    }

    @Override
    public void initPresenter() {
        presenter = new LiveDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // The player has to exist before initPlayer runs below, because initPlayer reads and
        // writes its config and registers its listeners.
        player = AliPlayerFactory.createAliPlayer(this);

        titleRoot = findViewById(R.id.title_root);
        titleTv = findViewById(R.id.title_tv);
        titleNum = findViewById(R.id.title_num);
        titleHead0 = findViewById(R.id.title_head0);
        titleHead1 = findViewById(R.id.title_head1);
        titleHead2 = findViewById(R.id.title_head2);
        liveRoot = findViewById(R.id.live_root);
        liveTip = findViewById(R.id.live_tip);
        liveSurface = findViewById(R.id.live_surface);
        initPlayer();

        userRoot = findViewById(R.id.user_root);
        userHead = findViewById(R.id.user_head);
        userTitle = findViewById(R.id.user_title);
        userName = findViewById(R.id.user_name);
        userDetail = findViewById(R.id.user_detail);
        userEx = findViewById(R.id.user_ex);
        // The selected flag is the panel state that toggleUserPanel reads, so starting selected
        // makes the first tap collapse the panel.
        userEx.setSelected(true);
        conRoot = findViewById(R.id.con_root);
        RecyclerView conRv = findViewById(R.id.con_msg_rv);
        conRv.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new LiveMsgAdapter();
        msgAdapter.setRecyclerView(conRv);
        conRv.setAdapter(msgAdapter);
        // Taps on chat rows go to onItemClick, which opens the mute dialog only for admins.
        msgAdapter.setOnItemClickListener(this::onItemClick);
        inputRoot = findViewById(R.id.input_root);
        inputEt = findViewById(R.id.input_et);
        inputSend = findViewById(R.id.input_send);
        // Stays hidden until the text watcher below sees non-empty text.
        inputSend.setVisibility(View.GONE);
        visitorLayout = findViewById(R.id.ll_visitor);
        visitorLayout.setVisibility(View.GONE);

        findViewById(R.id.title_close).setOnClickListener(this);
        findViewById(R.id.live_full).setOnClickListener(this);
        userEx.setOnClickListener(this);
        inputSend.setOnClickListener(this);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked again after every edit, so the setText("") after a send also hides the
                // button.
                inputSend.setVisibility(TextUtils.isEmpty(inputEt.getTextString()) ? View.GONE : View.VISIBLE);
            }
        });

        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // dropped before registering.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        LiveInfoBean liveBean = (LiveInfoBean) getIntent().getSerializableExtra("liveBean");
        userName.refreshText(String.format(getString(R.string.live_name), liveBean.liveName));
        userTitle.refreshText(liveBean.gameName);
        userDetail.refreshText(liveBean.liveDesc);
        ImageLoader.loadWithPlaceholder(userHead, liveBean.liveImage, R.mipmap.user_head, R.mipmap.user_head);

        LiveSocketManager.getInstance().setRoomId(liveBean.id);// 设置直播房间id
        // Only status 1 keeps the stream URL; any other status leaves liveUrl empty so no player
        // is prepared, and the tip takes the surface's place while the surface keeps its layout
        // space.
        if (liveBean.liveStatus != 1) {// 当前未开播
            liveUrl = "";
            liveSurface.setVisibility(View.INVISIBLE);
            liveTip.setVisibility(View.VISIBLE);
        } else {// 当前开播
            liveUrl = liveBean.liveUrl;
            liveSurface.setVisibility(View.VISIBLE);
            liveTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLiveInfo(LiveInfoBean bean) {
    }

    @Override
    public void onDeviceSelected(DeviceLitBean bean) {
        // Opens the chosen device through the shared GameMainFragment instance and then closes
        // this room.
        GameMainFragment.getInstance().openDevice(bean, -1, 1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back press only returns to portrait through toggleFullScreen; a
        // second press then leaves the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            super.onBackPressed();
        } else {// 横屏
            toggleFullScreen();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_close) {// 退出
            finish();
        } else if (id == R.id.live_full) {//全屏
            // Rapid repeat taps are dropped here and in the other branches, so one burst of taps
            // toggles only once.
            if (AppUtils.isFastClick()) {
                return;
            }
            toggleFullScreen();
        } else if (id == R.id.user_ex) {
            if (AppUtils.isFastClick()) {
                return;
            }
            toggleUserPanel();// 切换开始关闭面板
        } else if (id == R.id.input_send) {// 发送信息
            String inputText = inputEt.getTextString();
            // The empty check runs before the fast-click check, so the empty-text toast shows even
            // on quick repeat taps.
            if (TextUtils.isEmpty(inputText)) {
                showToast(getString(R.string.live_send_empty));
                return;
            }
            if (AppUtils.isFastClick()) {
                return;
            }
            if (!checkSendAllowed()) {
                return;
            }
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildChatMessage(inputText));
            // The field is cleared only after the message goes to the socket; when any check above
            // fails, the typed text stays.
            inputEt.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity gets no more socket
        // events.
        EventBus.getDefault().unregister(this);
        if (null != player) {
            player.release();
        }
        if (null != visitorLayout) {
            visitorLayout.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean entity) {

        int what = entity.what;
        // In the 10001 branch a visitor entry is added when present, then the avatars and count
        // are redrawn; a null or empty total shows as "0".
        if (what == 10001) {
            LiveMsgBean msgBean = (LiveMsgBean) entity.data;
            if (null != msgBean.userRoom) {
                visitorLayout.addVisitor(msgBean.userRoom);
            }
            showRoomUsers(msgBean.roomUser);// 显示观众头像
            titleNum.refreshText(TextUtils.isEmpty(msgBean.totalNum) ? "0" : msgBean.totalNum);// 显示直播间总人数

        } else if (what == 10002) {
            LiveMsgBean msgBean = (LiveMsgBean) entity.data;
            // In the 10002 branch a non-empty msg is treated as a notice: it is toasted and the
            // chat list, avatars and count are left as they were.
            if (!TextUtils.isEmpty(msgBean.msg)) {
                showToast(msgBean.msg);
            } else {
                if (null != msgBean.userRoom) {
                    msgAdapter.addChat(msgBean.userRoom);// 显示发言
                }
                showRoomUsers(msgBean.roomUser);// 显示头像
                titleNum.refreshText(TextUtils.isEmpty(msgBean.totalNum) ? "0" : msgBean.totalNum);// 显示直播间总人数
            }

        } else if (what == 10005) {
            LiveMsgBean msgBean = (LiveMsgBean) entity.data;
            // In the 10005 branch ret 2 only toasts a non-empty msg; any other ret updates the
            // status of that user's rows in the chat list, but only when a userId is present.
            if (msgBean.ret == 2) {
                if (!TextUtils.isEmpty(msgBean.msg)) {
                    showToast(msgBean.msg);
                }
            } else {
                if (!TextUtils.isEmpty(msgBean.userId)) {
                    msgAdapter.updateUserStatus(msgBean.userId, msgBean.liveStatus);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket is resumed and the stream prepared on each resume, because onPause stops
        // both; the stream is re-prepared from liveUrl each time.
        LiveSocketManager.getInstance().resumeLive();
        startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != LiveSocketManager.instance) {
            LiveSocketManager.getInstance().pauseLive();
        }
        stopPlay();
    }

    /**
     * 初始化播放设置
     */
    private void initPlayer() {
        // Keeps the player bound to the current surface: it is attached when created, the player
        // is told when its size changes, and it is detached on destroy so nothing renders into a
        // released surface.
        liveSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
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
        PlayerConfig conf = player.getConfig();
        // Together with the retry count below, a stalled network is retried five times with a
        // five-second timeout each before the error listener fires.
        conf.mNetworkTimeout = 5000;// 超时时间。单位ms
        conf.mNetworkRetryCount = 5;// 重试次数
        player.setConfig(conf);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);// 等比填充
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Playback stays stopped after an error until the next onResume calls startPlay
                // again.
                player.stop();// 停止播放
            }
        });
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        if (!TextUtils.isEmpty(liveUrl)) {
            UrlSource source = new UrlSource();
            source.setUri(liveUrl);
            // 设置播放源
            player.setDataSource(source);
            // With auto-play on, playback starts as soon as prepare completes, so no separate
            // start call is needed.
            player.setAutoPlay(true);
            // 准备播放
            player.prepare();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        if (!TextUtils.isEmpty(liveUrl)) {
            player.stop();
        }

    }

    /**
     * 全屏切换
     */
    private void toggleFullScreen() {
        // The current configuration orientation decides the direction: portrait goes full screen,
        // anything else returns to portrait.
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {// 切换全屏
            titleRoot.setVisibility(View.GONE);
            userRoot.setVisibility(View.GONE);
            conRoot.setVisibility(View.GONE);
            inputRoot.setVisibility(View.GONE);
            // Full screen hides every other panel and stretches the video container to its
            // parent's height; the portrait branch restores a fixed height of 200dp.
            ViewGroup.LayoutParams params = liveRoot.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            liveRoot.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        } else {// 竖屏
            titleRoot.setVisibility(View.VISIBLE);
            userRoot.setVisibility(View.VISIBLE);
            conRoot.setVisibility(View.VISIBLE);
            inputRoot.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = liveRoot.getLayoutParams();
            params.height = getDimenPx(R.dimen.dimen_200dp);
            liveRoot.setLayoutParams(params);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        }
    }

    private void toggleUserPanel() {
        // Selected means expanded. Collapsing hides the avatar and description and shows the
        // title; expanding makes the title INVISIBLE so its space is kept.
        if (userEx.isSelected()) {// 收起
            userEx.setSelected(false);
            userHead.setVisibility(View.GONE);
            userDetail.setVisibility(View.GONE);
            userTitle.setVisibility(View.VISIBLE);
            userEx.refreshText(getString(R.string.live_open));
        } else {// 展开
            userEx.setSelected(true);
            userHead.setVisibility(View.VISIBLE);
            userDetail.setVisibility(View.VISIBLE);
            userTitle.setVisibility(View.INVISIBLE);
            userEx.refreshText(getString(R.string.live_stow));
        }
    }

    /**
     * 显示前三名用户的用户头像
     *
     * @param liveUsers 直播间用户
     */
    private void showRoomUsers(List<LiveUserBean> liveUsers) {
        // Each of the first three users fills one avatar slot in order. For example, a list of two
        // users shows head0 and head1 and hides head2, and a null or empty list hides all three.
        LiveUserBean user0 = null, user1 = null, user2 = null;
        if (null != liveUsers && liveUsers.size() > 0) {
            user0 = liveUsers.get(0);
        }
        if (null != liveUsers && liveUsers.size() > 1) {
            user1 = liveUsers.get(1);
        }
        if (null != liveUsers && liveUsers.size() > 2) {
            user2 = liveUsers.get(2);
        }
        if (null == user0) {
            titleHead0.setVisibility(View.GONE);
        } else {
            titleHead0.setVisibility(View.VISIBLE);
            ImageLoader.load(titleHead0, user0.userImage);
        }
        if (null == user1) {
            titleHead1.setVisibility(View.GONE);
        } else {
            titleHead1.setVisibility(View.VISIBLE);
            ImageLoader.load(titleHead1, user1.userImage);
        }
        if (null == user2) {
            titleHead2.setVisibility(View.GONE);
        } else {
            titleHead2.setVisibility(View.VISIBLE);
            ImageLoader.load(titleHead2, user2.userImage);
        }
    }

    /**
     * 是否允许发言
     */
    public boolean checkSendAllowed() {
        // The network check runs first and the socket connection second; each failure shows its
        // own toast and returns false, so callers just return.
        if (!AppUtils.isNetworkConnected()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!LiveSocketManager.getInstance().isConnected()) {// 检测聊天室
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    /**
     * 点击了消息条目
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the fast-click check; a null item or one with no userId is
        // ignored below.
        LiveChatBean msgEntity = msgAdapter.getItem(position);
        if (AppUtils.isFastClick()) {
            return;
        }
        if (null == msgEntity || TextUtils.isEmpty(msgEntity.userId)) {
            return;
        }
        // Non-admins get nothing from a row tap, so the mute dialog is reachable only when the app
        // config marks the user as a live admin.
        if (!App.getConfig().isLiveAdmin) {
            return;
        }
        if (!checkSendAllowed()) {
            return;
        }
        // The dialog reports the chosen status and the user id back to sendUserMute, which builds
        // and sends the socket message.
        new LiveUserDialog(this, GameLiveActivity::sendUserMute).showUser(msgEntity.userId, msgEntity.liveStatus);
    }

    /**
     * 根据弹窗结果发送消息
     *
     * @param liveStatus 弹窗结果
     * @param userId     用户id
     */
    private static void sendUserMute(String liveStatus, String userId) {
        // A liveStatus that is not a number becomes -1. 0 sends status 1, 1 sends status 0, and
        // anything else sends nothing.
        int status = StringUtils.toInt(liveStatus, -1);
        // For example, a dialog result of "1" parses to 1 and sends buildUserMessage(userId, 0),
        // while a result of "abc" parses to -1 and sends nothing.
        if (status == 0) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 1));
        } else if (status == 1) {
            LiveSocketManager.getInstance().send(LiveMessageBuilder.buildUserMessage(userId, 0));
        }
    }
}
