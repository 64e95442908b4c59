/*
 * Plain holder shared by several user roles, with identity, display and card fields side by side.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A user at a machine: a hot player of the hall's row, the player of a seat or a watcher, with the
 * player's card state.
 */
public class DeviceUserBean {
    public String userId, userNick, userImage, gameMac, praiseNum, rankName, rankUrl, cardRate;
    public int gameType, cardId, mHeadWear, cardType, cardTypeOther;
    /** Remaining time of a time card, in milliseconds. */
    public long cardIdTime;
}
