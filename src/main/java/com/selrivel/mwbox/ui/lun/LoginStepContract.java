/*
 * The callbacks LoginPresenter drives: a finished login with its user, and the two reports of a
 * code request.
 */
package com.selrivel.mwbox.ui.lun;

import com.selrivel.mwbox.bean.me.LoginUserBean;

import mvp.BaseView;

public class LoginStepContract {

    public interface View extends BaseView {
        void onLoginSuccess(LoginUserBean user);

        void onSmsSent();

        void onSmsVerified();
    }
}
