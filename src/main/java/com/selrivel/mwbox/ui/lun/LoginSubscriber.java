/*
 * Ends SMS and WeChat logins for both presenters. On success it hides the loading, stores the user
 * in App.getConfig() and then calls the callback, so the callback already finds the user stored.
 */
package com.selrivel.mwbox.ui.lun;

import androidx.core.util.Consumer;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BaseView;

/**
 * Ends a login request: the user is kept and handed on; an error is shown.
 */
class LoginSubscriber extends HttpSubscriber<LoginUserBean> {
    private final BaseView view;
    private final Consumer<LoginUserBean> callback;

    LoginSubscriber(BaseView view, Consumer<LoginUserBean> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void _onNext(LoginUserBean user) {
        view.hideLoading();
        App.getConfig().setUser(user);
        callback.accept(user);
    }

    @Override
    public void _onError(String message, int code) {
        super._onError(message, code);
        // Loading is hidden on failure too, so a shown spinner never stays up.
        view.hideLoading();
        view.showToast(message);
    }
}
