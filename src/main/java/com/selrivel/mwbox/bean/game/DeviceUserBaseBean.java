/*
 * Plain holder of a machine's room answer; getPlayBean adds a bounds-checked seat lookup.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The game server's answer about a machine's room: the result code, the seats, the watchers and
 * the user's coins and score.
 */
public class DeviceUserBaseBean {
    public int ret;
    public String mac;
    public String roomNum;
    /** The users watching the room. */
    public List<DeviceUserBean> roomInfo;
    /** The seats in order; a free seat is null. */
    public List<DeviceUserBean> playInfo;
    public String totalScore;
    public String coin;
    /** In a card answer: the length of the card round that the used card gives the next round. */
    public int cardUseCount;

    /** The player of the seat, or null when it is free. */
    public DeviceUserBean getPlayBean(int seat) {
        // seat is a 0-based index. With three entries, seat 3 gives null, as do a missing list and
        // a free seat.
        return playInfo != null && seat < playInfo.size() ? playInfo.get(seat) : null;
    }
}
