/*
 * Binds a BannerBean to a game tab cell, showing the activity name and the image from imageUrl,
 * with the home placeholder while the image loads and if it fails.
 */
package com.selrivel.mwbox.ui.game.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import util.ImageLoader;

public class GameTabAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public GameTabAdapter() {
        super(R.layout.item_game_tab);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerBean item) {
        holder.addTextNull(R.id.tv_title, item.activityName);
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageLoader.loadImage(imageView, item.imageUrl, R.mipmap.home_default, R.mipmap.home_default);
    }
}
