/*
 * A row of round avatars, rebuilt from scratch on each setAvatar call. It adds one head per
 * non-null player, sized by R.dimen.player_head, and loads each image with the default head as
 * both placeholder and error image.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

import util.ImageLoader;

/**
 * The heads of the machine's players, shown only when a seat is taken.
 */
public class GamePlayerAvatarView extends LinearLayout {
    public GamePlayerAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(List<DeviceUserBean> players) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.player_head);
        // A null list or null entries add no view; for example, [a, null, b] gives two heads.
        for (int i = 0; players != null && i < players.size(); i++) {
            if (players.get(i) != null) {
                CircleImageView head = new CircleImageView(getContext());
                addView(head, new LayoutParams(size, size));
                ImageLoader.load(head, players.get(i).userImage, R.mipmap.user_head, R.mipmap.user_head);
            }
        }
        // The row becomes INVISIBLE rather than GONE when no seat is taken, so it keeps its space.
        setVisibility(getChildCount() > 0 ? VISIBLE : INVISIBLE);
    }
}
