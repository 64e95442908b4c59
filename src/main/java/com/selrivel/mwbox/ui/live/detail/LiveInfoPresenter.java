/*
 * Requests the live list from the live endpoint and reports a single live entry to the view: the
 * response's liveInfo after setLiveData() prepares it, or null when nothing can be shown.
 */
package com.selrivel.mwbox.ui.live.detail;

import config.ApiConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class LiveInfoPresenter extends BasePresenter<LiveDetailContracts.LiveInfoListener> implements LiveDetailContracts.ActionCallback {
    @Override
    public void loadLiveInfo() {
        subscribe(HttpManager.getApi().getLiveDetail(ApiConstants.BASE_URL + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onNext(LiveInfoBaseBean result) {
                super._onNext(result);
                // The view gets null for a missing response, a missing liveInfo, or any liveStatus
                // other than 1.
                if (result == null || result.liveInfo == null || result.liveInfo.liveStatus != 1) {
                    view.onLiveInfo(null);
                    return;
                }
                result.setLiveData();
                view.onLiveInfo(result.liveInfo);
            }
        });
    }
}
