/*
 * An AppCompatRadioButton with only the XML constructor, so it can be named in layouts; all of its
 * behaviour is inherited.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A sub-game radio of a game tab; disabled when the app does not offer that game.
 */
public class TipRadioButton extends AppCompatRadioButton {

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
