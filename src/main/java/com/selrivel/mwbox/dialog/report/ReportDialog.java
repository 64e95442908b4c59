/*
 * A confirm/cancel text dialog. Confirm sends a report carrying the session's current deviceId
 * over the game session, toasts that it was sent and closes; cancel only closes.
 */
package com.selrivel.mwbox.dialog.report;

import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.GameTextDialog;
import session.GameSession;
import session.NmwGameApiHolder;

/**
 * Reports a fault of the machine on screen to the game server.
 */
public class ReportDialog extends GameTextDialog {
    public ReportDialog(BaseActivity activity) {
        super(activity, dialog -> {
            // deviceId is read when confirm is tapped, not when the dialog is built, so it names
            // the machine on screen at that moment.
            GameSession.getInstance().send(NmwGameApiHolder.report(GameSession.getInstance().deviceId));
            activity.showToast(activity.getString(R.string.report_sent));
            dialog.dismiss();
        }, Dialog::dismiss);
        setText(getString(R.string.report_tip));
    }
}
