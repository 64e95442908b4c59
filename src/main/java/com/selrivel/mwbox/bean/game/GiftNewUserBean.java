package com.selrivel.mwbox.bean.game;

import java.util.List;
import java.util.Locale;

/**
 * A gift offer (one tier, or the summary holding the tiers in chargeList) with the time left.
 */
public class GiftNewUserBean {
    public String imageShowUrl, imageUrl, amount, amountScore, teamCard, dareNum, discounts, chargeId, chargeDesc, tabTypeDesc;
    public String mDay, mHH, mMM, mSS;
    /** Server times (ms): its clock when the offer came, read on the phone at mSystemTimeApp. */
    public long sysTime, endTime, mSystemTimeApp;
    public boolean limitFlag, mNewUserDeposit;
    public List<GiftNewUserBean> chargeList;

    public GiftNewUserBean getGifNew(int index) {
        return chargeList != null && index < chargeList.size() ? chargeList.get(index) : null;
    }

    /** Works out the days, hours, minutes and seconds left at the phone's time now. */
    public void setEndTime(long now) {
        long left = Math.max(0, endTime - sysTime - (now - mSystemTimeApp)) / 1000;
        mDay = String.valueOf(left / 86400);
        mHH = String.format(Locale.CHINA, "%02d", left / 3600 % 24);
        mMM = String.format(Locale.CHINA, "%02d", left / 60 % 60);
        mSS = String.format(Locale.CHINA, "%02d", left % 60);
    }
}
