/*
 * A machine row of the device list, with seat lookup and room counters. seat maps a 1-based port
 * to a seat, or -1 to the row itself. The usability, full, card and MAC helpers read through it,
 * treating a missing seat as unusable, not full, card 0 or this row's MAC. A room row is built by
 * adding seats with setSpliceData. Then setNpRoom, setPlayRoom and setIdleSort derive its counts
 * and sort key from those seats.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A game machine of the device list. The machines of one roomGroup are the seats of one room: the
 * list shows the first as the room, with every seat in mSeatList (seat n at index n - 1).
 */
public class DeviceLitBean implements Serializable {
    public int gameType, roomGroup, gameRankId, cardIdOther, sort;
    /** The card playing on the machine (0: free), and its state (0: usable, else maintenance). */
    public int cardId, gameStatus, mFreeNum;
    /** The machine is full. */
    public boolean entFlag;
    public String gameMac, gameName, gameTime, gameRankName, levelRatio, mLevelRoom, inRoom, mTotalPlayNum;
    public List<DeviceLitBean> mSeatList;
    public List<GameDzRankBean> mDzRankList;

    public List<DeviceLitBean> getSeats() {
        // A row without a seat list counts as its own single seat, so the counters also work for a
        // lone machine.
        return mSeatList == null ? Collections.singletonList(this) : mSeatList;
    }

    /** Seat n (from 1), or the machine itself for -1; null when there is no such seat. */
    private DeviceLitBean seat(int port) {
        // With three seats, port 2 gives index 1, while port 0 or 4 gives null.
        return port == -1 ? this : port >= 1 && port <= getSeats().size() ? getSeats().get(port - 1) : null;
    }

    public boolean isGameUsable(int port) {
        return seat(port) != null && seat(port).gameStatus == 0;
    }

    public boolean isGameEntFlag(int port) {
        return seat(port) != null && seat(port).entFlag;
    }

    public int getCardId(int port) {
        return seat(port) == null ? 0 : seat(port).cardId;
    }

    public String startGameMac(int port) {
        // An unknown port falls back to this row's own MAC.
        return seat(port) == null ? gameMac : seat(port).gameMac;
    }

    public void setSpliceData(DeviceLitBean seat) {
        if (mSeatList == null) {
            mSeatList = new ArrayList<>();
        }
        // Seats are appended, so they must be added in seat order for port n to reach seat n.
        mSeatList.add(seat);
    }

    /** Counts the free seats. */
    public void setNpRoom() {
        mFreeNum = 0;
        for (DeviceLitBean seat : getSeats()) {
            // A seat is free only when it is usable, not full and has no card playing.
            mFreeNum += seat.gameStatus == 0 && !seat.entFlag && seat.cardId == 0 ? 1 : 0;
        }
    }

    /** Counts the seats in play. */
    public void setPlayRoom() {
        int playing = 0;
        for (DeviceLitBean seat : getSeats()) {
            playing += seat.cardId != 0 ? 1 : 0;
        }
        mTotalPlayNum = String.valueOf(playing);
    }

    /** With idleFirst, rooms with a free seat sort before the others. */
    public void setIdleSort(boolean idleFirst) {
        // Each call adds 1000 again, so call it once per list build, after setNpRoom has set
        // mFreeNum.
        if (idleFirst && mFreeNum > 0) {
            sort += 1000;
        }
    }
}
