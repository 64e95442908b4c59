/*
 * Shows the admin tip text. Confirm sends a reset through the game session and then dismisses;
 * cancel only dismisses.
 */
package com.selrivel.mwbox.dialog.admin;

import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.GameTextDialog;
import session.GameSession;
import session.NmwGameApiHolder;

/**
 * An admin's control of the machine on screen: confirm resets it.
 */
public class AdminDialog extends GameTextDialog {
    public AdminDialog(BaseActivity activity) {
        super(activity, dialog -> {
            // The session singleton sends the reset, and the dialog closes without waiting for any
            // reply.
            GameSession.getInstance().send(NmwGameApiHolder.reset());
            dialog.dismiss();
        }, Dialog::dismiss);
        setText(getString(R.string.admin_tip));
    }
}
