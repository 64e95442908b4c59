/*
 * Holds the live list answer and copies its parts onto liveInfo, which then carries them by
 * itself.
 */
package com.selrivel.mwbox.bean.game;

/**
 * The live list's answer: the live room, its deposit offer and its gift time.
 */
public class LiveInfoBaseBean {
    public LiveInfoBean liveInfo;
    public LiveDepositBean gameDeposit;
    public int liveGiftStatus;
    public long liveGiftTime;
    public long sysTime;

    /** Moves the offer and the gift time into liveInfo, with the phone's time of this answer for the countdowns. */
    public void setLiveData() {
        // liveInfo must not be null here. A missing gameDeposit leaves mGameDepositBean null.
        liveInfo.mGameDepositBean = gameDeposit;
        liveInfo.mLiveGiftStatus = liveGiftStatus;
        liveInfo.mLiveGiftTime = liveGiftTime;
        liveInfo.mLiveNowTime = sysTime;
        // Every gift gets the same phone time, so GiftNewUserBean.setEndTime measures the elapsed
        // time from this answer.
        liveInfo.mSystemTime = System.currentTimeMillis();
        if (liveInfo.giftList != null) {
            for (GiftNewUserBean gift : liveInfo.giftList) {
                gift.mSystemTimeApp = liveInfo.mSystemTime;
            }
        }
    }
}
