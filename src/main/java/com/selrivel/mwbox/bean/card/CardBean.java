/*
 * Plain data holder; count and rate arrive as strings, while cardType is an int.
 */
package com.selrivel.mwbox.bean.card;

/**
 * One of the user's benefit cards: its name, how many are held, the bonus rate and the type.
 */
public class CardBean {
    public String cardName;
    public String cardNum;
    public String cardRate;
    public int cardType;
}
