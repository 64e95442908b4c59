/*
 * Builds the tabs of SlidingPageBeanLineLayout from CompetitionHistoryBean quarters: each quarter
 * becomes a TitleBean with lastQuarterTime as its id and mTime as its label, so getCurrentTime
 * returns the selected quarter's id through getCurrentType.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of past quarters: each tab is labelled with the quarter's mTime and stands for its
 * lastQuarterTime.
 */
public class TimeTabLayout extends SlidingPageBeanLineLayout {

    public TimeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTabs(MyViewPager pager, List<CompetitionHistoryBean> times, ArrayList<View> pages) {
        List<TitleBean> titles = new ArrayList<>();
        for (CompetitionHistoryBean time : times) {
            // Keeps the quarters' order, so quarter i goes with page i of pages.
            titles.add(new TitleBean(time.lastQuarterTime, time.mTime));
        }
        setupWithViewPager(pager, titles, pages);
    }

    public int getTabCount() {
        // One child per title, since setup removes the old tabs before adding new ones.
        return getChildCount();
    }

    /** The selected quarter's lastQuarterTime, null before the tabs exist. */
    public String getCurrentTime() {
        return getCurrentType();
    }
}
