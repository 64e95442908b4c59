/*
 * Tab strip for a ViewPager. setupWithViewPager builds one equal-width TextView per title, gives
 * the pager an adapter over the caller's page views and registers a page listener; from then on a
 * tab click only moves the pager, and the pager's onPageSelected calls select and the
 * OnTabSelectListener. select records current, restyles the tabs and invalidates, and dispatchDraw
 * then paints the underline under that tab. Tab i and page i are matched by index alone, so titles
 * and pages must share one order.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import listener.OnTabSelectListener;

/**
 * A row of equal-width text tabs bound to a ViewPager: tab i shows page i. The selected tab is
 * bold, selected and underlined.
 */
public class SlidingPageBeanLineLayout extends LinearLayout {
    private final Paint linePaint = new Paint();
    private final float lineHeight;
    /**
     * Kept in a field so the same instance can be removed and added again on each setup; it reads
     * tabSelectListener at call time, so the listener may be set later.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(position);
            }
        }
    };
    private List<TitleBean> titles = new ArrayList<>();
    private OnTabSelectListener tabSelectListener;
    /**
     * Index of the selected tab; 0 until select first runs.
     */
    private int current;

    public SlidingPageBeanLineLayout(Context context) {
        this(context, null);
    }

    public SlidingPageBeanLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 2 dp: on a screen of density 2.5 the underline is 5 px tall.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * Gives the pager one page per view and builds one tab per title, in the same order.
     */
    public void setupWithViewPager(MyViewPager pager, List<TitleBean> titles, ArrayList<View> pages) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i).title);
            tab.setGravity(Gravity.CENTER);
            // A copy fixed per turn of the loop, since the lambda needs an effectively final
            // index.
            int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            // Width 0 with weight 1 splits the row evenly: 4 tabs in 1080 px get 270 px each.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The caller's views are reused, not created; the adapter only adds and removes
                // them.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first keeps the listener registered once when setup runs again on the same
        // pager.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Styles the tab of the pager's current page without calling the OnTabSelectListener,
        // which hears only later page changes.
        select(pager.getCurrentItem());
    }

    public void setViewPager(MyViewPager pager, List<TitleBean> titles, ArrayList<View> pages) {
        setupWithViewPager(pager, titles, pages);
    }

    public void setupWithPager(MyViewPager pager, List<TitleBean> titles, ArrayList<View> pages) {
        setupWithViewPager(pager, titles, pages);
    }

    /**
     * The listener hears page changes made by a tab click or a swipe.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Index of the selected tab.
     */
    public int getCurrentTabX() {
        return current;
    }

    /**
     * Id of the selected tab's TitleBean, or null when there are no tabs.
     */
    public String getCurrentType() {
        // Guards only the upper end: with 3 titles and current 3, or before any setup when titles
        // is empty, it gives null.
        return current < titles.size() ? titles.get(current).id : null;
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null for an index with no tab, which fails the instanceof test and
        // draws no line.
        View tab = getChildAt(current);
        if (tab instanceof TextView) {
            // The line takes the tab's text colour as it is now, which follows the selected state
            // when that colour is a state list.
            linePaint.setColor(((TextView) tab).getCurrentTextColor());
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
        }
    }
}
