/*
 * Binds each DeviceUserBean of the notice panel to one item_notice_user row. The row's
 * tv_notice_user shows the user's nickname, and the row holds nothing else.
 */
package com.selrivel.mwbox.ui.game.tbj;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * The names of the users in the notice panel.
 */
public class NoticeUserAdapter extends BaseQuickAdapter<DeviceUserBean, BaseViewHolder> {
    public NoticeUserAdapter() {
        super(R.layout.item_notice_user);
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceUserBean item) {
        holder.addTextNull(R.id.tv_notice_user, item.userNick);
    }
}
