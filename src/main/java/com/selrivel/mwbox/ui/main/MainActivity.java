package com.selrivel.mwbox.ui.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BasePresenter;

/**
 * The main screen the launcher opens.
 */
public class MainActivity extends BaseActivity<BasePresenter<?>> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
