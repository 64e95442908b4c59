/*
 * Plain holder of a sent gift, with the server's ret code and msg.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A gift sent in a live room, with the live server's answer.
 */
public class LiveMsgGiftBean {
    public int ret;
    public String msg;
    public String nickName;
    public String giftName;
    public String giftImage;
}
