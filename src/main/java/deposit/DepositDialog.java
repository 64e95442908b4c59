/*
 * Builds a deposit prompt with one positive button that reports to a listener. showDialog stores
 * the origin code just before showing, and the button's lambda reads it when tapped, so the
 * listener always gets the code of the latest showing.
 */
package deposit;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.deposit.DepositActivity;

/**
 * Asks for a deposit first; its button hands the request (from where, and the button's text) to
 * the listener.
 */
public class DepositDialog extends AlertDialog {
    private int from;

    public DepositDialog(Context context, OnDepositListener listener) {
        super(context);
        String text = context.getString(R.string.deposit_go);
        setMessage(context.getString(R.string.deposit_ask));
        // The label is captured once here, so the listener receives exactly the text shown on the
        // button.
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onDeposit(this, from, text));
    }

    /** Too few coins: the button opens the deposit screen with the tag of where it came from. */
    public DepositDialog(BaseActivity activity, boolean fullScreen, String tag) {
        this(activity, (dialog, from, text) -> activity.startActivity(
                new Intent(activity, DepositActivity.class).putExtra("tag", tag)));
    }

    public void showDialog() {
        // With no origin given, the code passed on is 0.
        showDialog(0);
    }

    public void onDestroy() {
        dismiss();
    }

    public void showDialog(int from) {
        this.from = from;
        show();
    }

    /** Called when the deposit button is tapped. */
    public interface OnDepositListener {
        void onDeposit(DepositDialog dialog, int from, String text);
    }
}
