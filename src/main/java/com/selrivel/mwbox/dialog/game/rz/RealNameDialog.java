/*
 * Shows either a verified message or a request to verify. A verified call also stores the
 * user_key_real preference.
 */
package com.selrivel.mwbox.dialog.game.rz;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

import util.PrefsUtils;

/**
 * The real-name state: done (kept in the preferences), or the request to verify before play.
 */
public class RealNameDialog extends AlertDialog {

    public RealNameDialog(Activity activity, boolean leftSide, boolean cancelable) {
        super(activity);
    }

    public void showDialog() {
        showDialog(false);
    }

    public void showDialog(boolean verified) {
        if (verified) {
            // The flag is written before the dialog shows, and only for true. A false call leaves
            // any earlier stored value as it is.
            PrefsUtils.putBoolean("user_key_real", true);
        }
        setMessage(getContext().getString(verified ? R.string.real_name_done : R.string.real_name_ask));
        show();
    }
}
