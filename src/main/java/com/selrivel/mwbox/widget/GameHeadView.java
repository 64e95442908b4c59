/*
 * Header text for a room, filled from the room_head string with the room number and the number of
 * users in the list.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

/**
 * The room's header: its number and how many watch it. Bound to show, it is selected and shown.
 */
public class GameHeadView extends RefreshView {
    public GameHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(boolean show, List<DeviceUserBean> roomInfo, String roomNum) {
        setSelected(show);
        // INVISIBLE rather than GONE keeps the header's space in the layout while it is hidden.
        setVisibility(show ? VISIBLE : INVISIBLE);
        // A null list counts as 0 watchers.
        setContent(getContext().getString(R.string.room_head, roomNum, roomInfo == null ? 0 : roomInfo.size()));
    }
}
