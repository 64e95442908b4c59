/*
 * Plain holder of a picker item's int value and its label.
 */
package com.selrivel.mwbox.bean.base;

/**
 * An item of a wheel picker: its value and the text shown.
 */
public class WheelBean {
    public int time;
    public String tip;
}
