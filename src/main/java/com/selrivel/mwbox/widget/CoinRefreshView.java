/*
 * Guards coin taps with a flag that a posted runnable clears one second after it was set.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coin button of the seat. An add of coins is under way for a second after it is asked for;
 * a tap in that time is taken by the add under way and asks for no other.
 */
public class CoinRefreshView extends RefreshView {
    private boolean adding;
    private final Runnable added = () -> adding = false;

    public CoinRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Coins are added the same way for every game type. */
    public void setGameType(int gameType) {
    }

    public boolean isAdding() {
        return adding;
    }

    /** True when an add is under way and takes this one; false when the caller must ask for it. */
    public boolean tryAdd(int amount) {
        // The amount plays no part. Taps at 0 s, 0.4 s and 1.2 s return false, true, false.
        if (adding) {
            return true;
        }
        adding = true;
        postDelayed(added, 1000L);
        return false;
    }
}
