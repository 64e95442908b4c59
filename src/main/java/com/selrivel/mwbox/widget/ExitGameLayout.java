/*
 * Counts down from 30 seconds, showing each second through the exit_time string instead of the
 * base class's default format.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;

/**
 * The countdown a watcher gets before the room is left.
 */
public class ExitGameLayout extends MyTimeTextView {
    public ExitGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides the base default of 3; start() copies this value into the running count.
        seconds = 30;
        format = context.getString(R.string.exit_time);
    }
}
