/*
 * Plain holder of a prize win's strings, plus the mAnim flag.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A prize won, for the congratulation line; mAnim is set once it has flown by.
 */
public class GameGxBean {
    public String userId, userNick, gameType, createTime, goldName;
    public boolean mAnim;
}
