/*
 * Moves itself by translation while a finger drags it. track() follows each gesture from down to
 * up and reports whether a drag is on. Returned from onInterceptTouchEvent, that report takes the
 * gesture from the children once the finger passes the slop, and onTouchEvent gets the rest. At
 * the end, a listener learns which side of the parent the layout's centre was on. The sideways
 * offset is then cleared, while the vertical offset stays.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A layout the finger can drag while scrolling is enabled; when a drag ends the listener hears on
 * which half of the parent it was let go, and the layout's sideways offset is dropped for the
 * listener to place it. A tap without a drag still clicks it or its children.
 */
public class DragConstraintLayout extends ConstraintLayout {
    /**
     * The distance in pixels a finger may move before a touch becomes a drag.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX, downY, startX, startY;
    private boolean dragging;
    private boolean scrollEnable = true;
    private OnChangeStopListener changeStopListener;

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setChangeStopListener(OnChangeStopListener listener) {
        changeStopListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag clears the pressed state and skips the base handling, so it never ends in a
        // click.
        if (track(ev)) {
            setPressed(false);
        } else {
            super.onTouchEvent(ev);
        }
        // Always true, so the layout keeps receiving the gesture even when it is not clickable.
        return true;
    }

    /** True once the finger has moved past the touch slop, so the move drags the layout. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and its
                // own coordinates would shift with the translation.
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Starting from the current translation lets a second drag continue from where the
                // first left the layout.
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                // Once set, dragging stays on for the rest of the gesture even if the finger comes
                // back. With a slop of 8 px, a move of 6 by 8 px (10 px) starts it.
                dragging |= scrollEnable && Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && changeStopListener != null) {
                    // getX includes the translation. In a 1080 px parent, x 300 and width 200 put
                    // the centre at 400, so isLeft is true. Without a listener, the offset stays.
                    boolean isLeft = getX() + getWidth() / 2f < ((View) getParent()).getWidth() / 2f;
                    setTranslationX(0);
                    changeStopListener.onChangeStop(isLeft);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    public interface OnChangeStopListener {
        void onChangeStop(boolean isLeft);
    }
}
