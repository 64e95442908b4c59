/*
 * Drives the launcher through LoginContract. The stored login is checked first, then the signed-in
 * user is loaded. The launch state the view receives decides what it shows: 0 leaves the launcher
 * and 1 shows login. SMS and WeChat logins share LoginSubscriber, which stores the user and calls
 * onLoginSuccess. Every failure runs the base subscriber's handling before the server's message is
 * shown.
 */
package com.selrivel.mwbox.ui.lun;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BasePresenter;

/**
 * The launcher's login: SMS and WeChat login, the stored login's check, and the launch state.
 */
public class LauncherPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void getGameState() {
        // Nothing in the app asks for it.
    }

    @Override
    public void sendSmsCode(String phone) {
        // A sent code only shows a toast; no step change is made here.
        subscribe(HttpManager.getApi().sendSmsCode(phone), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                view.showToast(R.string.login_sms_suc);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showToast(message);
            }
        });
    }

    @Override
    public void getUnionID(String accessToken, String openId) {
        // Unlike loginWithSms, no loading is shown first, though LoginSubscriber still calls
        // hideLoading on either outcome.
        subscribe(HttpManager.getApi().loginWithWechat(accessToken, openId), new LoginSubscriber(view, view::onLoginSuccess));
    }

    @Override
    public void bindAccount(String unionId, String wx, String realname, String iosIp) {
        // Nothing in the app asks for it.
    }

    @Override
    public void updateLoginStep(int step) {
        // Nothing in the app asks for it.
    }

    @Override
    public void loginWithSms(String phone, String smsCode) {
        // Shown here and hidden by LoginSubscriber on both success and error.
        view.showLoading();
        subscribe(HttpManager.getApi().loginWithSms(phone, smsCode), new LoginSubscriber(view, view::onLoginSuccess));
    }

    @Override
    public void checkLoginStatus() {
        subscribe(HttpManager.getApi().getLoginStatus(), new HttpSubscriber<LoginStatusBean>() {
            @Override
            public void _onNext(LoginStatusBean status) {
                // The status is stored before the view is told, so onLoginStateChanged can read it
                // from App.getConfig().
                App.getConfig().setLoginStatus(status);
                view.onLoginStateChanged();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showToast(message);
                // A failed check falls back to the login screen, state 1.
                view.onLaunchStateChanged(1);
            }
        });
    }

    /**
     * Loads the signed-in user, then leaves the launcher (state 0); a failure signs out and shows
     * login (1).
     */
    @Override
    public void setLoginStatus(boolean isCheck) {
        subscribe(HttpManager.getApi().getUserInfo(), new HttpSubscriber<LoginUserBean>() {
            @Override
            public void _onNext(LoginUserBean user) {
                // The user is stored before state 0, so the screen opened next finds it.
                App.getConfig().setUser(user);
                view.onLaunchStateChanged(0);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Marks the app signed out before login is shown.
                App.getConfig().isLogin = false;
                view.showToast(message);
                view.onLaunchStateChanged(1);
            }
        });
    }
}
