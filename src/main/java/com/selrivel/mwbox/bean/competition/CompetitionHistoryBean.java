/*
 * Plain holder of a quarter's date string and its label.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * A past quarter: its last day (yyyy-MM-dd) and the tab label made from it.
 */
public class CompetitionHistoryBean {
    public String lastQuarterTime;
    public String mTime;
}
