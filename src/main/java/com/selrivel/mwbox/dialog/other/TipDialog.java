/*
 * Shows a server help page in a WebView inside a themed dialog, chosen by the key passed to
 * showDialog.
 */
package com.selrivel.mwbox.dialog.other;

import android.webkit.WebView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import config.ApiConstants;
import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * A help page of the app's server, named by its key.
 */
public class TipDialog extends BaseDialog<BasePresenter<Object>> {
    public TipDialog(BaseActivity activity) {
        super(activity, R.style.GameDialog);
        // The layout is set once here, so findViewById in showDialog finds wv_tip on every call.
        setContentView(R.layout.dialog_tip);
    }

    public void showDialog(String key) {
        ((WebView) findViewById(R.id.wv_tip)).loadUrl(ApiConstants.BASE_URL + "h5/tip?key=" + key);
        show();
    }
}
