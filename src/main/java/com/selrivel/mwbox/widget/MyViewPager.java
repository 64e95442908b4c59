/*
 * A ViewPager whose finger paging can be switched off. With canScroll false, both intercepting and
 * handling touches return false, so swipes go to the children or are dropped. setCurrentItem does
 * not use touches and still changes the page.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still works.
 */
public class MyViewPager extends ViewPager {
    private boolean canScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the children keep their own clicks and scrolls.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // && stops before super is called, so the pager never starts a drag.
        return canScroll && super.onTouchEvent(ev);
    }
}
