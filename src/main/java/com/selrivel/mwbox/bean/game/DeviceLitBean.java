package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * A machine of the game hall, handed to the player screen in its "device" extra.
 */
public class DeviceLitBean implements Serializable {
    public int gameType;
    public String gameName;
    public String gameMac;
    public int roomGroup;
}
