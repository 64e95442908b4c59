package com.selrivel.mwbox.bean.game;

/**
 * A message of the live server: what is its code (10001-10009), obj its content.
 */
public class MessageLiveBean {
    public int what;
    public Object obj;

    public MessageLiveBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
