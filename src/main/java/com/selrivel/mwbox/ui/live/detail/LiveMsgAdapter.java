/*
 * Keeps the live room's chat lines in the adapter's own list. addChat appends a line and reveals
 * it, and the status methods change the lines' beans in place.
 */
package com.selrivel.mwbox.ui.live.detail;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveChatBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * The chat of a live room: each line shows the user's name and words; a new line scrolls into view.
 */
public class LiveMsgAdapter extends BaseQuickAdapter<LiveChatBean, BaseViewHolder> {
    public LiveMsgAdapter() {
        super(R.layout.item_live_msg);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveChatBean item) {
        holder.addTextNull(R.id.tv_msg, holder.itemView.getContext().getString(R.string.live_chat_line, item.nickName, item.content));
    }

    public void addChat(LiveChatBean bean) {
        // The new line takes the list's last index. With 4 lines already, it lands at 4 and the
        // list scrolls to 4. Without an attached RecyclerView, only the insert is reported.
        getData().add(bean);
        notifyItemInserted(getData().size() - 1);
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(getData().size() - 1);
        }
    }

    /** Marks the user's lines muted (1) or speaking (0), for the user dialog opened from them. */
    public void updateLiveStatus(String userId, int liveStatus) {
        // Only the beans change; no row is redrawn. userId must not be null, while a line with no
        // userId never matches.
        for (LiveChatBean bean : getData()) {
            if (userId.equals(bean.userId)) {
                bean.liveStatus = liveStatus;
            }
        }
    }

    public void updateUserStatus(String userId, int liveStatus) {
        updateLiveStatus(userId, liveStatus);
    }
}
