/*
 * Picks the teenager_on or teenager_off string from open and shows it as the message. Each call
 * replaces the text, so one instance can be shown again with a new state.
 */
package com.selrivel.mwbox.dialog.game.rz;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

/**
 * Whether teenager mode is on.
 */
public class TeenagerDialog extends AlertDialog {

    public TeenagerDialog(Activity activity) {
        super(activity);
    }

    public void showDialog(boolean open) {
        setMessage(getContext().getString(open ? R.string.teenager_on : R.string.teenager_off));
        show();
    }
}
