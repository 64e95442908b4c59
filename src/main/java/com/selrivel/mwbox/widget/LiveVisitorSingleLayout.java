/*
 * A banner naming the newest visitor through the live_visitor string. Each arrival shows it and
 * restarts a 3 s timer that sets it GONE.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveChatBean;

/**
 * Shows for three seconds the user who has just come into the live room.
 */
public class LiveVisitorSingleLayout extends RefreshView {
    private final Runnable hide = () -> setVisibility(GONE);

    public LiveVisitorSingleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVisitor(LiveChatBean bean) {
        setContent(getContext().getString(R.string.live_visitor, bean.nickName));
        setVisibility(VISIBLE);
        // Removing the earlier hide first means a visitor who arrives 2 s after another still gets
        // a full 3 s.
        removeCallbacks(hide);
        postDelayed(hide, 3000);
    }

    public void release() {
        // Cancels the pending hide without changing the visibility.
        removeCallbacks(hide);
    }
}
