package com.selrivel.mwbox.bean.game;

/**
 * A player on a machine now, for the hot-player row.
 */
public class DeviceUserBean {
    public String userId, userNick, userImage, gameMac, praiseNum;
    public int gameType, cardId, mHeadWear;
}
