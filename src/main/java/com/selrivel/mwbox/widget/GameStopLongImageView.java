/*
 * A hold-to-repeat button. On ACTION_DOWN it calls onStart and fires once straight away; the fire
 * runnable then reposts itself every intervalMs on the main looper. ACTION_UP or ACTION_CANCEL
 * removes that post and calls onStop. setLongPressListener supplies both the interval and the
 * listener. release() only ends the repeating and calls no listener method.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The fire button: while it is held (and enabled) it fires at once and then every interval.
 */
public class GameStopLongImageView extends AppCompatImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int intervalMs;
    private OnStopLongListener listener;
    /**
     * Fires and then schedules itself again, so with intervalMs 200 a one-second hold fires at 0,
     * 200, 400, 600, 800 ms and maybe at 1000.
     */
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            listener.onBulletFire();
            handler.postDelayed(this, intervalMs);
        }
    };

    public interface OnStopLongListener {
        void onBulletFire();

        void onStart();

        void onStop();
    }

    public GameStopLongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongPressListener(int intervalMs, OnStopLongListener listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view, or one with no listener, lets touches pass through.
        if (!isEnabled() || listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStart();
            // The first shot runs synchronously; the later ones come from the handler.
            fire.run();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing the pending post is what ends the repeat, and onStop follows it.
            handler.removeCallbacks(fire);
            listener.onStop();
        }
        return true;
    }

    public void release() {
        handler.removeCallbacks(fire);
    }
}
