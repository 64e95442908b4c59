package com.selrivel.mwbox.ui.game.main;

import com.selrivel.mwbox.bean.game.DeviceLitBean;

/**
 * TEMPORARY stand-in (live rooms, issue 6) so that GameLiveActivity compiles before the game hall
 * does; the hall's GameMainFragment replaces it.
 */
public class GameMainFragment {
    public static GameMainFragment getInstance() {
        return null;
    }

    public static void openDevice(DeviceLitBean bean, int gameP, int quick) {
    }
}
