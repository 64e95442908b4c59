/*
 * A confirm/cancel text dialog whose confirm opens the server's task page in the app's web screen
 * and closes; cancel only closes.
 */
package com.selrivel.mwbox.dialog.task;

import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import config.ApiConstants;
import gamedialog.GameTextDialog;
import util.ActivityRouter;

/**
 * Offers the user's tasks; confirm opens the task page (from a game, its game tasks).
 */
public class TaskDialog extends GameTextDialog {
    public TaskDialog(BaseActivity activity, boolean fromGame) {
        super(activity, dialog -> {
            // fromGame true gives h5/task?game=1, and false gives game=0.
            ActivityRouter.openWeb(activity, ApiConstants.BASE_URL + "h5/task?game=" + (fromGame ? 1 : 0));
            dialog.dismiss();
        }, Dialog::dismiss);
        setText(getString(R.string.task_tip));
    }
}
