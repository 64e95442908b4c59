package com.selrivel.mwbox.widget.bannerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one page of a BannerViewPager.
 */
public abstract class BaseBannerAdapter<T> {
    public abstract View createView(ViewGroup parent, T data, int position);
}
