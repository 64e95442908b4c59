/*
 * Plain holder of one offer with all values kept as strings. It is Serializable, so it can be put
 * into an Intent or Bundle.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * A deposit offer of a live room: price, score and bonus.
 */
public class LiveDepositBean implements Serializable {
    public String amount;
    public String amountScore;
    public String amountShow;
    public String remark;
    public String crystal;
    public String chargeId;
    public String amountType;
}
