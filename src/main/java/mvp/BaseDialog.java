/*
 * Ties a dialog to its screen. Loading, toast and other view calls go to the screen, and onDestroy
 * closes the dialog and stops its presenter's requests.
 */
package mvp;

import android.app.Dialog;
import android.os.Bundle;

import com.selrivel.mwbox.base.BaseActivity;

/**
 * A dialog of a screen, with its own presenter made as the dialog is built, so that it can load
 * before it shows.
 */
public class BaseDialog<P extends BasePresenter> extends Dialog implements BaseView {
    public BaseActivity activity;
    public P presenter;

    public BaseDialog(BaseActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // This runs inside the base constructor, before a subclass's own fields and constructor
        // body are set, so an override must not rely on them.
        initPresenter();
    }

    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the platform's create step, which happens on the first show or create call.
        onContentReady();
    }

    /** Called once the dialog is created. */
    public void onContentReady() {
    }

    /** The screen is closing: the dialog closes and its presenter stops. */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public int getDimen(int dimenRes) {
        return getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public int getDimenPx(int dimenRes) {
        // Gives the same pixel size as getDimen.
        return getDimen(dimenRes);
    }

    @Override
    public void showToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }
}
