/*
 * Holds the game type of the team the user joined, as a single public field.
 */
package com.selrivel.mwbox.bean.game;

/**
 * The team joined.
 */
public class TeamBean {
    public String gameType;
}
