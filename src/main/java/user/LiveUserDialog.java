/*
 * Builds a new confirmation dialog on each call; only the activity and the listener are kept
 * between calls.
 */
package user;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Mutes or unmutes a chat user of a live room: the choice goes to the callback as the user's
 * state now ("0" speaking, "1" muted) and the user's id.
 */
public class LiveUserDialog {
    private final BaseActivity activity;
    private final OnUserResultListener listener;

    public LiveUserDialog(BaseActivity activity, OnUserResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showUser(String userId, int liveStatus) {
        // The user id is the message. A liveStatus of 1 labels the button unmute and any other
        // value labels it mute. The callback receives that same liveStatus as text, for example
        // "1" for a muted user. Cancel only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(userId)
                .setPositiveButton(liveStatus == 1 ? R.string.live_user_unmute : R.string.live_user_mute,
                        (d, w) -> listener.onResult(String.valueOf(liveStatus), userId))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public interface OnUserResultListener {
        void onResult(String result, String userId);
    }
}
