/*
 * NumberPicker whose values 0 to n - 1 index a list of WheelBean items, with each item's tip shown
 * as the text of its value.
 */
package com.selrivel.mwbox.widget.picker.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.selrivel.mwbox.bean.base.WheelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker over WheelBean items, showing their tips.
 */
public class WheelView extends NumberPicker {
    private List<WheelBean> data = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<WheelBean> list) {
        data = list;
        String[] tips = new String[list.size()];
        for (int i = 0; i < tips.length; i++) {
            tips[i] = list.get(i).tip;
        }
        // Clearing the labels before changing the range keeps the picker from checking the new
        // range against the old, perhaps shorter, array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(tips.length - 1);
        setDisplayedValues(tips);
        setWrapSelectorWheel(false);
    }

    /** The item shown, or null when there is none. */
    public Object getCurrentItem() {
        // The picker's value is the index into data; an index past its end gives null.
        return getValue() < data.size() ? data.get(getValue()) : null;
    }
}
