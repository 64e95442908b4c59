/*
 * Shows VIP tasks, where taskReceive sets the button: 2 is claimable, 3 is claimed, and any other
 * value is unfinished. markVipReceived turns one task to 3 after its claim.
 */
package com.selrivel.mwbox.ui.vip;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * The VIP tasks: name, reward, and tv_receive to claim a finished one.
 */
public class VipAdapter extends BaseQuickAdapter<VipTaskItemBean, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_vip_task);
    }

    @Override
    public void convert(BaseViewHolder helper, VipTaskItemBean item) {
        helper.addTextNull(R.id.tv_name, item.name);
        helper.addTextNull(R.id.tv_coin, "+" + item.score);
        int text = item.taskReceive == 2 ? R.string.vip_receive : item.taskReceive == 3 ? R.string.task_complete : R.string.vip_unfinished;
        helper.addTextNull(R.id.tv_receive, mContext.getString(text));
        // Only a claimable task's button is selected.
        helper.getView(R.id.tv_receive).setSelected(item.taskReceive == 2);
        // Taps on tv_receive go to the adapter's child-click handling, whatever the task's state.
        helper.addOnClickListener(R.id.tv_receive);
    }

    public void markVipReceived(String taskId) {
        for (int i = 0; i < getDataSize(); i++) {
            // Only the first task with that id changes; an unknown id changes nothing.
            if (getData().get(i).id.equals(taskId)) {
                getData().get(i).taskReceive = 3;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }
}
