/*
 * Runs the first screen: a privacy dialog gates entry, then the user can sign in by WeChat
 * authorization or by phone plus SMS code, and the screen leaves for MainActivity when the launch
 * state says so. A stored flag decides whether the dialog shows. Accepting it, or finding it
 * already accepted, posts a UnicornEvent and, 100 ms later, asks the presenter to check login
 * status. Presenter results come back through onLaunchStateChanged, onLoginStateChanged and
 * onLoginSuccess. LoginEvents with status 1 arrive at onLoginEvent, which calls
 * setLoginStatus(true). setLayoutState switches between the hidden, WeChat and phone layouts.
 */
package com.selrivel.mwbox.ui.lun;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.AgreementTextView;
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

import event.LoginEvent;
import event.UnicornEvent;

import manager.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ActivityRouter;
import util.ActivityUtils;
import util.ImageLoader;
import util.PrefsUtils;
import util.StringUtils;

public class LauncherActivity extends BaseActivity<LauncherPresenter> implements LoginContract.View, View.OnClickListener {
    public AppCompatImageView titleImage;
    public AppCompatImageView wxLoginImage;
    public AppCompatImageView phoneLoginImage;
    public AppCompatImageView bgImage;
    public View rootLayout;
    public View loginButtonLayout;
    public RefreshView giveTipView;
    public View phoneLayout;
    public View wxLoginLayout;
    public MyEditText phoneEditText;
    public MyEditText smsEditText;
    public CountDownTextView countDownView;
    public View loginButton;
    public AgreementTextView agreementText;
    public AppCompatImageView agreementCheck;
    public View privacyRoot;
    /**
     * Set once the MainActivity start has been issued, so a repeated non-1 launch state cannot
     * open a second MainActivity before this one finishes.
     */
    private boolean navigated = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void createPresenter() {
        presenter = new LauncherPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        ActivityUtils.setupWindow(this);
        // A launcher intent reaching an activity that is not its task's root means the app is
        // already running; finishing here drops the duplicate launch screen and leaves the
        // existing task's screens showing.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first; unregistering a subscriber that is not registered only logs.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        titleImage = findViewById(R.id.iv_title);
        ActivityUtils.applyStatusBarPadding(this, titleImage);
        String packageId = App.getInstance().getPackageId();
        // The package id picks the title artwork. "5" loads the default image but makes it
        // INVISIBLE, so the title keeps its space without showing, and unknown ids fall back to
        // the default.
        if (TextUtils.equals("6", packageId)) {
            ImageLoader.load(titleImage, R.mipmap.login_title_dk);
        } else if (TextUtils.equals("7", packageId)) {
            ImageLoader.load(titleImage, R.mipmap.login_title_sj);
        } else if (TextUtils.equals("8", packageId)) {
            ImageLoader.load(titleImage, R.mipmap.login_title_ltzy);
        } else if (TextUtils.equals("9", packageId)) {
            ImageLoader.load(titleImage, R.mipmap.login_title_rxjl);
        } else if (TextUtils.equals("5", packageId)) {
            ImageLoader.load(titleImage, R.mipmap.login_title);
            titleImage.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.load(titleImage, R.mipmap.login_title);
        }
        bgImage = findViewById(R.id.iv_image);
        rootLayout = findViewById(R.id.ll_root);
        giveTipView = findViewById(R.id.tv_give_tip);
        phoneLayout = findViewById(R.id.ll_phone);
        phoneEditText = findViewById(R.id.et_phone);
        smsEditText = findViewById(R.id.et_sms);
        countDownView = findViewById(R.id.ctv_down);
        loginButton = findViewById(R.id.tv_login);
        wxLoginLayout = findViewById(R.id.ll_wx_login);
        loginButtonLayout = findViewById(R.id.ll_btn_login);
        wxLoginImage = findViewById(R.id.iv_wx_login);
        phoneLoginImage = findViewById(R.id.iv_phone_login);
        agreementText = findViewById(R.id.tv_agreement);
        agreementText.setPrivacyAgreement(getString(R.string.privacy_tip1));
        agreementCheck = findViewById(R.id.iv_agreement);
        giveTipView.setTip(7, 0, getResColor(R.color.color_FFB200), getString(R.string.login_give_tip));
        privacyRoot = findViewById(R.id.privacy_root);
        AgreementTextView privacyContent = findViewById(R.id.privacy_content);
        privacyContent.setPrivacyAgreement(getString(R.string.privacy_content));
        findViewById(R.id.privacy_refuse).setOnClickListener(this);
        findViewById(R.id.privacy_agree).setOnClickListener(this);
        // Every login panel starts hidden; the WeChat or phone layout appears only later, through
        // the privacy and login-status flow.
        setLayoutState(0);
        findViewById(R.id.tv_kf).setOnClickListener(this);
        agreementCheck.setOnClickListener(this);
        agreementCheck.setSelected(false);
        wxLoginLayout.setOnClickListener(this);
        wxLoginImage.setOnClickListener(this);
        phoneLoginImage.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // The login button's selected state only mirrors whether both fields are well formed; the
        // click handler validates again on its own.
        loginButton.setSelected(false);
        countDownView.setOnClickListener(this);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        smsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        // Without the stored consent flag, the dialog shows over a visible root layout whose
        // panels are still hidden. With the flag, the root stays invisible and the launch flow
        // starts at once with state 1.
        boolean agreePrivacy = PrefsUtils.getBoolean("novice_kye_privacy", false);
        if (!agreePrivacy) {
            privacyRoot.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            setAgreementVisibility(View.VISIBLE);
        } else {
            privacyRoot.setVisibility(View.GONE);
            rootLayout.setVisibility(View.INVISIBLE);
            setAgreementVisibility(View.INVISIBLE);
            dispatchLaunchState(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.privacy_refuse) {
            // Refusing the privacy terms ends the whole process, not just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (id == R.id.privacy_agree) {
            try {
                if (!App.getConfig().isAgreementOptional()) {
                    // This return leaves the method before privacyRoot is hidden, so the dialog
                    // stays up until the box is ticked.
                    if (!agreementCheck.isSelected()) {
                        // 没有勾选用户协议
                        showToast(getString(R.string.login_check_agreement));
                        return;
                    }
                }
                // Some configs clear the tick after consent, so the user must tick it again,
                // because every login path requires it.
                if (App.getConfig().shouldResetAgreement()) {
                    agreementCheck.setSelected(false);
                }
                // Consent is stored before the launch flow starts, so later launches skip the
                // dialog; JCollectionAuth is enabled at the same moment.
                PrefsUtils.putBoolean("novice_kye_privacy", true);
                JCollectionAuth.setAuth(App.getInstance(), true);
                dispatchLaunchState(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after success or after a caught exception, so the dialog closes either way.
            privacyRoot.setVisibility(View.GONE);
        } else if (id == R.id.iv_agreement) {
            agreementCheck.setSelected(!agreementCheck.isSelected());
        } else if (id == R.id.tv_kf) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Customer service stays unavailable while the privacy dialog is up.
            if (privacyRoot.getVisibility() == View.VISIBLE) {
                showToast("请确认'同意并继续'隐私弹窗内容！");
            } else {
                ActivityRouter.openService(this, 1);
            }
        } else if (id == R.id.iv_phone_login) {
            // 手机号登录
            setLayoutState(2);
        } else if (id == R.id.ctv_down) {
            // 倒计时
            String phone = phoneEditText.getTextString();
            if (!StringUtils.isPhoneNumber(phone)) {
                // 手机号码错误
                showToast(getString(R.string.login_correct_phone));
                return;
            }
            // The countdown starts before the request is sent, so it runs whatever the request's
            // outcome.
            countDownView.start();
            presenter.sendSmsCode(phone);

        } else if (id == R.id.tv_login) {
            String phone = phoneEditText.getTextString();
            String sms = smsEditText.getTextString();
            // Checks run in the order agreement, phone, code, and stop at the first failure with
            // its own toast; the fast-click guard is consulted only once all three pass.
            if (!agreementCheck.isSelected()) {
                // 没有勾选用户协议
                showToast(getString(R.string.login_check_agreement));
                return;
            }
            if (!StringUtils.isPhoneNumber(phone)) {
                // 手机号码错误
                showToast(getString(R.string.login_correct_phone));
                return;
            }
            if (!StringUtils.isSmsCode(sms)) {
                // 验证码错误
                showToast(getString(R.string.login_correct_sms));
                return;
            }
            if (!AppUtils.isFastClick()) {
                presenter.loginWithSms(phone, sms);
            }
        } else if (id == R.id.iv_wx_login || id == R.id.ll_wx_login) {
            if (!agreementCheck.isSelected()) {
                // 没有勾选用户协议
                showToast(getString(R.string.login_check_agreement));
            } else {
                // Loading shows before authorization starts; the error, cancel and non-authorizing
                // callbacks hide it through postMessage.
                showLoading();
                startWechatAuth();
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Both null checks cover a destroy that comes before initView assigned the view, as
            // when a duplicate launch finishes early; the countdown is stopped first and released
            // last.
            if (countDownView != null) {
                countDownView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            getWindow().setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countDownView != null) {
            countDownView.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only status 1 counts as a login; the app-level handler runs before the presenter is
        // told.
        if (event.status == 1) {
            App.getInstance().onUserLogin();
            presenter.setLoginStatus(true);
        }
    }

    @Override
    public void onLoginStateChanged() {
        // Switches to the UI thread because applyLoginState changes view visibility; runOnUiThread
        // runs it at once when already there.
        runOnUiThread(this::applyLoginState);
    }

    @Override
    public void onLoginSuccess(LoginUserBean userInfo) {
        // This activity is itself registered on EventBus, so the event posted here also reaches
        // onLoginEvent.
        EventBus.getDefault().post(new LoginEvent(userInfo));
    }

    @Override
    public void onLaunchStateChanged(int status) {
        // Status 1 shows the login layout in WeChat mode. Any other status leaves the screen: it
        // opens MainActivity unless one is already in the activity stack, and then finishes.
        if (status == 1) {
            rootLayout.setVisibility(View.VISIBLE);
            setAgreementVisibility(View.VISIBLE);
            setLayoutState(1);
        } else {
            if (!ActivityStackManager.getInstance().isActivityExist(MainActivity.class.getName())) {
                if (!navigated) {
                    navigated = true;
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                // With a MainActivity already in the stack, no new one is started; this screen
                // only closes.
                finish();
            }
        }
    }

    private void setAgreementVisibility(int visibility) {
        agreementText.setVisibility(visibility);
        agreementCheck.setVisibility(visibility);
    }

    private void updateLoginButtonState() {
        // For example, a well-formed phone with an empty code leaves the button unselected until
        // the code passes isSmsCode.
        loginButton.setSelected(StringUtils.isPhoneNumber(phoneEditText.getTextString()) && StringUtils
                .isSmsCode(smsEditText.getTextString()));
    }

    /**
     * Type 0 hides every panel, 1 shows WeChat login and 2 shows phone login; other values change
     * nothing.
     */
    private void setLayoutState(int type) {
        if (type == 0) {
            // 不显示
            giveTipView.setVisibility(View.INVISIBLE);
            phoneLayout.setVisibility(View.INVISIBLE);
            wxLoginLayout.setVisibility(View.INVISIBLE);
            loginButtonLayout.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            // 微信登录
            giveTipView.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.INVISIBLE);
            wxLoginLayout.setVisibility(View.VISIBLE);
            // In WeChat mode the WeChat icon is always gone, since the WeChat layout itself starts
            // authorization; the phone icon appears only when phone login is enabled.
            if (App.getConfig().isPhoneLoginEnabled()) {
                loginButtonLayout.setVisibility(View.VISIBLE);
                phoneLoginImage.setVisibility(View.VISIBLE);
                wxLoginImage.setVisibility(View.GONE);
            } else {
                loginButtonLayout.setVisibility(View.INVISIBLE);
                phoneLoginImage.setVisibility(View.GONE);
                wxLoginImage.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // 手机登录
            giveTipView.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            wxLoginLayout.setVisibility(View.GONE);
            loginButtonLayout.setVisibility(View.VISIBLE);
            phoneLoginImage.setVisibility(View.GONE);
            // In phone mode the WeChat layout is GONE and the WeChat icon shows instead; tapping
            // it starts authorization directly.
            wxLoginImage.setVisibility(View.VISIBLE);
        }
    }

    private void dispatchLaunchState(int state) {
        EventBus.getDefault().post(new UnicornEvent(state));
        // The login check waits 100 ms on the agreement checkbox's message queue and runs after
        // the UnicornEvent has been posted.
        agreementCheck.postDelayed(this::startLoginCheck, 100L);
    }

    private void applyLoginState() {
        // A logged-in user never sees the login panels; the presenter gets setLoginStatus(false)
        // here, unlike the true passed after a LoginEvent.
        if (App.getConfig().isLoggedIn()) {
            rootLayout.setVisibility(View.INVISIBLE);
            setAgreementVisibility(View.INVISIBLE);
            presenter.setLoginStatus(false);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            setAgreementVisibility(View.VISIBLE);
            setLayoutState(1);
        }
    }

    private void startLoginCheck() {
        presenter.checkLoginStatus();
    }

    private void postMessage(String msg) {
        // Auth callbacks go through here so that hideLoading and the toast run on the UI thread.
        runOnUiThread(() -> showMessage(msg));
    }

    private void showMessage(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * 微信授权
     */
    private void startWechatAuth() {
        JShareInterface.authorize(Wechat.Name, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                // Authorizing with an AccessTokenInfo passes the token and openid on; authorizing
                // with any other data does nothing. Every other action posts an empty message,
                // which still hides the loading.
                if (action == Platform.ACTION_AUTHORIZING) {
                    if (data instanceof AccessTokenInfo) {
                        AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                        String accessToken = accessTokenInfo.getToken();
                        String openId = accessTokenInfo.getOpenid();
                        // The token and openid go to the presenter; this path does not hide the
                        // loading indicator itself.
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
}
