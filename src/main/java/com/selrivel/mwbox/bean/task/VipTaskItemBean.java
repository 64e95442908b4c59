/*
 * Holds one VIP task in public fields, with its state kept in taskReceive.
 */
package com.selrivel.mwbox.bean.task;

/**
 * One VIP task; taskReceive is 1 to do, 2 claimable, 3 claimed.
 */
public class VipTaskItemBean {
    public String id;
    public String name;
    public String score;
    public int taskReceive;
}
