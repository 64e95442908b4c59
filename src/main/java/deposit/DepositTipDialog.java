/*
 * Builds a two-button tip dialog. The positive button passes the dialog itself to the screen's
 * callback, and the platform AlertDialog's own button handling closes it after either button.
 */
package deposit;

import android.app.AlertDialog;
import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Tells the user that chatting in a live room needs a deposit; the confirm button hands the
 * dialog to the screen's callback.
 */
public class DepositTipDialog extends AlertDialog {
    public DepositTipDialog(BaseActivity activity, OnConfirmListener listener) {
        super(activity);
        setMessage(activity.getString(R.string.live_deposit_tip));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.live_go_deposit), (d, w) -> listener.onConfirm(this));
        // Cancel does nothing of its own; the tap only closes the dialog.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (d, w) -> { });
    }

    public void showTip(int type) {
        show();
    }

    public void showDialog(int type) {
        showTip(type);
    }

    public void onDestroy() {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }
}
