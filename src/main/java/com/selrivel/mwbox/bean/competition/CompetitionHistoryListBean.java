/*
 * Plain holder of one ranked player. Scores, awards and ids are kept as strings.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * A player in a quarter's ranking; mLv and mLvIcon are filled in from the grade.
 */
public class CompetitionHistoryListBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String quarterScore;
    public String award;
    public String address;
    public int grade;
    public int channel;
    /**
     * Not filled by parsing or by this class; null until other code derives it from grade.
     */
    public String mLv;
    public String mLvIcon;
}
