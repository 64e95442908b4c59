/*
 * An mm:ss countdown. setTime turns a server-side end time into an end on the phone's clock.
 * startTimer then runs a tick that shows the minutes and seconds left and reposts itself every
 * second. When no time is left, the tick stops, shows zeroText and calls the listener once.
 * setTime has to come before startTimer, and release also drops the listener.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import callback.OnStopTimerListener;

/**
 * Counts down to the end of a live room's gift time in minutes and seconds; at the end it shows
 * the zero text and tells the listener.
 */
public class LiveDateRefreshView extends RefreshView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String zeroText = "";
    /**
     * The default format shows, for example, "01:05"; setFormat replaces both this and the zero
     * text.
     */
    private String format = "%1s:%2s";
    private OnStopTimerListener stopTimerListener;
    /** The end in the phone's time. */
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Integer division truncates, so 1999 ms left counts as 1 second.
            long left = (endTime - System.currentTimeMillis()) / 1000;
            // This is also true when endTime was never set, since it is then 0.
            if (left <= 0) {
                stopTimer();
                setContent(zeroText);
                if (stopTimerListener != null) {
                    stopTimerListener.onStop();
                }
                return;
            }
            // For example, 125 seconds left gives "02" and "05".
            setContent(String.format(format, String.format("%02d", left / 60), String.format("%02d", left % 60)));
            handler.postDelayed(this, 1000);
        }
    };

    public LiveDateRefreshView(Context context) {
        super(context);
    }

    public LiveDateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormat(String zeroText, String format) {
        this.zeroText = zeroText;
        this.format = format;
    }

    public void setStopTimerListener(OnStopTimerListener listener) {
        stopTimerListener = listener;
    }

    /** serverNow is the server's time of the answer, systemTime the phone's time when it came, giftTime the end. */
    public void setTime(long serverNow, long systemTime, long giftTime) {
        // Shifts the end by the offset between the phone's clock and the server's. With server
        // 1000, phone 1200 and gift 5000, the end is 5200 on the phone's clock.
        endTime = systemTime + giftTime - serverNow;
    }

    public void startTimer() {
        // Drops any pending tick, so two calls never leave two chains running.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        stopTimer();
        stopTimerListener = null;
    }
}
