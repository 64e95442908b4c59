package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * A live room: status 1 is on air, liveUrl its stream.
 */
public class LiveInfoBean implements Serializable {
    public int liveStatus;
    public String liveUrl;
    public long mSystemTime;
}
