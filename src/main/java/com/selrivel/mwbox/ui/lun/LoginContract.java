/*
 * Declares the login screens' MVP contract. View holds the callbacks that LauncherActivity
 * implements for login success, launch state and login-state change. Presenter holds the actions
 * for SMS, WeChat union id, account binding, login step and login status.
 */
package com.selrivel.mwbox.ui.lun;

import mvp.BaseView;

import com.selrivel.mwbox.bean.me.LoginUserBean;

/**
 * 登录
 */
public class LoginContract {

    /**
     * LauncherActivity's onLoginStateChanged reposts to the UI thread, so a presenter may call it
     * from any thread.
     */
    public interface View extends BaseView {
        /**
         * 用户登录显示
         */
        void onLoginSuccess(LoginUserBean user);

        /**
         * 首页显示
         */
        void onLaunchStateChanged(int type);

        /**
         * 用户登录状态改变
         */
        void onLoginStateChanged();

    }

    /**
     * Login actions whose results come back through View.
     */
    public interface Presenter {


        void getGameState();

        /**
         * 发送短信验证码
         */
        void sendSmsCode(String phone);

        /**
         * 微信授权
         */
        void getUnionID(String accessToken, String openId);

        void bindAccount(String unionId, String wx, String realname, String iosIp);

        void updateLoginStep(int step);

        /**
         * 验证码登录
         */
        void loginWithSms(String phone, String smsCode);

        /**
         * 检测用户登录状态
         */
        void checkLoginStatus();

        /**
         * 设置登录状态
         */
        void setLoginStatus(boolean isCheck);

    }
}
