/*
 * Shows the time from construction on, using a runnable that sets the text and reposts itself
 * every second on the main thread.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A clock (HH:mm:ss) that updates every second until released.
 */
public class DateTextView extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * HH gives a 24-hour clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(format.format(new Date()));
            handler.postDelayed(this, 1000L);
        }
    };

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Run at once so the time shows before the first second passes.
        tick.run();
    }

    public void release() {
        // Until this is called, the handler keeps reposting the tick and holds the view.
        handler.removeCallbacks(tick);
    }
}
