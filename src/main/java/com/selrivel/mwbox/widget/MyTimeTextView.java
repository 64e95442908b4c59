/*
 * A text countdown driven by one tick Runnable. start copies seconds into remaining and runs the
 * tick, which shows the current number in format and reposts itself a second later. Once remaining
 * is 0, the next tick stops and calls the listener. pause removes the pending tick and resume runs
 * it again; stop clears the paused flag.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import callback.OnStopTimerListener;

/**
 * Counts seconds down once a second on the main thread, showing each in its format; at zero it
 * stops and tells the listener. A paused count goes on with resume().
 */
public class MyTimeTextView extends RefreshView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStopTimerListener stopTimerListener;
    /**
     * Public so that subclasses such as ExitGameLayout can set their own count and format in their
     * constructors.
     */
    public int seconds = 3;
    public String format = "%sS";
    private int remaining;
    private boolean paused;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                stop();
                if (stopTimerListener != null) {
                    stopTimerListener.onStop();
                }
                return;
            }
            // The post-decrement shows the value before lowering it. With seconds 3 it shows 3, 2,
            // 1, and the listener is called a second after 1 appears.
            setContent(String.format(format, remaining--));
            handler.postDelayed(this, 1000L);
        }
    };

    public MyTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopTimerListener(OnStopTimerListener listener) {
        stopTimerListener = listener;
    }

    /** Starts the count from the full seconds, also when it runs. */
    public void start() {
        stop();
        remaining = seconds;
        // Runs the first tick now, so the first number appears at once.
        tick.run();
    }

    public void pause() {
        handler.removeCallbacks(tick);
        paused = true;
    }

    /** Goes on with a paused count; does nothing otherwise. */
    public void resume() {
        if (paused) {
            paused = false;
            // Ticks at once rather than after a second: if paused while 2 was shown, resume shows
            // 1 straight away.
            tick.run();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        // stop also ends a pause, so a later resume does nothing.
        paused = false;
    }

    public void release() {
        stop();
        stopTimerListener = null;
    }
}
