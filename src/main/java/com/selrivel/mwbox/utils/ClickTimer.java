/*
 * Runs its action once, on the main thread, after the delay. start() clears any pending run first,
 * so repeated starts push the run back and at most one is ever queued.
 */
package com.selrivel.mwbox.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: its action runs after the delay unless cancelled first.
 */
public class ClickTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;
    private final Runnable action;

    public ClickTimer(long delayMillis, Runnable action) {
        this.delayMillis = delayMillis;
        this.action = action;
    }

    public void start() {
        cancel();
        handler.postDelayed(action, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(action);
    }
}
