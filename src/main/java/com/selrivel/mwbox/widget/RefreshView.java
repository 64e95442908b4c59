/*
 * A TextView base for several widgets here. setContent turns null into empty text, and showText,
 * setRefreshText, refreshText and setTextValue all pass straight to it. setSpanText builds a
 * SpannableString, clips the colour range into the text and sets it. setColorText, setTip and
 * setColorFormatText work out a range and hand it to setSpanText.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView with null-safe text setters and helpers that colour part of the text.
 */
public class RefreshView extends AppCompatTextView {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text; null shows as empty.
     */
    public void setContent(CharSequence text) {
        setText(text == null ? "" : text);
    }

    public void showText(CharSequence text) {
        setContent(text);
    }

    public void setRefreshText(CharSequence text) {
        setContent(text);
    }

    public void refreshText(CharSequence text) {
        setContent(text);
    }

    public void setTextValue(CharSequence text) {
        setContent(text);
    }

    /**
     * Shows text with the chars [start, end) in color; the range is clipped to the text.
     */
    public void setSpanText(int start, int end, int color, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The range is clipped: start -3 and end 20 on a 5-char text colour chars 0 to 5.
        start = Math.max(0, start);
        end = Math.min(span.length(), end);
        // An empty or reversed range colours nothing, but the text is still shown.
        if (start < end) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
            // colour.
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setContent(span);
    }

    public void setColorText(int start, int end, int color, String text) {
        setSpanText(start, end, color, text);
    }

    /**
     * Shows text with length chars from start in color: setTip(7, 0, c, t) colours the first 7.
     */
    public void setTip(int length, int start, int color, String text) {
        // For example, setTip(3, 2, c, "abcdef") colours "cde".
        setSpanText(start, start + length, color, text);
    }

    /**
     * Shows the string resource formatRes formatted with value, the value in colour colorRes.
     */
    public void setColorFormatText(int colorRes, Object value, int formatRes) {
        // A null value becomes "", and anything else is turned into text with String.valueOf
        // before formatting.
        String v = value == null ? "" : String.valueOf(value);
        String text = getContext().getString(formatRes, v);
        // Finds the first occurrence of the value, which may be in the fixed part of the text: "1
        // of 1" with value 1 colours the first "1".
        int start = text.indexOf(v);
        // When the value is not found, start -1 and end 0 clip to an empty range, so nothing is
        // coloured.
        setSpanText(start, start < 0 ? 0 : start + v.length(), ContextCompat.getColor(getContext(), colorRes), text);
    }

    /**
     * Shows the drawable resource above the text (0 clears it).
     */
    public void setDrawableTop(int resId) {
        // Passing 0 for left, right and bottom clears those drawables too.
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
