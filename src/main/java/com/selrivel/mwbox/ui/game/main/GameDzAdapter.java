/*
 * A GameListAdapter fixed to the bbl item layout and game value "4", with a method that redraws
 * every row.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Context;

import com.selrivel.mwbox.R;

/**
 * The dz machines, listed like the other games.
 */
public class GameDzAdapter extends GameListAdapter {

    public GameDzAdapter(Context context) {
        super(context, R.layout.item_game_list_bbl, "4");
    }

    public void refreshData() {
        // Redraws every row from the current data without changing the data.
        notifyDataSetChanged();
    }
}
