/*
 * Live room data holder. It is Serializable, so it and its offers can be put into an Intent. The
 * m-fields keep their default values until setLiveData runs.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;
import java.util.List;

/**
 * A live room of the live list; the m-fields are filled by LiveInfoBaseBean.setLiveData.
 */
public class LiveInfoBean implements Serializable {
    public String id;
    public int liveStatus;
    public String liveUrl;
    public String liveUserId;
    public int mLiveUserFlag;
    public String gameName;
    public String liveName;
    public String liveDesc;
    public String liveImage;
    public String liveTime;
    public String liveEndTime;
    public String remark;
    public int giftStatus;
    /** The gift offers of the game rooms' banner. */
    public List<GiftNewUserBean> giftList;
    /**
     * Null until setLiveData runs, and still null when the answer had no gameDeposit.
     */
    public LiveDepositBean mGameDepositBean;
    public int mLiveGiftStatus;
    /** Server time of the answer, the phone's time when it came, and the end of the gift time (ms). */
    public long mLiveNowTime;
    public long mSystemTime;
    public long mLiveGiftTime;
}
