/*
 * Looks up the views of the competition history screen once, right after the layout is inflated,
 * and keeps them in final fields. inflate builds the view tree with no parent and passes it to
 * bind. bind casts the root and runs the constructor's lookups, so every field is ready as soon as
 * a binding is returned.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.TimeTabLayout;

/**
 * View binding of activity_competition_history.xml, as the build would generate it.
 */
public final class ActivityCompetitionHistoryBinding {
    private final LinearLayout rootView;
    public final LinearLayout topBar;
    public final TextView ivBack;
    public final RefreshView tvTip;
    public final TimeTabLayout tabLayout;
    public final FixRefreshLayout refreshLayout;
    public final MyViewPager viewPager;

    /**
     * Each findViewById runs only once, here. An id the layout lacks leaves its field null instead
     * of failing.
     */
    private ActivityCompetitionHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        topBar = rootView.findViewById(R.id.top_bar);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTip = rootView.findViewById(R.id.tv_tip);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionHistoryBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container. The returned root
        // must still be attached to a window or parent before it shows.
        return bind(inflater.inflate(R.layout.activity_competition_history, null, false));
    }

    public static ActivityCompetitionHistoryBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new ActivityCompetitionHistoryBinding((LinearLayout) rootView);
    }
}
