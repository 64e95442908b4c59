/*
 * A text view whose setPrivacyAgreement chooses plain or HTML handling by checking for an anchor
 * tag.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A TextView for agreement text whose &lt;a href&gt; links can be clicked.
 */
public class AgreementTextView extends AppCompatTextView {

    public AgreementTextView(Context context) {
        super(context);
    }

    public AgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgreementTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text; text holding "&lt;a " is read as HTML and its links made clickable.
     */
    public void setPrivacyAgreement(String text) {
        // Text without "<a " is shown as given, tags included, and null shows no text.
        if (text != null && text.contains("<a ")) {
            setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Without LinkMovementMethod, the link spans would show but not respond to taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setText(text);
        }
    }
}
