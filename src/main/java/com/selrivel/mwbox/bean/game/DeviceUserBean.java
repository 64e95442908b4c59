package com.selrivel.mwbox.bean.game;

/**
 * A user at a machine: the player of a seat or a watcher, with the player's card state.
 */
public class DeviceUserBean {
    public String userId;
    public String userNick;
    public String userImage;
    public String rankName;
    public String rankUrl;
    public int cardType;
    public String cardRate;
    /** Remaining time of a time card, in milliseconds. */
    public long cardIdTime;
    public int cardTypeOther;
}
