/*
 * Shows a message built from the room_group string and the given group each time showGroup is
 * called. setMessage runs before show so the text is in place when the dialog appears.
 */
package com.selrivel.mwbox.dialog.dz;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

/**
 * More about a room group.
 */
public class RoomGroupDialog extends AlertDialog {

    public RoomGroupDialog(Context context, boolean leftSide) {
        super(context);
    }

    public void showGroup(String roomGroup) {
        setMessage(getContext().getString(R.string.room_group, roomGroup));
        show();
    }
}
