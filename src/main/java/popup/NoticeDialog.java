/*
 * Sets the fixed title and the given text on each call, so one instance can show several notices
 * in turn.
 */
package popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

/**
 * The notice shown at login.
 */
public class NoticeDialog extends AlertDialog {

    public NoticeDialog(Context context) {
        super(context);
    }

    public void showDialog(String notice) {
        setTitle(R.string.notice_title);
        setMessage(notice);
        show();
    }
}
