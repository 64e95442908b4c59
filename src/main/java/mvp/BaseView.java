/*
 * Adds a resource-id toast and an error display that both fall back on showToast, so screens
 * implement only three methods.
 */
package mvp;

import com.selrivel.mwbox.app.App;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    default void showToast(int resId) {
        showToast(App.getInstance().getString(resId));
    }

    default void showError(String msg) {
        showToast(msg);
    }
}
