/*
 * Shows the service tip text. Confirm opens customer service through ActivityRouter and then
 * dismisses; cancel only dismisses.
 */
package com.selrivel.mwbox.dialog.kf;

import android.app.Dialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.GameTextDialog;
import util.ActivityRouter;

/**
 * Offers customer service; confirm opens it.
 */
public class ServiceDialog extends GameTextDialog {
    public ServiceDialog(BaseActivity activity) {
        super(activity, dialog -> {
            // Customer service opens from the activity captured at construction, before this
            // dialog closes.
            ActivityRouter.openCustomerService(activity);
            dialog.dismiss();
        }, Dialog::dismiss);
        setText(getString(R.string.service_tip));
    }
}
