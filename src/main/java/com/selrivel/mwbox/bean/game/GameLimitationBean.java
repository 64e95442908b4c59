/*
 * Holds a play limit. init must run after parsing to turn endTime into the millisecond mEndTime.
 */
package com.selrivel.mwbox.bean.game;

import util.DateUtils;

/**
 * A play-time limit: no play until endTime; sysTime is the server's clock (ms).
 */
public class GameLimitationBean {
    public String endTime;
    public long sysTime, mEndTime;

    public void init() {
        mEndTime = DateUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss");
    }
}
