/*
 * Plain holder of the receive result: ret code, score text and message.
 */
package com.selrivel.mwbox.bean.game;

/**
 * The live server's answer to a welfare receive.
 */
public class LiveReceiveBean {
    public int ret;
    public String score;
    public String msg;
}
