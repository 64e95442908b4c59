package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import listener.OnRefreshListener;
import refreshapi.RefreshEvent;

/**
 * Pull-to-refresh container: pulling the first child down (while it is scrolled to the top) far
 * enough and letting go calls the listener once; the listener ends it with N()/finishRefresh().
 */
public class FixRefreshLayout extends FrameLayout implements h7.f, RefreshEvent {
    private final int touchSlop;
    private final float triggerDistance;
    private k7.g listener;
    private boolean refreshing;
    private float downY;

    public FixRefreshLayout(Context context) {
        this(context, null);
    }

    public FixRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the refresh listener.
     */
    public void G(k7.g listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        G(listener == null ? null : layout -> listener.onRefresh(this));
    }

    /**
     * Ends the refresh, so the next pull can start another.
     */
    public void N() {
        refreshing = false;
    }

    public void finishRefresh() {
        N();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh as a finished pull does: calls the listener unless one is running.
     */
    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.v0(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        View child = getChildAt(0);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > touchSlop
                && (child == null || !child.canScrollVertically(-1));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float pull = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (child != null && !refreshing) {
                    child.setTranslationY(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= triggerDistance) {
                    autoRefresh();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
