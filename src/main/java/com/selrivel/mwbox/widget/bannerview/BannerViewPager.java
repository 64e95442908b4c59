package com.selrivel.mwbox.widget.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel over its data: the pages loop while auto play is on, the next page shows at
 * the reveal width, and an outside indicator marks the current page.
 */
public class BannerViewPager<T> extends FrameLayout {
    private final Banner pager;
    private final List<T> data = new ArrayList<>();
    private DrawableIndicator indicator;
    private OnPageClickListener onPageClickListener;
    private BaseBannerAdapter<T> bannerAdapter;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new Banner(context, null);
        pager.setClipToPadding(false);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyIndicator();
            }
        });
    }

    /** Pages made by this adapter from the list that create gives. */
    public void setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
    }

    /** Shows the list, each page made by the banner adapter and tagged with its position. */
    public void create(List<T> list) {
        data.clear();
        data.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = bannerAdapter.createView(container, data.get(position), position);
                page.setTag(position);
                page.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void refresh() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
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
            indicator.setPages(data.size(), pager.getCurrentItem());
        }
    }

    public List<T> getData() {
        return data;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    /** Called when a page is tapped. */
    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }
}
