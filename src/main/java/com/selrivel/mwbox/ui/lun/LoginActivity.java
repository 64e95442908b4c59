/*
 * Drives a two-step phone login, with WeChat authorization as an alternative. Step 0 shows
 * checkLayout for the number, and a valid number goes to presenter.checkPhone. onSmsSent starts
 * the countdown and slides in the code step, where the code and number go to loginWithSms. Back on
 * the code step returns to step 0, and back on step 0 closes the screen. A successful login posts
 * a LoginEvent and finishes.
 */
package com.selrivel.mwbox.ui.lun;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatEditText;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import util.ActivityUtils;
import util.StringUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginStepContract.View, View.OnClickListener {

    public View rootLayout;
    public View checkLayout;
    public MyEditText phoneEditText;
    public View smsLayout;
    public MyEditText smsEditText;
    public CountDownTextView countDownView;
    public RefreshView phoneTipView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void createPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        ActivityUtils.setupStatusBar(this);
        rootLayout = findViewById(R.id.ll_root);
        ActivityUtils.applyStatusBarPadding(this, rootLayout);
        checkLayout = findViewById(R.id.ll_check);
        phoneEditText = findViewById(R.id.et_phone);
        smsLayout = findViewById(R.id.ll_sms);
        phoneTipView = findViewById(R.id.tv_phone);
        smsEditText = findViewById(R.id.et_sms);
        countDownView = findViewById(R.id.ctv_down);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_check).setOnClickListener(this);
        countDownView.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        // Starts on the phone step with no animation; showKeyboard false hides the soft keyboard.
        switchStep(0, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // A visible checkLayout means the phone step is showing, so back leaves; otherwise the
            // phone step slides back in.
            if (checkLayout.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                switchStep(0, true);
            }
        } else if (id == R.id.tv_check) {
            String phone = phoneEditText.getTextString();
            if (!StringUtils.isPhoneNumber(phone)) {
                // 手机号码错误
                showToast(getString(R.string.login_correct_phone));
                return;
            }
            // Only a well-formed number is sent; this click does not switch steps itself.
            presenter.checkPhone(phone);
        } else if (id == R.id.ctv_down) {
            String phone = phoneEditText.getTextString();
            if (!StringUtils.isPhoneNumber(phone)) {
                // 手机号码错误
                showToast(getString(R.string.login_correct_phone));
                return;
            }
            // Resend on the code step: the countdown starts before the request, whatever the
            // request's outcome.
            countDownView.start();
            presenter.sendSmsCode(phone);

        } else if (id == R.id.tv_login) {
            // The code is checked before the number, so an empty code is reported first even when
            // the number is also wrong.
            String sms = smsEditText.getTextString();
            if (!StringUtils.isSmsCode(sms)) {
                // 验证码错误
                showToast(getString(R.string.login_correct_sms));
                return;
            }
            String phone = phoneEditText.getTextString();
            if (!StringUtils.isPhoneNumber(phone)) {
                // 手机号码错误
                showToast(getString(R.string.login_correct_phone));
                return;
            }
            presenter.loginWithSms(phone, sms);
        } else if (id == R.id.tv_wx) {
            // Loading shows first; the failure, cancel and non-authorizing callbacks hide it
            // through postMessage.
            showLoading();
            startWechatAuth();
        }
    }

    @Override
    public void onLoginSuccess(LoginUserBean userInfo) {
        // Posted before finish, so any registered subscriber, such as the launch screen's
        // onLoginEvent, receives the user while this screen closes.
        EventBus.getDefault().post(new LoginEvent(userInfo));
        finish();
    }

    @Override
    public void onSmsSent() {
        // Starts the countdown and switches to the code step with the right-in animation, hiding
        // the keyboard.
        countDownView.start();
        switchStep(1, false);
    }

    @Override
    public void onSmsVerified() {
        // The confirmation toast shows only while the code step is visible.
        if (smsLayout.getVisibility() == View.VISIBLE) {
            // 发送验证码成功
            showToast(getString(R.string.login_sms_suc));
        }
    }

    /**
     * Focuses the field and puts the cursor after any existing text. With showKeyboard false, the
     * soft keyboard is hidden.
     */
    private void focusEditText(AppCompatEditText editText, boolean showKeyboard) {
        // Focus is requested before touch-mode focus is enabled; the second request runs only when
        // the keyboard is wanted.
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        if (showKeyboard) {
            editText.requestFocus();
        } else {
            AppUtils.setKeyboardVisible(editText, false);
        }
        // Puts the cursor at the end: text "138" of length 3 gives selection 3, and empty text
        // skips setSelection.
        if (editText.getText() != null && editText.length() > 0) {
            editText.setSelection(editText.getText().length());
        }
    }

    private void postMessage(String msg) {
        // runOnUiThread runs the message at once on the UI thread and posts it otherwise, so
        // callbacks from any thread can hide loading.
        runOnUiThread(() -> showMessage(msg));
    }

    private void showMessage(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Step 0 with showKeyboard true goes back from the code step with the left-in animation. Step
     * 0 with showKeyboard false only focuses the phone field. Step 1 with showKeyboard false shows
     * the code step with the right-in animation. Other combinations only move focus.
     */
    private void switchStep(int step, boolean showKeyboard) {
        // Step values other than 0 and 1 do nothing.
        if (step == 0) {
            // 手机号
            if (showKeyboard) {
                checkLayout.setVisibility(View.VISIBLE);
                smsLayout.setVisibility(View.GONE);
                playSlideAnimation(true);
            }
            focusEditText(phoneEditText, showKeyboard);
        } else if (step == 1) {
            // 验证码
            if (!showKeyboard) {
                checkLayout.setVisibility(View.GONE);
                smsLayout.setVisibility(View.VISIBLE);
                playSlideAnimation(false);
            }
            focusEditText(smsEditText, showKeyboard);
        }
    }

    /**
     * 微信授权
     */
    private void startWechatAuth() {
        JShareInterface.authorize(Wechat.Name, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                // Same handling as on the launch screen: an empty message on any other action
                // still hides the loading.
                if (action == Platform.ACTION_AUTHORIZING) {
                    if (data instanceof AccessTokenInfo) {
                        AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                        String accessToken = accessTokenInfo.getToken();
                        String openId = accessTokenInfo.getOpenid();
                        presenter.getUnionID(accessToken, openId);
                    }
                } else {
                    // 授权失败
                    postMessage("");
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                // 授权失败
                postMessage("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                //取消授权
                postMessage("取消授权");
            }
        });
    }

    /**
     * 执行切换动画
     */
    public void playSlideAnimation(boolean fromLeft) {
        if (fromLeft) {
            Animation leftInAnim = AnimationUtils.loadAnimation(this, R.anim.register_left_in);
            leftInAnim.setInterpolator(new LinearInterpolator());
            // The animation plays on the whole root layout; each call loads a fresh animation and
            // sets a linear interpolator in code.
            rootLayout.startAnimation(leftInAnim);
        } else {
            Animation rightInAnim = AnimationUtils.loadAnimation(this, R.anim.register_right_in);
            rightInAnim.setInterpolator(new LinearInterpolator());
            rootLayout.startAnimation(rightInAnim);
        }
    }
}
