/*
 * Plain holder of a live chat line: the sender, the text and a status code.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A chat line of a live room; liveStatus 1 is a muted user.
 */
public class LiveChatBean {
    public String userId;
    public String nickName;
    public String content;
    public int liveStatus;
}
