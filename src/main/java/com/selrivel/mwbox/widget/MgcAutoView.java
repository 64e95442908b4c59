/*
 * An auto-shot indicator with a 30 s window. Each onTimerEnd starts auto-shot if it is off
 * (showing the view and calling onAutoShotStart) and restarts the window. When the window runs
 * out, stop hides the view and calls onAutoShotEnd. A listener has to be set before any call that
 * changes the running state.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The auto-shot mark: shown while auto-shot runs, 30 s from the end of each preparation
 * countdown.
 */
public class MgcAutoView extends View {
    private static final long AUTO_MILLIS = 30000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::stop;
    private AutoTimerListener listener;
    /**
     * Guards the start and end callbacks, so each fires once per run.
     */
    private boolean running;

    public interface AutoTimerListener {
        void onAutoShotStart();

        void onAutoShotEnd();
    }

    public MgcAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoTimerListener(AutoTimerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /** The preparation countdown has ended: auto-shot starts, or runs 30 s more. */
    public void onTimerEnd() {
        // Clearing the old end first means a second call at 20 s pushes the end to 50 s, rather
        // than leaving the first end at 30 s.
        handler.removeCallbacks(end);
        if (!running) {
            running = true;
            setVisibility(VISIBLE);
            listener.onAutoShotStart();
        }
        handler.postDelayed(end, AUTO_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(end);
        // When auto-shot is not running, stop only clears the timer and calls no listener method.
        if (running) {
            running = false;
            setVisibility(GONE);
            listener.onAutoShotEnd();
        }
    }

    public void release() {
        // Only the pending end is dropped; running and visibility stay as they are.
        handler.removeCallbacks(end);
    }
}
