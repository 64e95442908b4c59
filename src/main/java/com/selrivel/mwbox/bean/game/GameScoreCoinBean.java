/*
 * Holds the player's counters. The init methods overwrite the string fields in place with
 * formatted text, so run one of them only once per answer.
 */
package com.selrivel.mwbox.bean.game;

import util.IntParseUtils;
import util.PrefsUtils;

/**
 * The player's coins, score and rank level (rankId, checked against a room's gameRankId).
 */
public class GameScoreCoinBean {
    public String gameCoin, gameScore;
    public int rankId;

    /**
     * Uses the plain formatNum form, not the shortened header form.
     */
    public void initScoreCoinBean() {
        initScoreCoinBean(false);
    }

    /** Missing counters read 0; with format, large ones are shortened for the header. */
    public void initScoreCoinBean(boolean format) {
        gameCoin = format ? IntParseUtils.formatNumber(gameCoin) : IntParseUtils.formatNum(gameCoin);
        gameScore = format ? IntParseUtils.formatNumber(gameScore) : IntParseUtils.formatNum(gameScore);
    }

    /** Keeps the rank level in the preferences. */
    public void setSpLevel() {
        // Kept under the key user_key_level, so other code can read the level without this bean.
        PrefsUtils.putInt("user_key_level", rankId);
    }
}
