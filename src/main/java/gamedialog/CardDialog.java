/*
 * Fills the card result text with the card type, the score given and the card rate, then shows it.
 */
package gamedialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * A round that won no score: the card it gave instead. Confirm plays on; a null close action
 * gives no close button.
 */
public class CardDialog extends GameTextDialog {
    public CardDialog(BaseActivity activity, OnDialogListener close, OnDialogListener confirm) {
        // The close action goes in as the base's cancel action.
        super(activity, confirm, close);
    }

    public void showDialog(int cardType, String giveScore, String cardRate) {
        showText(getContext().getString(R.string.card_result, cardType, giveScore, cardRate));
    }
}
