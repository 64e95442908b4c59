/*
 * Builds one ImageView per gift offer for the banner pager, stretched with FIT_XY to fill the
 * page. It loads the offer's imageShowUrl, passing R.mipmap.empty for both of ImageLoader's
 * resource arguments.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;

import util.ImageLoader;

/**
 * The pages of a game room's gift banner: each offer's banner picture.
 */
public class BannerGameGiftKAdapter extends BaseBannerAdapter<GiftNewUserBean> {
    @Override
    public View createView(ViewGroup parent, GiftNewUserBean data, int position) {
        // Each call creates a new view, and position is not used.
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadUrl(view, data.imageShowUrl, R.mipmap.empty, R.mipmap.empty);
        return view;
    }
}
