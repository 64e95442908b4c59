/*
 * Plain holder of a room id and its rank entries.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The rank list of one dz room.
 */
public class GameDzRankBase {
    public String gameRoom;
    public List<GameDzRankBean> rankList;
}
