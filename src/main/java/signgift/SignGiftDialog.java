/*
 * Finds its two text views once at construction. showGift passes the current time to the gift,
 * fills in the amount and countdown, then shows the dialog, and updateCountdown can be called
 * again to refresh the time.
 */
package signgift;

import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.SignGiftBean;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The sign gift: its amount and the time left on its countdown.
 */
public class SignGiftDialog extends BaseDialog<BasePresenter<?>> {
    private final TextView amount;
    private final TextView time;

    public SignGiftDialog(BaseActivity activity) {
        // Theme 0 leaves the platform's default dialog theme.
        super(activity, 0);
        setContentView(R.layout.dialog_sign_gift);
        amount = findViewById(R.id.tv_coin);
        time = findViewById(R.id.tv_time);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    public void showGift(SignGiftBean gift) {
        gift.setEndTime(System.currentTimeMillis());
        amount.setText(getContext().getString(R.string.sign_gift_amount, gift.amount));
        updateCountdown(gift);
        show();
    }

    public void updateCountdown(SignGiftBean gift) {
        // The three parts are joined as they stand, with colons and no padding added here.
        time.setText(gift.mHH + ":" + gift.mMM + ":" + gift.mSS);
    }
}
