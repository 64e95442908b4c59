/*
 * A plain banner record with two helpers: one moves the server end time onto the phone clock, and
 * one picks out super-card links.
 */
package com.selrivel.mwbox.bean.base;

/**
 * A banner or shortcut entry: picture, title and the link it opens; ads carry start and end times.
 */
public class BannerBean {
    public String activityName, activityTitle, imageUrl, html5Url, currentTime, endTime;
    public int type, showType;
    public long mCurrentTime, mEndTime, mSystemTime;

    /** Moves the end time onto the phone's clock, taking the server's currentTime as now. */
    public void setBannerTime(long now) {
        // Example: server now 1000, end 5000, phone now 2000 gives 6000, which keeps 4000 ms left.
        // Each call shifts again, so call it once.
        mEndTime = now + mEndTime - mCurrentTime;
    }

    /** A super-card offer: opened in the app once the card check answers. */
    public boolean isSuperCard() {
        // A case-sensitive test for "superCard" anywhere in the URL; a null URL is false.
        return html5Url != null && html5Url.contains("superCard");
    }
}
