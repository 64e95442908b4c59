/*
 * Pairs a message code with an untyped payload; the receiver casts data according to what.
 */
package com.selrivel.mwbox.bean.game;

/**
 * A message of the live server: what is its code (10001-10009), data its content.
 */
public class MessageLiveBean {
    public int what;
    public Object data;

    public MessageLiveBean(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
