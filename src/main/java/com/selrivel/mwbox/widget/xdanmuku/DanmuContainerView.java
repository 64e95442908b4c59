/*
 * Shows chat lines as danmaku: addDanmu asks the DanmuAdapter for a view, places it on the next
 * allowed row and animates it linearly from one view width right of the left edge to one view
 * width left of it, then removes it. row carries over between calls, so lines take the allowed
 * rows in turn. The adapter and a laid-out size are both needed first, since the view, row height
 * and travel distance come from them.
 */
package com.selrivel.mwbox.widget.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.selrivel.mwbox.bean.game.LiveChatBean;

/**
 * Danmaku: each chat line crosses the view from right to left on one of three rows (gravity 1
 * top, 2 middle, 4 bottom, added up); a tap on a line hands its chat to the listener.
 */
public class DanmuContainerView extends FrameLayout {
    private DanmuAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int speed = 5;
    private int gravity = 7;
    private int row;

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAdapter(DanmuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addDanmu(LiveChatBean bean) {
        View item = adapter.getView(bean);
        item.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        });
        do {
            row = (row + 1) % 3;
        } while ((gravity & (1 << row)) == 0 && (gravity & 7) != 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Row 2 of a 300 px tall view starts 200 px down.
        params.topMargin = getHeight() * row / 3;
        addView(item, params);
        item.setTranslationX(getWidth());
        // The travel time shrinks as speed grows: speed 5 gives 8000 ms, speed 10 gives 4000 ms.
        item.animate().translationX(-getWidth()).setDuration(40000L / speed).setInterpolator(new LinearInterpolator())
                .withEndAction(() -> removeView(item));
    }

    /** The lines keep moving while the view is hidden, so there is nothing to restart. */
    public void resume() {
    }

    public void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }

    public interface OnItemClickListener {
        void onItemClick(LiveChatBean bean);
    }
}
