/*
 * Binds device users to a row showing nickname, avatar, optional head wear and an animated state
 * GIF. stopGifs, which the home screen calls when hidden, stops those GIFs in the rows that are
 * currently bound.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import util.ImageLoader;

public class GameUserAdapter extends BaseQuickAdapter<DeviceUserBean, GameUserViewHolder> {

    public GameUserAdapter() {
        super(R.layout.item_game_user);
    }

    @Override
    public void convert(@NonNull GameUserViewHolder holder, DeviceUserBean item) {
        holder.tvNick.showText(item.userNick);
        CircleImageView ivHeadWear = holder.getView(R.id.civ_head_wear);
        // A head wear resource of 0 means none; INVISIBLE keeps the row layout the same width.
        if (item.mHeadWear == 0) {
            ivHeadWear.setVisibility(View.INVISIBLE);
        } else {
            ivHeadWear.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivHeadWear, item.mHeadWear);
        }
        ImageLoader.loadImage(holder.ivHead, item.userImage, R.mipmap.user_head, R.mipmap.user_head);
        // Every bound row loads the animated state drawable, which is why stopGifs is needed when
        // the screen is hidden.
        ImageLoader.loadGif(holder.ivState, R.drawable.gm_state);
    }

    public void stopGifs() {
        try {
            if (getRecyclerView() != null && getDataSize() > 0) {
                for (int i = 0; i < getDataSize(); i++) {
                    // findViewHolderForAdapterPosition returns null for rows that are not bound on
                    // screen, so only visible rows are stopped.
                    GameUserViewHolder holder = (GameUserViewHolder) getRecyclerView().findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        if (holder.ivState != null) {
                            if (holder.ivState.getDrawable() != null) {
                                if (holder.ivState.getDrawable() instanceof GifDrawable) {
                                    GifDrawable drawable = (GifDrawable) holder.ivState.getDrawable();
                                    if (drawable != null) {
                                        drawable.stop();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while stopping is printed and ignored, so hiding the screen never fails
            // here.
            e.printStackTrace();
        }
    }
}
