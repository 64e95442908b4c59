/*
 * Binds each public team to a row. The row shows the team size, the coin room, a count of members
 * against team size, and four avatar slots filled from the team's users, with placeholders for
 * open seats.
 */
package com.selrivel.mwbox.ui.game.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import util.ImageLoader;

public class GameTeamAdapter extends BaseQuickAdapter<TeamPublicBean, BaseViewHolder> {

    public GameTeamAdapter() {
        super(R.layout.item_game_team);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TeamPublicBean item) {
        holder.addTextNull(R.id.tv_total, String.format("%s人组", item.teamNumber));
        holder.addTextNull(R.id.tv_coin, String.format("%s币房", item.teamCoin));
        RefreshView textView = holder.getView(R.id.tv_num);
        // Only the digits of the member count are colored. For example, 3 members in a team of 4
        // shows "3/4" with 1 colored character, and 12 members would color 2.
        textView.setColorText(0, String.valueOf(item.getUserSize()).length(), getColor(R.color.color_0079FF),
                String.format("%1$s/%2$s", item.getUserSize(), item.teamNumber));

        CircleImageView iv1Head = holder.getView(R.id.civ1_head);
        CircleImageView iv2Head = holder.getView(R.id.civ2_head);
        CircleImageView iv3Head = holder.getView(R.id.civ3_head);
        CircleImageView iv4Head = holder.getView(R.id.civ4_head);
        // The row has exactly four slots; getUserBean(i) is read for slots 0 to 3 and a missing
        // user leaves its slot empty.
        setUserHead(iv1Head, item, item.getUserBean(0), 1);
        setUserHead(iv2Head, item, item.getUserBean(1), 2);
        setUserHead(iv3Head, item, item.getUserBean(2), 3);
        setUserHead(iv4Head, item, item.getUserBean(3), 4);
    }

    private void setUserHead(CircleImageView imageView, TeamPublicBean bean, TeamUserBean userBean, int position) {
        if (userBean != null) {
            imageView.setVisibility(View.VISIBLE);
            // An empty userPic loads the default head directly instead of requesting an image.
            if (userBean.userPic.isEmpty()) {
                ImageLoader.loadResource(imageView, R.mipmap.user_head);
            } else {
                ImageLoader.loadImage(imageView, userBean.userPic, R.mipmap.user_head, R.mipmap.user_head);
            }
        } else {
            // An empty slot inside the team size shows the open-seat image; slots beyond it are
            // invisible but keep their space. For example, with teamNumber 2, slots 3 and 4 are
            // hidden.
            if (bean.teamNumber >= position) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(imageView, R.mipmap.team_user);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
