package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * A game machine of the hall.
 */
public class DeviceLitBean implements Serializable {
    public int gameType;
}
