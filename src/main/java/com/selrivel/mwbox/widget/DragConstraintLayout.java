package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A floating window that can be dragged while scrolling is enabled; a tap without a drag still
 * clicks it or its children.
 */
public class DragConstraintLayout extends ConstraintLayout {
    private final int touchSlop;
    private boolean scrollEnable;
    private float lastX, lastY;

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return scrollEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - lastX, ev.getRawY() - lastY) > touchSlop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A drag is no tap: the window follows the finger and will not click on release.
            setPressed(false);
            setTranslationX(getTranslationX() + ev.getRawX() - lastX);
            setTranslationY(getTranslationY() + ev.getRawY() - lastY);
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
