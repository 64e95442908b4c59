/*
 * Loads past-season data for the history screen from one endpoint. An empty quarterTime requests
 * the season topics, and a real quarterTime requests that season's ranking. Before passing ranks
 * to the view, loadHistory fills in each entry's level text, level icon path and user-info line,
 * and sends the requested quarterTime back with them.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.utils.AppUtils;

/**
 *
 * 往期赛况
 */
public class CompetitionHistoryPresenterImpl extends BasePresenter<CompetitionHistoryContract.CompetitionHistoryView> implements CompetitionHistoryContract.CompetitionHistoryPresenter {

    @Override
    public void loadTopics() {
        // Only the topic list of this response is read. If it is null or empty, showTopics is not
        // called, and the activity will try again on the next refresh.
        subscribe(HttpManager.getApi().getCompetitionHistory(""), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase bean) {
                super._onNext(bean);

                if (bean != null) {
                    if (bean.topic != null && bean.topic.size() > 0) {
                        view.showTopics(bean.topic);
                    }
                }
            }
        });
    }

    @Override
    public void loadHistory(String quarterTime) {
        subscribe(HttpManager.getApi().getCompetitionHistory(quarterTime), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase bean) {
                super._onNext(bean);

                if (bean != null) {
                    if (bean.rankList != null && bean.rankList.size() > 0) {
                        for (CompetitionHistoryListBean itemBean : bean.rankList) {
                            // The icon name is "cp_v" plus the grade, so grade 3 looks up "cp_v3".
                            itemBean.mLvIcon = AppUtils.getIconPath(App.getInstance(), "cp_v" + itemBean.grade);
                            // Grades are padded to two digits: 3 gives "Lv03" and 12 gives "Lv12".
                            itemBean.mLv = itemBean.grade >= 10 ? ("Lv" + itemBean.grade) : ("Lv0" + itemBean.grade);
                            // channel 1 is labelled 苹果 and any other value 安卓. An empty address is
                            // replaced with 未知. Then userId, platform and region are filled into
                            // the competition_user_data format, and the result replaces address.
                            if (TextUtils.isEmpty(itemBean.address)) {
                                if (itemBean.channel == 1) {
                                    itemBean.address = String.format(App.getInstance().getString(R.string.competition_user_data), itemBean.userId, "苹果", "未知");
                                } else {
                                    itemBean.address = String.format(App.getInstance().getString(R.string.competition_user_data), itemBean.userId, "安卓", "未知");
                                }
                            } else {
                                if (itemBean.channel == 1) {
                                    itemBean.address = String.format(App.getInstance().getString(R.string.competition_user_data), itemBean.userId, "苹果", itemBean.address);
                                } else {
                                    itemBean.address = String.format(App.getInstance().getString(R.string.competition_user_data), itemBean.userId, "安卓", itemBean.address);
                                }
                            }
                        }
                    }
                }

                // The view is called even when the body is null, and then receives null ranks. The
                // echoed quarterTime lets the activity discard responses for a tab that is no
                // longer selected.
                view.showRankList(quarterTime, bean != null ? bean.rankList : null);
            }
        });
    }
}
