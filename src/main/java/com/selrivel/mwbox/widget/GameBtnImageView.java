/*
 * An image button that reports press and release to its listener. onTouchEvent turns ACTION_DOWN
 * into onGameBtnDown, and ACTION_UP or ACTION_CANCEL into onGameBtnUp.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A direction button of the machine: tells when it is pressed and when released.
 */
public class GameBtnImageView extends AppCompatImageView {
    private OnGameBtnEventListener listener;

    public interface OnGameBtnEventListener {
        void onGameBtnDown();

        void onGameBtnUp();
    }

    public GameBtnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameBtnEventListener(OnGameBtnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the touch is not consumed, so it goes on to the parent.
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onGameBtnDown();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onGameBtnUp();
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later events of the
        // gesture come to this view.
        return true;
    }
}
