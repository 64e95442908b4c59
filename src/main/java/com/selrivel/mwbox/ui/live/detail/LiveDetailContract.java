/*
 * Declares the callbacks the game live room's view receives: the loaded live info and the device
 * chosen in it.
 */
package com.selrivel.mwbox.ui.live.detail;

import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;

import mvp.BaseView;

/**
 * The view of the game live room.
 */
public class LiveDetailContract {

    public interface LiveDetailView extends BaseView {
        void onLiveInfo(LiveInfoBean bean);

        void onDeviceSelected(DeviceLitBean bean);
    }
}
