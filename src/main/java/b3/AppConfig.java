package b3;

import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;

import util.PrefsUtils;

/**
 * The app's run-time settings and the signed-in user's state, held by App and read through
 * App.getConfig().
 */
public class AppConfig {
    public String oaid;
    public String channel;
    public String pushAlias;
    public String userId;
    public boolean isLogin;
    /** Settings from the server's login status answer. */
    public boolean skipPush;
    public boolean phoneLogin;
    public boolean agreementOptional;
    public boolean resetAgreement;
    /** Bit i of flags / modules: server switch i, module i on. */
    public int flags;
    public int modules;
    public boolean isVipMode;
    public boolean isCoinMode;

    public boolean shouldSkipPush() {
        return skipPush;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isPhoneLoginEnabled() {
        return phoneLogin;
    }

    public boolean isAgreementOptional() {
        return agreementOptional;
    }

    public boolean shouldResetAgreement() {
        return resetAgreement;
    }

    public boolean checkFlag(int i) {
        return (flags >> i & 1) == 1;
    }

    public boolean isModuleEnabled(int i) {
        return (modules >> i & 1) == 1;
    }

    /** Takes the server's login status: signed in only with a stored token the server accepts. */
    public void setLoginStatus(LoginStatusBean status) {
        isLogin = status.login && !PrefsUtils.getString(HttpManager.KEY_TOKEN).isEmpty();
        phoneLogin = status.phoneLogin;
        agreementOptional = status.agreementOptional;
        resetAgreement = status.resetAgreement;
        skipPush = status.skipPush;
        flags = status.flags;
        modules = status.modules;
    }

    /** Keeps the signed-in user; a token that comes with it is stored for later starts. */
    public void setUser(LoginUserBean user) {
        if (user.token != null) {
            PrefsUtils.putString(HttpManager.KEY_TOKEN, user.token);
        }
        userId = user.userId;
        PrefsUtils.putString("user_key_nickname", user.nickName);
        PrefsUtils.putString("user_key_userpic", user.headImg);
    }
}
