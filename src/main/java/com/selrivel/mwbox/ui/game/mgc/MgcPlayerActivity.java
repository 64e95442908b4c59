/*
 * Shows a game's live room. initViews registers for socket messages and requests the live info.
 * The first answer joins the socket room and switches to state 3, and every answer refreshes the
 * entries and the gift banner. Messages posted on EventBus reach handleMessage on the main thread.
 * The registration made in initViews is dropped in onDestroy, so the two must stay paired.
 */
package com.selrivel.mwbox.ui.game.mgc;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.ui.live.detail.LiveDetailContracts;
import com.selrivel.mwbox.ui.live.detail.LiveInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import socket.LiveSocketManager;

/**
 * The game room of game type 1 with the live room over it: it loads the live room, opens its
 * video window, joins its socket and hands the socket's messages to LiveBaseActivity.
 */
public class MgcPlayerActivity extends LiveBaseActivity<LiveInfoPresenter> implements LiveDetailContracts.LiveInfoListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_player;
    }

    @Override
    public void initPresenter() {
        presenter = new LiveInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered before the request, so the subscriber is in place before the room is joined
        // and any message can arrive.
        EventBus.getDefault().register(this);
        refreshLiveInfo();
    }

    /** The first live answer opens the room; later ones only refresh its entries and banner. */
    @Override
    public void onLiveInfo(LiveInfoBean bean) {
        // A set liveUrl marks the room as opened. A null bean skips this block but still passes
        // null to setLiveInfo and setBannerData below.
        if (bean != null && liveUrl == null) {
            liveUrl = bean.liveUrl;
            liveId = bean.id;
            // The room must be set before resumeLive joins it.
            LiveSocketManager.getInstance().setRoom(bean.mLiveUserFlag, bean.id, bean.liveUserId);
            LiveSocketManager.getInstance().resumeLive();
            switchState(3);
        }
        setLiveInfo(bean);
        setBannerData(bean == null ? null : bean.giftList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean bean) {
        handleMessage(bean);
    }

    @Override
    public void refreshLiveInfo() {
        presenter.loadLiveInfo();
    }

    @Override
    public void onTipShown() {
        switchState(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeLiveIfShown();
        // When the video window is visible on return, state 3 is applied again, as onLiveInfo and
        // onTipShown do.
        if (surfaceRootLayout.getVisibility() == View.VISIBLE) {
            switchState(3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
