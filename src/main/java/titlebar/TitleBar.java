/*
 * A RefreshView used as a text line for a screen title, with an icon drawn beside the text.
 */
package titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.widget.RefreshView;

/**
 * A screen's title line (hidden until shown): an icon and the title.
 */
public class TitleBar extends RefreshView {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setIconTitle(int iconRes, String title) {
        // The icon goes on the left side at its own size. 0 for the other sides draws nothing
        // there, and 0 as iconRes removes the icon.
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setText(title);
    }
}
