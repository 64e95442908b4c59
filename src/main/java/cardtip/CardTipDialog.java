/*
 * A BaseDialog with a static layout and no presenter work; tapping tv_close dismisses it.
 */
package cardtip;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The rules of the weekly deposit card.
 */
public class CardTipDialog extends BaseDialog<BasePresenter<?>> {

    public CardTipDialog(BaseActivity activity) {
        super(activity, 0);
        setContentView(R.layout.dialog_card_tip);
        // dialog_card_tip must contain tv_close, or findViewById returns null and this line
        // throws.
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
