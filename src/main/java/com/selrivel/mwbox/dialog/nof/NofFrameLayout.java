/*
 * A FrameLayout whose only behaviour of its own is dropping every child view on pause; release
 * does the same through pause.
 */
package com.selrivel.mwbox.dialog.nof;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selrivel.mwbox.base.BaseActivity;

/**
 * The seat screen's layer for notices over the game; it is cleared when the screen pauses.
 */
public class NofFrameLayout extends FrameLayout {
    public NofFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layer's notices need nothing of the screen. */
    public void setBaseActivity(BaseActivity activity) {
    }

    /**
     * Removing all children means notices added before a pause are gone when the screen returns.
     */
    public void pause() {
        removeAllViews();
    }

    public void release() {
        pause();
    }
}
