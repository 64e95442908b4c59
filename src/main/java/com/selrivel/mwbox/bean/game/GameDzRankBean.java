package com.selrivel.mwbox.bean.game;

/**
 * One rank entry of a dz room (the hall only hands the list on).
 */
public class GameDzRankBean {
}
