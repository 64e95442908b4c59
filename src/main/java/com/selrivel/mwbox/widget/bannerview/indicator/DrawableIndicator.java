/*
 * Draws a page indicator as a horizontal row of ImageViews. The setters only store the gap,
 * pictures and sizes; they take effect the next time setPages rebuilds the whole row, so they must
 * be called before it.
 */
package com.selrivel.mwbox.widget.bannerview.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page marks: the current page's mark in the checked picture and size, the others in the
 * normal ones.
 */
public class DrawableIndicator extends LinearLayout {
    private int gap, normalRes, checkedRes, normalWidth, normalHeight, checkedWidth, checkedHeight;

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
    }

    public void setIndicatorDrawable(int normalRes, int checkedRes) {
        this.normalRes = normalRes;
        this.checkedRes = checkedRes;
    }

    public void setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
    }

    public void setPages(int count, int current) {
        // The row is rebuilt from scratch each time, so count may change between calls.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView mark = new ImageView(getContext());
            mark.setImageResource(i == current ? checkedRes : normalRes);
            LayoutParams params = new LayoutParams(i == current ? checkedWidth : normalWidth, i == current ? checkedHeight : normalHeight);
            // The gap goes only between marks: with 3 marks and gap 8, the left margins are 0, 8,
            // 8.
            params.leftMargin = i == 0 ? 0 : gap;
            addView(mark, params);
        }
    }
}
