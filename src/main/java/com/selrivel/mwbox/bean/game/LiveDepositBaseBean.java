/*
 * Plain holder that wraps the room's list of gift offers.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The limited-time gift offers of a live room.
 */
public class LiveDepositBaseBean {
    public List<LiveDepositBean> chargeList;
}
