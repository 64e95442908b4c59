/*
 * Plain holder of a live room user's picture, name and score.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A user of a live room; score is the user's gifts in the rank.
 */
public class LiveUserBean {
    public String userImage;
    public String nickName;
    public String score;
}
