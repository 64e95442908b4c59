package com.selrivel.mwbox.widget.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pages made by its adapter, turning every three seconds while its loop runs; a tap
 * on a page goes to the listener. It draws no indicator and turns at the pager's own speed, so
 * those settings change nothing. Each page's view is tagged with its position.
 */
public class BannerViewPager<T> extends ViewPager {
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T> bannerAdapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, 3000);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
    }

    public void setIndicatorVisibility(int visibility) {
    }

    public void setIndicatorSlideMode(int mode) {
    }

    public void setScrollDuration(int duration) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void create(List<T> list) {
        data.clear();
        data.addAll(list);
        super.setAdapter(new PagerAdapter() {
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
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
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
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay) {
            postDelayed(loop, 3000);
        }
    }

    public void stopLoop() {
        removeCallbacks(loop);
    }

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }
}
