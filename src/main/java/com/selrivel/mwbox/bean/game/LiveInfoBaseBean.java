package com.selrivel.mwbox.bean.game;

/**
 * The live list answer: the room on air and the server's clock.
 */
public class LiveInfoBaseBean {
    public LiveInfoBean liveInfo;
    public long sysTime;

    public void setLiveData() {
        liveInfo.mSystemTime = sysTime;
    }
}
