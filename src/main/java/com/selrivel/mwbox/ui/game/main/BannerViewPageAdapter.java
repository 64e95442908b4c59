/*
 * Builds one centre-cropped ImageView per banner for the hall's carousel. It loads banner.imageUrl
 * through ImageLoader, with home_default passed for both of its resource arguments.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;

import util.ImageLoader;

/**
 * The pages of the hall's image carousel: one picture per banner.
 */
public class BannerViewPageAdapter extends BaseBannerAdapter<BannerBean> {
    public BannerViewPageAdapter(BannerViewPager<BannerBean> pager) {
    }

    @Override
    public View createView(ViewGroup parent, BannerBean banner, int position) {
        ImageView image = new ImageView(parent.getContext());
        // CENTER_CROP keeps the picture's ratio and crops the overflow, unlike the FIT_XY stretch
        // of the gift banner.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrl(image, banner.imageUrl, R.mipmap.home_default, R.mipmap.home_default);
        return image;
    }
}
