/*
 * Plain holder for the weekly deposit task. Amounts, counts and end time stay as the server's
 * unparsed strings.
 */
package com.selrivel.mwbox.bean.card;

/**
 * The weekly deposit card task: deposited remainder of amount, until endTime; number is the
 * reward to claim once mReceive is true.
 */
public class CardTaskBean {
    public String endTime;
    public boolean mReceive;
    public String number;
    public String remainder;
    public String amount;
}
