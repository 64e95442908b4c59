/*
 * Shows past-season leaderboards as tabs, one RecyclerView list per season. onResume calls
 * refreshRank. While there are no tabs, it asks the presenter for the season topics. showTopics
 * builds one adapter and list view per topic, sets up the tab layout, and requests the ranks of
 * the current tab. showRankList puts ranks into the current tab's adapter only if their
 * quarterTime still matches the selected tab. Switching tabs and pull-to-refresh both run
 * refreshRank again.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.databinding.ActivityCompetitionHistoryBinding;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import util.ActivityUtils;
import util.DateUtils;

import listener.OnTabSelectListener;

/**
 *
 * 往期赛况
 */
public class CompetitionHistoryActivity extends BaseActivity<CompetitionHistoryPresenterImpl>
        implements CompetitionHistoryContract.CompetitionHistoryView, OnTabSelectListener, OnRefreshListener {

    /**
     * Index i holds the adapter for tab i, because showTopics adds adapters in topic order, the
     * same order initTabs receives.
     */
    private ArrayList<CompetitionHistoryNewAdapter> adapters;
    public ActivityCompetitionHistoryBinding binding;

    @Override
    public View createContentView() {
        binding = ActivityCompetitionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CompetitionHistoryPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.topBar);

        binding.tvTip.setTextValue("仅展示每赛季前100名");

        adapters = new ArrayList<>();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    public CompetitionHistoryNewAdapter getTabAdapter(int pos) {
        // Returns null for an index past the end, or when adapters has not been created yet
        // because initViews has not run.
        if (adapters == null || adapters.size() <= pos) {
            return null;
        }

        return adapters.get(pos);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshRank();
    }

    /**
     * 刷新排行榜
     */
    private void refreshRank() {
        // No tabs means the topics have not arrived yet, so the season list is loaded instead of a
        // ranking.
        if (binding.tabLayout.getTabCount() == 0) {
            presenter.loadTopics();
        } else {
            presenter.loadHistory(binding.tabLayout.getCurrentTime());
        }
    }

    @Override
    public synchronized void showTopics(List<CompetitionHistoryBean> topics) {
        // onResume can call loadTopics again before the first response returns, so showTopics may
        // run twice. This guard, together with synchronized, makes sure the tabs and adapters are
        // built only once.
        if (binding.tabLayout.getTabCount() == 0 && adapters != null && adapters.size() == 0) {
            ArrayList<View> listViewList = new ArrayList<>();
            for (CompetitionHistoryBean item : topics) {
                // Turns a yyyy-MM-dd lastQuarterTime into yyyy.MM.dd followed by the 截止 label, for
                // the tab title.
                item.mTime = DateUtils.formatDate(item.lastQuarterTime, "yyyy-MM-dd", "yyyy.MM.dd截止");
                adapters.add(createTabAdapter(item.lastQuarterTime, listViewList));
            }

            // listViewList and topics are in the same order, so page i of the pager shows the list
            // whose adapter is adapters[i].
            binding.tabLayout.initTabs(binding.viewPager, topics, listViewList);
            binding.tabLayout.setOnTabSelectListener(this);

            // First ranking load, for whichever tab initTabs leaves selected.
            presenter.loadHistory(binding.tabLayout.getCurrentTime());
        }
    }

    @Override
    public void onTabSelected(int index) {
        refreshRank();
    }

    @Override
    public void showRankList(String quarterTime, List<CompetitionHistoryListBean> ranks) {
        // A response for a season that is no longer selected is discarded. For example, if the
        // user switches tabs before the old request returns, its quarterTime no longer matches
        // getCurrentTime and the result is dropped. An empty quarterTime is ignored too.
        if (!TextUtils.isEmpty(quarterTime) && TextUtils.equals(quarterTime, binding.tabLayout.getCurrentTime())) {
            BaseQuickAdapter adapter = getTabAdapter(binding.tabLayout.getCurrentTabX());

            if (adapter != null) {
                adapter.notifyDataChanged(true, ranks);
            }
        }
    }

    private CompetitionHistoryNewAdapter createTabAdapter(String quarterTime, ArrayList<View> listViewList) {
        //创建Tab列表
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; the view is attached only when the tab layout places it in the
        // pager.
        RecyclerView listView = (RecyclerView) inflater.inflate(R.layout.layout_recycler_view, null);
        listView.setLayoutManager(new LinearLayoutManager(this));

        CompetitionHistoryNewAdapter adapter = new CompetitionHistoryNewAdapter();
        listView.setAdapter(adapter);
        adapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        // The season is stored on the adapter so each list is tied to its quarter.
        adapter.quarterTime = quarterTime;
        listViewList.add(listView);

        return adapter;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新
        refreshRank();

        // The refresh indicator is stopped at once, without waiting for the request that
        // refreshRank started.
        binding.refreshLayout.finishRefresh();
    }
}
