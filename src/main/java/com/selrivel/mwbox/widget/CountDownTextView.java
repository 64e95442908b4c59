/*
 * Sets MyTimeTextView to 60 steps shown as "60s" down to "1s", and keeps the button's label across
 * the countdown.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A send-code button: start() disables it and counts 60 s down ("60s", "59s" ... "1s"), then it
 * is enabled again with its original text.
 */
public class CountDownTextView extends MyTimeTextView {
    private CharSequence originalText;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seconds = 60;
        format = "%ss";
    }

    /**
     * Starts the countdown, or restarts it from 60 s when it is running.
     */
    @Override
    public void start() {
        // A running countdown keeps the first saved label, so a restart never saves a number such
        // as "42s" as the label.
        CharSequence text = originalText != null ? originalText : getText();
        super.start();
        originalText = text;
        setEnabled(false);
    }

    /**
     * Ends the countdown, re-enables the view and restores its original text.
     */
    @Override
    public void stop() {
        super.stop();
        // Stopping a countdown that never started leaves the text alone but still enables the
        // view.
        if (originalText != null) {
            setText(originalText);
            originalText = null;
        }
        setEnabled(true);
    }
}
