/*
 * An EditText with getTextString, which returns its text trimmed, or "" when the editable is null.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that also hands out its text trimmed.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text without surrounding spaces; "" when empty.
     */
    public String getTextString() {
        // trim removes leading and trailing chars up to U+0020, so " ab \n" gives "ab".
        return getText() == null ? "" : getText().toString().trim();
    }
}
