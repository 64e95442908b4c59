/*
 * Hosts the game hall. initView puts GameMainFragment.getInstance() into fl_content with a
 * replace, so the container never keeps a second fragment under it.
 */
package com.selrivel.mwbox.ui.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;

import mvp.BasePresenter;

/**
 * The main screen the launcher opens: the game hall.
 */
public class MainActivity extends BaseActivity<BasePresenter<?>> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, GameMainFragment.getInstance()).commit();
    }
}
