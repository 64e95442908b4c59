package com.selrivel.mwbox.ui.competition.history;

import mvp.BaseView;

import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;

import java.util.List;

/**
 *
 * 往期赛况contract
 */
public class CompetitionHistoryContract {

    /** view */
    public interface CompetitionHistoryView extends BaseView {

        /**
         * 显示往期赛况topics
         *
         * @param topics topics
         */
        void showTopics(List<CompetitionHistoryBean> topics);

        /**
         * 显示往期赛况排行榜
         *
         * @param quarterTime 时间
         * @param ranks ranks
         */
        void showRankList(String quarterTime, List<CompetitionHistoryListBean> ranks);
    }

    /** present */
    public interface CompetitionHistoryPresenter {

        /**
         * 加载往期赛况topics
         */
        void loadTopics();

        /**
         * 获取往期赛况
         *
         * @param quarterTime 季度
         */
        void loadHistory(String quarterTime);
    }
}
