/*
 * Builds each danmaku line as a fresh TextView from a chat message, filling the live_chat_line
 * string with the sender's nickName and content.
 */
package com.selrivel.mwbox.widget.xdanmuku;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveChatBean;

/**
 * Makes the view of a danmaku line: the user's name and words in white.
 */
public class DanmuAdapter {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    public View getView(LiveChatBean bean) {
        TextView view = new TextView(context);
        view.setText(context.getString(R.string.live_chat_line, bean.nickName, bean.content));
        view.setTextColor(Color.WHITE);
        // A black shadow of radius 2, offset 1 px right and down, keeps the white text readable
        // over light backgrounds.
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        return view;
    }
}
