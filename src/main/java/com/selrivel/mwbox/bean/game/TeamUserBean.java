/*
 * Holds one team member's user id and picture as public fields.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A team member.
 */
public class TeamUserBean {
    public String userId, userPic;
}
