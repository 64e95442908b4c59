/*
 * Plain holder of a gift's id, name and price text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A gift that can be sent in a live room.
 */
public class LiveGiftBean {
    public String giftId;
    public String giftName;
    public String price;
}
