/*
 * Plain holder of one rank row, with its grade and position.
 */
package com.selrivel.mwbox.bean.game;

/**
 * One row of the elite rank list.
 */
public class LiveRankBean {
    public String userNick, score, mNumTip, mLv;
    public int grade, rankIndex, mLvIcon;
}
