/*
 * Pairs the action that requests live room details with the view callback that receives the loaded
 * LiveInfoBean.
 */
package com.selrivel.mwbox.ui.live.detail;

import com.selrivel.mwbox.bean.game.LiveInfoBean;

import mvp.BaseView;

public class LiveDetailContracts {

    public interface ActionCallback {
        void loadLiveInfo();
    }

    public interface LiveInfoListener extends BaseView {
        void onLiveInfo(LiveInfoBean bean);
    }

}
