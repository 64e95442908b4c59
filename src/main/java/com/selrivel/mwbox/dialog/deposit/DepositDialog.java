package com.selrivel.mwbox.dialog.deposit;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.deposit.DepositActivity;

import gamedialog.GameTextDialog;

/**
 * Too few coins: confirm opens the deposit screen, handing on the tag of where it came from.
 */
public class DepositDialog extends GameTextDialog {
    public DepositDialog(BaseActivity activity, boolean fullScreen, String tag) {
        super(activity, dialog -> {
            activity.startActivity(new Intent(activity, DepositActivity.class).putExtra("tag", tag));
            dialog.dismiss();
        }, Dialog::dismiss);
        if (fullScreen) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void showDialog() {
        showText(getString(R.string.deposit_tip));
    }
}
