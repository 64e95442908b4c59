/*
 * Shows the other_game text filled with the given machine id. Confirm is handled by the caller's
 * listener; cancel only dismisses.
 */
package com.selrivel.mwbox.dialog.game.other;

import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.GameTextDialog;

/**
 * The round's result came from another machine: confirm plays its score again here.
 */
public class OtherGameDialog extends GameTextDialog {
    public OtherGameDialog(BaseActivity activity, OnDialogListener confirm) {
        super(activity, confirm, Dialog::dismiss);
    }

    public void showDialog(String mac) {
        // showText both sets the text and shows the dialog, so each call replaces the earlier
        // machine id.
        showText(getContext().getString(R.string.other_game, mac));
    }
}
