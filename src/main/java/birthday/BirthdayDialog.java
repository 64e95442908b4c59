/*
 * Shows a birthday gift offer in a plain AlertDialog: showBirthday sets the title string resource
 * and the offer's chargeDesc as the message, then shows the dialog.
 */
package birthday;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;

/**
 * The birthday gift offer.
 */
public class BirthdayDialog extends AlertDialog {

    public BirthdayDialog(Context context, boolean leftSide) {
        super(context);
    }

    public void showBirthday(GiftNewUserBean birthday) {
        setTitle(R.string.birthday_title);
        setMessage(birthday.chargeDesc);
        show();
    }
}
