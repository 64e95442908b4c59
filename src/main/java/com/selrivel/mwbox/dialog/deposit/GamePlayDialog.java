package com.selrivel.mwbox.dialog.deposit;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.base.BaseActivity;

/**
 * A charge offer: what it gives and its price. Paying comes with the deposit issue.
 */
public class GamePlayDialog extends AlertDialog {

    public GamePlayDialog(BaseActivity activity, boolean leftSide, int from, String desc) {
        super(activity);
    }

    public void showCharge(String amount, String chargeId, String chargeDesc, String tabTypeDesc) {
        setTitle(chargeDesc);
        setMessage("¥" + amount);
        show();
    }
}
