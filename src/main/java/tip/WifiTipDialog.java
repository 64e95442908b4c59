/*
 * A GameTextDialog showing the wifi_tip string, built with null for its two other constructor
 * arguments.
 */
package tip;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.GameTextDialog;

/**
 * Tells a watcher that the room is closed to watching for now.
 */
public class WifiTipDialog extends GameTextDialog {
    public WifiTipDialog(BaseActivity activity) {
        super(activity, null, null);
        setText(getString(R.string.wifi_tip));
    }
}
