/*
 * A timed gift offer with countdown fields. sysTime and endTime come from the server, and
 * mSystemTimeApp is the phone time when the answer arrived. setEndTime turns these into the mDay
 * to mSS strings, and getGifNew reads one tier of a several-tier offer.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;
import java.util.List;

/**
 * A timed gift offer (chargeFlag 0 morning, 1 new user, 2 refuel); the tiers of a several-tier
 * offer are in chargeList.
 */
public class GiftNewUserBean implements Serializable {
    public int chargeFlag;
    public String imageShowUrl;
    public String imageUrl;
    public String amount;
    public String amountScore;
    public String discounts;
    public String teamCard;
    public String dareNum;
    public String chargeId;
    public String chargeDesc;
    public String tabTypeDesc;
    public boolean limitFlag, mNewUserDeposit;
    public long sysTime;
    public long endTime;
    public long mSystemTimeApp;
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;
    public List<GiftNewUserBean> chargeList;

    /** The tier at index, or null when there is none. */
    public GiftNewUserBean getGifNew(int index) {
        return chargeList != null && index < chargeList.size() ? chargeList.get(index) : null;
    }

    /** The time left at now (the phone's ms) in two-digit days, hours, minutes and seconds; all 00 once over. */
    public void setEndTime(long now) {
        // Example: endTime 100000000, sysTime 10000000 and 2000 ms elapsed on the phone leave
        // 88000 s, shown as 01, 00, 26, 40. Days are not capped, so 100 days shows as "100".
        long left = Math.max(0, endTime - sysTime - (now - mSystemTimeApp)) / 1000;
        mDay = String.format("%02d", left / 86400);
        mHH = String.format("%02d", left / 3600 % 24);
        mMM = String.format("%02d", left / 60 % 60);
        mSS = String.format("%02d", left % 60);
    }
}
