/*
 * Plain holder of a round result. Amounts are strings as sent; dareFlag and cardType are int
 * codes.
 */
package com.selrivel.mwbox.bean.game;

/**
 * The result of a round: the user's score and coins, what the round won and the dare state.
 */
public class ScoreCoinBean {
    public String totalScore;
    public String coin;
    public String mac;
    public int dareFlag;
    public String score;
    public int cardType;
    public String giveScore;
    public String cardRate;
}
