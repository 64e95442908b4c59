/*
 * PagerAdapter over its own copy of the data: setData replaces the copy and notifies the pager.
 * Each page view is made fresh by the subclass's createView, added to the container and used as
 * the page key itself, then removed when the pager drops it.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a carousel over its data: each page's view is made by createView and tagged with
 * its position; a tap goes to onPageClick.
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {
    private final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract View createView(ViewGroup parent, T data, int position);

    public void setData(List<T> list) {
        data.clear();
        // Copies the elements, so later changes to the caller's list do not show until setData is
        // called again.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    protected void onPageClick(View view, int position) {
        if (pageClickListener != null) {
            pageClickListener.onPageClick(view, position);
        }
    }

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
        // Marks every page as gone on each notifyDataSetChanged, so the pager destroys and
        // recreates all of them and new data shows even at unchanged positions.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = createView(container, data.get(position), position);
        page.setTag(position);
        page.setOnClickListener(v -> onPageClick(v, position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
