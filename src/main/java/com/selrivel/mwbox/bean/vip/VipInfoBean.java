/*
 * Holds the VIP rank. saveLevelData copies grade into the app config's vipGrade.
 */
package com.selrivel.mwbox.bean.vip;

import com.selrivel.mwbox.app.App;

/**
 * The player's VIP rank (name and badge) and grade.
 */
public class VipInfoBean {
    public String rankUrl, rankName, grade;

    public void saveLevelData() {
        // This overwrites the config value on every call, including with null when grade is unset.
        App.getConfig().vipGrade = grade;
    }
}
