/*
 * Shows the sign-in grid and forwards taps to TaskBaseActivity.signClick, which the activity
 * supplies through setSignListener. markSignToday then flips the first unsigned cell without
 * reloading the list.
 */
package com.selrivel.mwbox.ui.task.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean.SignScore;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

/**
 * The sign grid, one cell per day with its reward; a tap signs in while the sign button allows it.
 */
public class TaskSignAdapter extends BaseQuickAdapter<SignScore, BaseViewHolder> {
    private TaskBaseActivity<?> listener;

    public TaskSignAdapter() {
        super(R.layout.item_task_sign);
        setOnItemClickListener((adapter, view, position) -> {
            // Taps before setSignListener, or while signButton is disabled, do nothing.
            if (listener != null && listener.signButton.isEnabled()) {
                listener.signClick(view);
            }
        });
    }

    public void setSignListener(TaskBaseActivity<?> listener) {
        this.listener = listener;
    }

    public void setScore(List<SignScore> score) {
        notifyDataChanged(true, score);
    }

    @Override
    public void convert(BaseViewHolder helper, SignScore item) {
        // Positions include headers, so with one header the cell at adapter position 3 is day 3.
        int day = helper.getBindingAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.addTextNull(R.id.tv_name, mContext.getString(R.string.task_sign_day, day));
        // A signed day shows the signed label in place of its score.
        helper.addTextNull(R.id.tv_coin, item.sign ? mContext.getString(R.string.task_signed) : "+" + item.score);
        helper.itemView.setSelected(item.sign);
    }

    /** Today's cell, the first one not signed, shows as signed. */
    public void markSignToday() {
        for (int i = 0; i < getDataSize(); i++) {
            if (!getData().get(i).sign) {
                getData().get(i).sign = true;
                // The header offset turns the data index into the adapter position. With one
                // header, data index 2 is position 3.
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }
}
