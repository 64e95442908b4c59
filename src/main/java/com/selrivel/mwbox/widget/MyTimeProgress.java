/*
 * A horizontal progress bar used as a countdown. start posts a tick every second on the main
 * looper. Each tick, while not blocked, lowers remaining by one, shows it, and calls the listener
 * when it reaches zero. The ticks keep coming at zero and while blocked, until stop. reset refills
 * the bar to its max, and extendBy adds time, raising the max when needed.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import callback.OnStopTimerListener;

/**
 * The round's time bar: from its max it loses one unit a second while started and not blocked,
 * and tells the listener when it reaches zero.
 */
public class MyTimeProgress extends ProgressBar {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStopTimerListener stopTimerListener;
    private boolean block;
    private boolean running;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Blocking freezes the count but keeps the tick chain alive, so clearing block resumes
            // the count without calling start.
            if (!block && remaining > 0) {
                setProgress(--remaining);
                // Fires once per arrival at zero, because a zero count is never lowered again.
                if (remaining == 0 && stopTimerListener != null) {
                    stopTimerListener.onStop();
                }
            }
            // running is checked after the step, so stop, which clears it, ends the chain.
            if (running) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public MyTimeProgress(Context context, AttributeSet attrs) {
        // The third argument is the style attribute for the horizontal bar look.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setStopTimerListener(OnStopTimerListener listener) {
        stopTimerListener = listener;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void extendBy(int units) {
        remaining += units;
        // The max never shrinks: with max 30 and remaining 25, extendBy(10) gives 35 remaining and
        // a max of 35.
        setMax(Math.max(getMax(), remaining));
        setProgress(remaining);
    }

    public void reset() {
        // Needed before the first start, because remaining begins at 0 and a zero count never
        // ticks down.
        remaining = getMax();
        setProgress(remaining);
    }

    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        // The first step comes after a full second, not at once.
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        stopTimerListener = null;
    }
}
