/*
 * A touch layer that turns double taps into praise. Every touch goes to a GestureDetector, whose
 * onDoubleTap calls onPraise(1) while setDoubleTap(true) is in force and a listener is set.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The live video's layer for praise: while double tap is on, each double tap is one praise.
 */
public class LivePraiseLayout extends FrameLayout {
    private OnLivePraiseListener praiseListener;
    private boolean doubleTap;
    /**
     * Built in a field initializer, which runs after the FrameLayout constructor, so getContext()
     * already returns the context.
     */
    private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes onTouchEvent consume ACTION_DOWN. The rest of the gesture,
            // including the second tap, then reaches this layer and not the views beneath it.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTap && praiseListener != null) {
                praiseListener.onPraise(1);
            }
            // The double tap is consumed even while praise is off.
            return true;
        }
    });

    public LivePraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setOnLivePraiseListener(OnLivePraiseListener listener) {
        praiseListener = listener;
    }

    public void setDoubleTap(boolean doubleTap) {
        this.doubleTap = doubleTap;
    }

    public void release() {
        // Only the listener is dropped; the doubleTap flag stays as it was.
        praiseListener = null;
    }

    public interface OnLivePraiseListener {
        void onPraise(int num);
    }
}
