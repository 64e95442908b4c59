/*
 * Plain holder that pairs the quarter tabs with the ranking rows of the selected quarter.
 */
package com.selrivel.mwbox.bean.competition;

import java.util.List;

/**
 * The past competitions answer: the quarters, and the ranking of the quarter asked for.
 */
public class CompetitionHistoryBase {
    public List<CompetitionHistoryBean> topic;
    public List<CompetitionHistoryListBean> rankList;
}
