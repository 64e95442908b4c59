/*
 * Holds one hot-player row's nickname, head and state views. They are looked up by id once, in the
 * constructor, so binding code reuses them instead of searching again.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * A hot player's views: nickname, head and state picture.
 */
public class GameUserViewHolder extends BaseViewHolder {
    public RefreshView tvNick;
    public ImageView ivHead, ivState;

    public GameUserViewHolder(View itemView) {
        super(itemView);
        tvNick = getView(R.id.tv_nick);
        ivHead = getView(R.id.civ_head);
        ivState = getView(R.id.iv_state);
    }
}
