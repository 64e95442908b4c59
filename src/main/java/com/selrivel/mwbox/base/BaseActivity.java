/*
 * The base of every screen. onCreate registers the activity in ActivityStackManager before any
 * hook runs, and onDestroy undoes this. onDestroy also hides the loading dialog and detaches the
 * presenter. It implements BaseView for subclasses and their presenters, with a lazily made
 * ProgressDialog and empty-safe toasts. It also offers a login gate that redirects to
 * LoginActivity, plus color, dimension and drawable lookups.
 */
package com.selrivel.mwbox.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.lun.LoginActivity;
import androidx.core.content.ContextCompat;

import manager.ActivityStackManager;

import mvp.BasePresenter;
import mvp.BaseView;

import titlebar.TitleBar;

/**
 * Every screen: the content (getLayoutId or createContentView), then the presenter
 * (createPresenter or initPresenter), then the views (initView or initViews).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Set by a subclass in one of its hooks. onDestroy detaches it only when it is not null.
     */
    public P presenter;
    /**
     * Made on the first showLoading and reused afterwards.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().add(this);
        // A view from createContentView wins over getLayoutId. When both return their defaults, no
        // content is set.
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // The hooks run after setContentView, so views can be found in any of them.
        createPresenter();
        initPresenter();
        initView();
        initViews();
    }

    public int getLayoutId() {
        return 0;
    }

    public View createContentView() {
        return null;
    }

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left showing on a destroyed
        // window.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        // The dialog object may still be created, but a finishing activity never shows it.
        if (!isFinishing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** True when signed in; otherwise the login screen opens. */
    public boolean checkLogin() {
        if (App.getConfig().isLogin()) {
            return true;
        }
        // Each failed check starts another LoginActivity. Callers should stop their action when
        // this returns false.
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    /** The layout's title_bar, hidden until shown. */
    public TitleBar getTitleBar() {
        return findViewById(R.id.title_bar);
    }

    /** True when the user may act on the screen: it is not closing and the user is signed in. */
    public boolean canOperate() {
        // isFinishing is checked first, so a closing screen never opens the login screen.
        return !isFinishing() && checkLogin();
    }

    public int getResColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    public int getDimenPx(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * Same result as getResColor.
     */
    public int getColorById(int id) {
        return getResColor(id);
    }

    public Drawable getDrawableById(int id) {
        return ContextCompat.getDrawable(this, id);
    }
}
