/*
 * Shows the won score inside the score result text.
 */
package gamedialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * The score a round won; confirm plays on. A null close action gives no close button.
 */
public class ScorePopupDialog extends GameTextDialog {
    public ScorePopupDialog(BaseActivity activity, OnDialogListener close, OnDialogListener confirm) {
        // The close action goes in as the base's cancel action and the confirm action as its
        // confirm.
        super(activity, confirm, close);
    }

    public void showDialog(String score) {
        showText(getContext().getString(R.string.score_result, score));
    }
}
