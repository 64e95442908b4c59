/*
 * Sets the dare text once; with no actions, confirm only closes the dialog and cancel stays
 * hidden.
 */
package gamedialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Tells the player the round was a dare.
 */
public class DareDialog extends GameTextDialog {
    public DareDialog(BaseActivity activity) {
        super(activity, null, null);
        setText(getString(R.string.dare_tip));
    }
}
