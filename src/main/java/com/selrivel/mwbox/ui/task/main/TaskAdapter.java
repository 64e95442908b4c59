/*
 * Binds daily task beans into item_task rows: divider, icons, title, reward, progress, and a state
 * button whose look follows done and received. The state button is registered for child clicks, so
 * taps reach TaskActivity's onTaskItemChildClick. markTaskFinished flips one bean after a claim
 * and redraws only that row.
 */
package com.selrivel.mwbox.ui.task.main;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import util.ImageLoader;

/**
 * 每日
 */
public class TaskAdapter extends BaseQuickAdapter<TaskInfoBaseBean, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoBaseBean item) {
        // 线
        helper.setVisible(R.id.v_line, helper.getAdapterPosition() != getDataSize() - 1);
        // When both vip mode and coin mode are on, every row gets the same vip_coin icon and a
        // fixed title instead of the task's own icon and title.
        if (App.getConfig().isVipMode && App.getConfig().isCoinMode) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), 0);
            //图标
            ImageLoader.load((ImageView) helper.getView(R.id.iv_image), R.mipmap.vip_coin);
            //标题
            helper.addTextNull(R.id.tv_name, "完成任务");
        } else {
            // 图片
            if (item.taskType == 25) {
                ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.mgc_team1);
            } else if (item.taskType == 15) {
                ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.tz_cs);
            } else {
                ImageLoader.load((ImageView) helper.getView(R.id.iv_coin), R.mipmap.gt_va);
            }
            //图标
            ImageLoader.load((ImageView) helper.getView(R.id.iv_image), item.mIcon);
            //标题
            helper.addTextNull(R.id.tv_name, item.taskTitle);
        }
        //奖励
        helper.addTextNull(R.id.tv_coin, String.format("+%s", item.taskScore));
        //进度
        helper.addTextNull(R.id.tv_progress, String.format("%1$s/%2$s", item.taskTotal, item.taskTotalNum));
        RefreshView tvState = helper.getView(R.id.tv_state);
        // done false means "去完成". done true with received false means claimable. Both true means
        // done.
        if (item.done) {
            if (item.received) {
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
        // Without this registration the tv_state tap never reaches the activity's child-click
        // handler.
        helper.addOnClickListener(R.id.tv_state);
    }

    /**
     * 任务完成
     */
    public void markTaskFinished(int taskType) {
        // Only the first bean with a matching taskType changes, and it sets received, so the row
        // redraws as complete. An empty list or no match changes nothing. The header count is
        // added because notifyItemChanged takes adapter positions, which include headers.
        int position = -1;
        if (getDataSize() > 0) {
            for (int i = 0; i < getDataSize(); i++) {
                TaskInfoBaseBean task = getData().get(i);
                if (taskType == task.taskType) {
                    position = i;
                    task.received = true;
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
