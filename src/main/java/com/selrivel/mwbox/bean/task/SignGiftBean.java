/*
 * Turns a countdown in seconds into a fixed end instant, and renders the remaining time as
 * zero-padded hour, minute and second strings.
 */
package com.selrivel.mwbox.bean.task;

import java.util.Locale;

/**
 * The sign gift and its countdown: time is the seconds left when the server answered.
 */
public class SignGiftBean {
    public String amount;
    public long time;
    public String mHH = "00";
    public String mMM = "00";
    public String mSS = "00";
    private long endTime;
    private long left;

    public boolean isStop() {
        // Before the first setEndTime call, this is true only if time is zero or less; after it,
        // only when left has reached 0.
        return endTime == 0 ? time <= 0 : left == 0;
    }

    /** Recomputes the time left at nowMillis; the first call fixes the end. */
    public void setEndTime(long nowMillis) {
        if (endTime == 0) {
            endTime = nowMillis + time * 1000;
        }
        // Adding 999 rounds up, so 1500 ms left shows as 2 s. For example, 3725 s becomes 01, 02,
        // 05.
        left = Math.max(0, (endTime - nowMillis + 999) / 1000);
        mHH = String.format(Locale.US, "%02d", left / 3600);
        mMM = String.format(Locale.US, "%02d", left / 60 % 60);
        mSS = String.format(Locale.US, "%02d", left % 60);
    }
}
