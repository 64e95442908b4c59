/*
 * Shows the user's benefit cards in a pull-to-refresh list and reacts to taps on two child views
 * of each row. The presenter is created and attached in initPresenter, and it delivers results
 * back through showCards, which hands them to BenefitCardAdapter. Cards are requested again on
 * every resume and on each pull-down. A tap on a row's use button opens a fixed in-app route after
 * a login check, and a tap on its title opens a detail view for that card's type.
 */
package com.selrivel.mwbox.ui.user.benefit;

import dialog.CardDetailNavigator;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;


import util.ActivityRouter;

import util.StatusBarHelper;

import titlebar.TitleBar;


public class BenefitCardActivity extends BaseActivity<BenefitCardPresenter> implements BenefitCardContract.BenefitCardView, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private BenefitCardAdapter adapter;
    public FixRefreshLayout refreshLayout;

    /**
     * Builds the placeholder shown when the list is empty; it is inflated without a parent and
     * handed to the adapter in initView.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        RefreshView emptyTitle = emptyView.findViewById(R.id.empty_title);
        emptyTitle.setDrawableTop(R.mipmap.bc_empty1);
        emptyTitle.setTextColor(getResColor(R.color.color_80FFFFFF));
        emptyTitle.setRefreshText(getString(R.string.card_empty));
        return emptyView;
    }

    private void loadCards() {
        presenter.getCardList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed right after the request is issued, not when showCards
        // later receives the data.
        loadCards();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void initPresenter() {
        presenter = new BenefitCardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        StatusBarHelper.init(this);
        TitleBar titleBar = getTitleBar();
        titleBar.show();
        titleBar.setIconTitle(R.mipmap.aw_lw, getString(R.string.card_title));
        this.refreshLayout = findViewById(R.id.smtRefresh);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new BenefitCardAdapter();
        recyclerView.setAdapter(this.adapter);
        this.adapter.setEmptyView(createEmptyView());
        this.adapter.setOnItemChildClickListener(this);
        this.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showCards(List<CardBean> list) {
        // The list from the presenter is passed on with the flag set to true.
        this.adapter.notifyDataChanged(true, list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Looked up before the branch; only the title path uses it, and that path checks it for
        // null.
        CardBean item = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.tv_use) {
            // The fast-click guard runs first, so a quick repeat tap returns without reaching the
            // login check; the route opens only when checkLogin returns true.
            if (AppUtils.isFastClick() || !checkLogin()) {
                return;
            }
            ActivityRouter.open(this, "ddBox://mall/mall/main?page=0&smPage=0&login=true");
        } else if (id == R.id.tv_title && !AppUtils.isFastClick() && item != null) {
            new CardDetailNavigator(this).showCard(item.cardType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from screens
        // opened by a row tap.
        loadCards();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_benefit_card;
    }
}
