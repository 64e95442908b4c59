package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A send-code button: start() disables it and counts 60 s down ("60s", "59s" ... "1s"), then it
 * is enabled again with its original text.
 */
public class CountDownTextView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                stop();
                return;
            }
            setText(remaining + "s");
            remaining--;
            handler.postDelayed(this, 1000L);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the countdown, or restarts it from 60 s when it is running.
     */
    public void start() {
        if (originalText == null) {
            originalText = getText();
        }
        handler.removeCallbacks(tick);
        setEnabled(false);
        remaining = SECONDS;
        tick.run();
    }

    /**
     * Ends the countdown, re-enables the view and restores its original text.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        if (originalText != null) {
            setText(originalText);
            originalText = null;
        }
        setEnabled(true);
    }

    /**
     * Drops pending ticks without touching the view, for onDestroy.
     */
    public void release() {
        handler.removeCallbacks(tick);
    }
}
