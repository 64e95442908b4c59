/*
 * Shows the game_continue string filled with the device's game name. device must be non-null, or
 * reading gameName throws.
 */
package com.selrivel.mwbox.dialog.game.tip;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;

/**
 * Tells of the game the player has left running on a machine.
 */
public class GameTipDialog extends AlertDialog {

    public GameTipDialog(Activity activity) {
        super(activity);
    }

    public void showDialog(DeviceLitBean device) {
        setMessage(getContext().getString(R.string.game_continue, device.gameName));
        show();
    }
}
