/*
 * Sets the exit question once and passes both actions straight to GameTextDialog, so a null cancel
 * hides that button.
 */
package gamedialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Asks the player to confirm leaving the seat.
 */
public class ExitConfirmDialog extends GameTextDialog {
    public ExitConfirmDialog(BaseActivity activity, OnDialogListener confirm, OnDialogListener cancel) {
        super(activity, confirm, cancel);
        setText(getString(R.string.exit_confirm));
    }
}
