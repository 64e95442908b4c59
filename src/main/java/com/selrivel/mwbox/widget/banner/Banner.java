/*
 * ViewPager with two additions: a fixed height-to-width ratio applied in onMeasure, and auto play
 * through the next runnable, which reposts itself every 3000 ms on the view's message queue.
 * startPlay always cancels any pending run first, so repeated calls never stack up timers.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A paging banner that turns to the next page every 3 s while playing, when enabled and with more
 * than one page; with a ratio set, its height is that share of its width.
 */
public class Banner extends ViewPager {
    private float ratio;
    private boolean playerEnabled = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to page 0 after the last: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height as a share of the width, with the page margin from marginRes. */
    public void setRatio(float ratio, int marginRes) {
        this.ratio = ratio;
        setPageMargin(getResources().getDimensionPixelSize(marginRes));
    }

    public void setPlayerEnabled(boolean enabled) {
        playerEnabled = enabled;
        if (!enabled) {
            stopPlay();
        }
    }

    public void startPlay() {
        stopPlay();
        if (playerEnabled && getAdapter() != null && getAdapter().getCount() > 1) {
            postDelayed(next, 3000);
        }
    }

    public void stopPlay() {
        removeCallbacks(next);
    }

    public void stopAutoPlay() {
        stopPlay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // With ratio 0.5 and a width of 1080 px, the height is forced to exactly 540 px; ratio
            // 0, the default, leaves the parent's height spec as it is.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
