/*
 * Wraps a Banner pager in a FrameLayout and drives it from a BaseBannerAdapter. setAdapter must
 * come before create, refresh or getData, which all go through bannerAdapter; create then copies
 * the list into the adapter and attaches the adapter to the pager once. Page taps travel from the
 * adapter's page listener to this view's OnPageClickListener, and every page selection rebuilds
 * the indicator from the data size and current item. Looping is handed to the pager's startPlay
 * and stopPlay.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;

import java.util.List;

/**
 * An image carousel over its adapter's data: the pages loop while auto play is on, the next page shows at
 * the reveal width, and an outside indicator marks the current page.
 */
public class BannerViewPager<T> extends FrameLayout {
    private final Banner pager;
    private DrawableIndicator indicator;
    private OnPageClickListener onPageClickListener;
    private BaseBannerAdapter<T> bannerAdapter;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new Banner(context, null);
        // Lets the neighbouring pages show in the padding that setRevealWidth sets instead of
        // being clipped at it.
        pager.setClipToPadding(false);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyIndicator();
            }
        });
    }

    /** Pages made by this adapter from the list that create gives; a tap goes to the page listener. */
    public void setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
        // The listener field is read at tap time, so setOnPageClickListener works before or after
        // setAdapter.
        adapter.pageClickListener = (view, position) -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(view, position);
            }
        };
    }

    /** Shows the list. */
    public void create(List<T> list) {
        bannerAdapter.setData(list);
        // Attached only on the first call; later lists reach the pager through setData's
        // notifyDataSetChanged.
        if (pager.getAdapter() != bannerAdapter) {
            pager.setAdapter(bannerAdapter);
        }
    }

    public void refresh() {
        bannerAdapter.notifyDataSetChanged();
    }

    /** This pager draws no indicator of its own (setIndicatorView gives it one), so nothing to hide. */
    public void setIndicatorVisibility(int visibility) {
    }

    /** Pages slide one way only here. */
    public void setIndicatorSlideMode(int mode) {
    }

    /** Pages scroll at the pager's own speed. */
    public void setScrollDuration(int duration) {
    }

    public void setIndicatorView(DrawableIndicator indicator) {
        this.indicator = indicator;
    }

    public void setAutoPlay(boolean autoPlay) {
        pager.setPlayerEnabled(autoPlay);
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pager.setPageMargin(margin);
        return this;
    }

    public void setRevealWidth(int left, int right) {
        // Padding narrows each page by left + right, leaving that much of the previous and next
        // pages in view.
        pager.setPadding(left, 0, right, 0);
    }

    public void startLoop() {
        pager.startPlay();
    }

    public void stopLoop() {
        pager.stopPlay();
    }

    public void refreshData(List<T> list) {
        create(list);
    }

    public void notifyIndicator() {
        if (indicator != null) {
            // With 5 items and page 2 current, the indicator rebuilds 5 marks with the third one
            // checked.
            indicator.setPages(getData().size(), pager.getCurrentItem());
        }
    }

    public List<T> getData() {
        return bannerAdapter.getData();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    /** Called when a page is tapped. */
    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }
}
