/*
 * Runs the step login's requests. checkPhone and sendSmsCode make the same code request and differ
 * only in the SmsSubscriber flag. Both login calls end in LoginSubscriber.
 */
package com.selrivel.mwbox.ui.lun;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BasePresenter;

/**
 * The step login: a checked number gets its code and moves to the code step; a resend only
 * reports the code sent.
 */
public class LoginPresenter extends BasePresenter<LoginStepContract.View> {

    public void checkPhone(String phone) {
        subscribe(HttpManager.getApi().sendSmsCode(phone), new SmsSubscriber(true));
    }

    public void sendSmsCode(String phone) {
        subscribe(HttpManager.getApi().sendSmsCode(phone), new SmsSubscriber(false));
    }

    public void loginWithSms(String phone, String smsCode) {
        view.showLoading();
        subscribe(HttpManager.getApi().loginWithSms(phone, smsCode), new LoginSubscriber(view, view::onLoginSuccess));
    }

    public void getUnionID(String accessToken, String openId) {
        subscribe(HttpManager.getApi().loginWithWechat(accessToken, openId), new LoginSubscriber(view, view::onLoginSuccess));
    }

    private class SmsSubscriber extends HttpSubscriber<JsonNull> {
        private final boolean nextStep;

        SmsSubscriber(boolean nextStep) {
            this.nextStep = nextStep;
        }

        @Override
        public void _onNext(JsonNull o) {
            // For a checked number, the view hears onSmsSent and then onSmsVerified. For a resend,
            // it hears only onSmsVerified.
            if (nextStep) {
                view.onSmsSent();
            }
            view.onSmsVerified();
        }

        @Override
        public void _onError(String message, int code) {
            super._onError(message, code);
            // A failure makes no step change; the server's message is shown after the base
            // handling.
            view.showToast(message);
        }
    }
}
