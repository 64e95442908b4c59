/*
 * Binds weekly task beans into the same item_task row layout as the daily list, showing name,
 * score, and finishNum over finishQuota. The state button follows finish and finishReceive, and
 * its taps reach TaskActivity's onWeekItemChildClick. markWeekTaskReceived marks one bean claimed
 * after the presenter reports success and redraws that row.
 */
package com.selrivel.mwbox.ui.task.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import util.ImageLoader;

/**
 * Unlike the daily adapter, this has no vip/coin mode branch; the icon and title always come from
 * the bean.
 */
public class TaskWeekAdapter extends BaseQuickAdapter<TaskInfoWeekBean, BaseViewHolder> {

    public TaskWeekAdapter() {
        super(R.layout.item_task);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoWeekBean item) {
        // 线
        helper.setVisible(R.id.v_line, helper.getAdapterPosition() != getDataSize() - 1);
        // Type 1 uses tz_cs and type 11 uses mgc_team1, while every other type uses gt_va.
        if (item.taskType == 1) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.tz_cs);
        } else if (item.taskType == 11) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.mgc_team1);
        } else {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.gt_va);
        }
        helper.addTextNull(R.id.tv_name, item.name);
        helper.addTextNull(R.id.tv_coin, String.format("+%s", item.score));
        helper.addTextNull(R.id.tv_progress, String.format("%1$s/%2$s", item.finishNum, item.finishQuota));
        ImageLoader.load((ImageView) helper.getView(R.id.iv_image), item.mIcon);
        RefreshView tvState = helper.getView(R.id.tv_state);
        // Not finished shows the to-complete button, finished but unreceived shows the claim
        // button, and both true shows the complete state.
        if (item.finish) {
            if (item.finishReceive) {
                //完成任务
                tvState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.r15_1fffffff));
                tvState.setTextColor(getColorById(R.color.color_FFFFFF));
                //完成
                tvState.setText(getStringById(R.string.task_complete));
            } else {
                //可领取
                tvState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.r15_ff761c));
                tvState.setTextColor(getColorById(R.color.color_FFFFFF));
                //领取
                tvState.setText(getStringById(R.string.vip_receive));
            }
        } else {
            //去完成
            tvState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.r15_00c6a0));
            tvState.setTextColor(getColorById(R.color.color_000000));
            tvState.setText(getStringById(R.string.task_to_complete));
        }
        helper.addOnClickListener(R.id.tv_state);
    }

    /**
     * 领取完成
     */
    public void markWeekTaskReceived(int taskType) {
        // Only the first bean with a matching taskType gets finishReceive set; an empty list or no
        // match leaves the list untouched. Adding the header count turns the data index into an
        // adapter position.
        int position = -1;
        if (getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                TaskInfoWeekBean task = getData().get(i);
                if (taskType == task.taskType) {
                    position = i;
                    task.finishReceive = true;
                    break;
                }
            }
            if (position != -1) {
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        }
    }

    private int getColorById(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    private String getStringById(int id) {
        return mContext.getString(id);
    }
}
