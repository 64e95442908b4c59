/*
 * Binds one DeviceLitBean per row. The name and in-room count are always bound. When the layout
 * has ll_rate, the row also gets the rate text, up to five seat states and the click targets. Each
 * seat's state text is chosen from the bean's usable, entered and card checks.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * The machines of a game tab (gameValue: the tab's game ids): name and people in the room and,
 * where the item layout has them, the rate, elite rank, seat states and more buttons, whose taps
 * go to the child click listener.
 */
public class GameListAdapter extends BaseQuickAdapter<DeviceLitBean, BaseViewHolder> {
    /**
     * These are seat views by index: seat i+1 uses STATES[i], so seat 1 is ll1_state.
     */
    private static final int[] STATES = {R.id.ll1_state, R.id.ll2_state, R.id.ll3_state, R.id.ll4_state, R.id.ll5_state};
    /** Set once the list has had its first answer. */
    public boolean loaded;

    public GameListAdapter(Context context, int layoutResId, String gameValue) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceLitBean item) {
        holder.addTextNull(R.id.tv_name, item.gameName);
        // An empty inRoom shows 0.
        holder.addTextNull(R.id.tv_room, mContext.getString(R.string.game_in_room, TextUtils.isEmpty(item.inRoom) ? "0" : item.inRoom));
        // Layouts without ll_rate get only the name and room, because everything after this reads
        // views that only the full layout has.
        if (holder.getView(R.id.ll_rate) == null) {
            return;
        }
        // An empty ratio shows 1, and any '+' is stripped, so "+1.5" shows 1.5.
        holder.addTextNull(R.id.ll_rate, mContext.getString(R.string.game_rate, TextUtils.isEmpty(item.levelRatio) ? "1" : item.levelRatio.replace("+", "")));
        for (int i = 0; i < STATES.length; i++) {
            TextView state = holder.getView(STATES[i]);
            // Seats past the bean's seat count are hidden. With 3 seats, ll1 to ll3 show and ll4
            // and ll5 are gone, though all five still get text.
            state.setVisibility(i < item.getSeats().size() ? View.VISIBLE : View.GONE);
            // The checks run in order: a seat that is not usable shows game_tip7; otherwise an
            // entered seat shows game_tip8; otherwise a non-zero card id shows game_tip14;
            // otherwise the seat shows game_free.
            state.setText(!item.isGameUsable(i + 1) ? R.string.game_tip7 : item.isGameEntFlag(i + 1) ? R.string.game_tip8
                    : item.getCardId(i + 1) != 0 ? R.string.game_tip14 : R.string.game_free);
        }
        // All five state views are registered even when hidden, so taps reach the child click
        // listener by view id.
        holder.addOnClickListener(R.id.ll_rate, R.id.ll_elite_rank, R.id.tv_more, STATES[0], STATES[1], STATES[2], STATES[3], STATES[4]);
    }
}
