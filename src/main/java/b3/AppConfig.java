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
    public boolean giftBanner;
    /** The user's deposit and VIP level, as the chat gates of the live rooms read them. */
    public boolean hasDeposit;
    public boolean isVip;
    public int vipLevel;
    public int level;
    /** The live room the user hosts, and whether the user moderates live chat. */
    public String liveGameId;
    public boolean isLiveAdmin;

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

    public boolean isGiftBannerEnabled() {
        return giftBanner;
    }

    public boolean shouldResetAgreement() {
        return resetAgreement;
    }

    /** Takes the server's login status: signed in only with a stored token the server accepts. */
    public void setLoginStatus(LoginStatusBean status) {
        isLogin = status.login && !PrefsUtils.getString(HttpManager.KEY_TOKEN).isEmpty();
        phoneLogin = status.phoneLogin;
        agreementOptional = status.agreementOptional;
        resetAgreement = status.resetAgreement;
        skipPush = status.skipPush;
        giftBanner = status.giftBanner;
    }

    /** Keeps the signed-in user; a token that comes with it is stored for later starts. */
    public void setUser(LoginUserBean user) {
        if (user.token != null) {
            PrefsUtils.putString(HttpManager.KEY_TOKEN, user.token);
        }
        userId = user.userId;
        isVip = hasDeposit = user.hasDeposit;
        level = vipLevel = user.vipLevel;
        liveGameId = user.liveGameId;
        isLiveAdmin = user.liveAdmin;
        PrefsUtils.putString("user_key_nickname", user.nickName);
        PrefsUtils.putString("user_key_userpic", user.headImg);
    }
}
