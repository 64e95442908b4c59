/*
 * Wraps a fixed game-styled layout. The constructor wires both buttons once, and the text is set
 * either alone through setText or together with showing through showText. Subclasses call the
 * constructor and then set their own text.
 */
package gamedialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * A game dialog of one text with a confirm button, and a cancel button when it has a cancel
 * action. Confirm without an action closes the dialog. The seat screen's dialogs build on it.
 */
public class GameTextDialog extends BaseDialog<BasePresenter<Object>> {
    public interface OnDialogListener {
        void onClick(Dialog dialog);
    }

    public GameTextDialog(BaseActivity activity, OnDialogListener confirm, OnDialogListener cancel) {
        super(activity, R.style.GameDialog);
        setContentView(R.layout.dialog_game_text);
        // Without a confirm action the tap dismisses; with one, closing is left to the action.
        findViewById(R.id.bt_dialog_confirm).setOnClickListener(v -> {
            if (confirm == null) {
                dismiss();
            } else {
                confirm.onClick(this);
            }
        });
        View cancelButton = findViewById(R.id.bt_dialog_cancel);
        cancelButton.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        // The listener is set even when cancel is null, but the button is then GONE, so it cannot
        // be tapped.
        cancelButton.setOnClickListener(v -> cancel.onClick(this));
    }

    public void setText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_dialog_text)).setText(text);
    }

    public void showDialog() {
        show();
    }

    public void showText(CharSequence text) {
        setText(text);
        show();
    }
}
