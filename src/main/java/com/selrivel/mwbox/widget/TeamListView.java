/*
 * A horizontal RecyclerView that shows TeamPublicBean items through its own GameTeamAdapter.
 * setData hands the list to the adapter. The click listener is wrapped so that callers receive the
 * team instead of a position.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.ui.game.main.GameTeamAdapter;

import java.util.List;

/**
 * The row of public teams to join; a tap hands the team to the listener.
 */
public class TeamListView extends RecyclerView {
    private final GameTeamAdapter adapter = new GameTeamAdapter();

    public TeamListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal left-to-right order.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setData(List<TeamPublicBean> teams) {
        // true replaces the current list instead of appending to it.
        adapter.notifyDataChanged(true, teams);
    }

    public int getDataSize() {
        return adapter.getDataSize();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The team is looked up from the position when the tap happens, so it matches the data
        // held at that moment.
        adapter.setOnItemClickListener((a, view, position) -> listener.onItemClick(adapter.getItem(position)));
    }

    /** Called with the team tapped. */
    public interface OnItemClickListener {
        void onItemClick(TeamPublicBean team);
    }
}
