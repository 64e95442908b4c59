/*
 * Tells WebActivity which server page to load: the deposit page, with the page extra as its query
 * value, or 0 when the extra is absent.
 */
package com.selrivel.mwbox.ui.deposit;

import com.selrivel.mwbox.ui.web.WebActivity;

import config.ApiConstants;

/**
 * The deposit page of the app's server; the "page" extra picks its tab.
 */
public class DepositActivity extends WebActivity {
    @Override
    protected String getUrl() {
        return ApiConstants.BASE_URL + "h5/deposit?page=" + getIntent().getIntExtra("page", 0);
    }
}
