/*
 * Binds one row of a past-season leaderboard. The displayed rank comes from the row's adapter
 * position, so the list must arrive sorted by rank. The top three rows get their own colour,
 * background and head-wear frame. Other rows use a common colour and a background on even ranks
 * only. Level text, level icon and the user-info line are shown as the presenter prepared them.
 * ViewHolder looks up every child view once, at construction.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import util.ImageLoader;

/**
 *
 * 往期赛况（新）
 */
public class CompetitionHistoryNewAdapter extends BaseQuickAdapter<CompetitionHistoryListBean, CompetitionHistoryNewAdapter.ViewHolder> {

    /**
     * Set by the activity when it creates the adapter; nothing in this class reads it.
     */
    public String quarterTime;

    public CompetitionHistoryNewAdapter() {
        super(R.layout.item_competition_history);
    }

    @Override
    public void convert(@NonNull ViewHolder viewHolder, CompetitionHistoryListBean competitionHistoryListBean) {
        // Position 0 is rank 1.
        int rank = viewHolder.getAdapterPosition() + 1;
        // Ranks below 10 get a leading zero, so 7 shows as "07", while 12 and 100 show as they
        // are.
        viewHolder.tvRank.setTextValue(rank >= 10 ? String.valueOf(rank) : String.format("0%s", rank));
        viewHolder.tvNum.setTextValue(competitionHistoryListBean.quarterScore);
        ImageLoader.loadCircleImage(viewHolder.civHead, competitionHistoryListBean.userPic);
        viewHolder.tvName.setTextValue(competitionHistoryListBean.nickName);
        ImageLoader.loadImage(viewHolder.ivScore, R.mipmap.gt_bm1);
        // The level block is always hidden; ivLevel and tvLevel are never bound.
        viewHolder.llLevel.setVisibility(View.GONE);
        viewHolder.tvUserData.setTextValue(competitionHistoryListBean.address);
        viewHolder.tvScore.setTextValue(competitionHistoryListBean.award);
        // A grade of 0 hides the level block with INVISIBLE rather than GONE, so it still takes up
        // space and the row layout stays the same.
        if (competitionHistoryListBean.grade == 0) {
            viewHolder.llLv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llLv.setVisibility(View.VISIBLE);
            viewHolder.tvLv.setTextValue(competitionHistoryListBean.mLv);
            ImageLoader.loadImage(viewHolder.ivLv, competitionHistoryListBean.mLvIcon);
        }

        // Every branch sets the rank colour, the score colour, the background and the frame,
        // because holders are recycled. A holder reused from rank 1 for rank 5 would otherwise
        // keep the red text and the first-place frame.
        if (rank == 1) {
            viewHolder.tvRank.setTextColor(getColor(R.color.color_FF2C00));
            viewHolder.tvNum.setTextColor(getColor(R.color.color_FF2C00));
            ImageLoader.loadImage(viewHolder.ivBg, R.mipmap.cp_i1);
            ImageLoader.loadImage(viewHolder.civHeadWear, R.mipmap.cp_l1);
        } else if (rank == 2) {
            viewHolder.tvRank.setTextColor(getColor(R.color.color_DF9C01));
            viewHolder.tvNum.setTextColor(getColor(R.color.color_DF9C01));
            ImageLoader.loadImage(viewHolder.ivBg, R.mipmap.cp_i2);
            ImageLoader.loadImage(viewHolder.civHeadWear, R.mipmap.cp_l2);
        } else if (rank == 3) {
            viewHolder.tvRank.setTextColor(getColor(R.color.color_01DFCC));
            viewHolder.tvNum.setTextColor(getColor(R.color.color_01DFCC));
            ImageLoader.loadImage(viewHolder.ivBg, R.mipmap.cp_i3);
            ImageLoader.loadImage(viewHolder.civHeadWear, R.mipmap.cp_l3);
        } else {
            viewHolder.tvRank.setTextColor(getColor(R.color.color_CCFFFFFF));
            viewHolder.tvNum.setTextColor(getColor(R.color.color_CCFFFFFF));

            // Among ranks 4 and above, even ranks get the striped background. For example, rank 4
            // gets it and rank 5 has its image cleared.
            if (rank % 2 == 0) {
                ImageLoader.loadImage(viewHolder.ivBg, R.drawable.br_2e284060);
            } else {
                // Resource id 0 clears any background left over from an earlier binding of this
                // recycled holder.
                viewHolder.ivBg.setImageResource(0);
            }

            // Only the top three rows have a frame, so it is cleared for every other row.
            viewHolder.civHeadWear.setImageResource(0);
        }
    }

    /**
     * Caches every child view of item_competition_history so convert does not search the tree on
     * each bind.
     */
    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView ivBg;
        public RefreshView tvRank;
        public RefreshView tvNum;
        public CircleImageView civHead;
        public CircleImageView civHeadWear;
        public RefreshView tvName;
        public View llLevel;
        public AppCompatImageView ivLevel;
        public RefreshView tvLevel;
        public View llLv;
        public AppCompatImageView ivLv;
        public RefreshView tvLv;
        public RefreshView tvUserData;
        public RefreshView tvScore;
        public AppCompatImageView ivScore;

        public ViewHolder(View itemView) {
            super(itemView);

            ivBg = itemView.findViewById(R.id.iv_bg);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvNum = itemView.findViewById(R.id.tv_num);
            civHead = itemView.findViewById(R.id.civ_head);
            civHeadWear = itemView.findViewById(R.id.civ_head_wear);
            tvName = itemView.findViewById(R.id.tv_name);
            llLevel = itemView.findViewById(R.id.ll_level);
            ivLevel = itemView.findViewById(R.id.iv_level);
            tvLevel = itemView.findViewById(R.id.tv_level);
            llLv = itemView.findViewById(R.id.ll_lv);
            ivLv = itemView.findViewById(R.id.iv_lv);
            tvLv = itemView.findViewById(R.id.tv_lv);
            tvUserData = itemView.findViewById(R.id.tv_user_data);
            tvScore = itemView.findViewById(R.id.tv_score);
            ivScore = itemView.findViewById(R.id.iv_score);
        }
    }
}
