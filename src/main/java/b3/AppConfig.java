package b3;

import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

import util.PrefsUtils;

/**
 * The app's run-time settings and the signed-in user's state, held by App and read through
 * App.getConfig().
 */
public class AppConfig {
    /** Key base of the game help pages: the game type follows it. */
    public static final String TIP_BASE = "game_tip_";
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
    public boolean isAdmin;
    public int vipLevel;
    /** Ids of the functions the server has switched on for the user. */
    public List<Integer> functions = new ArrayList<>();
    /** The game screen's settings: live stream, music and sound on or off. */
    public boolean streamEnabled = true;
    public boolean musicEnabled = true;
    public boolean soundEnabled = true;

    public boolean shouldSkipPush() {
        return skipPush;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isFunctionOpen(int id) {
        return functions.contains(id);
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

    /** Takes the server's login status: signed in only with a stored token the server accepts. */
    public void setLoginStatus(LoginStatusBean status) {
        isLogin = status.login && !PrefsUtils.getString(HttpManager.KEY_TOKEN).isEmpty();
        phoneLogin = status.phoneLogin;
        agreementOptional = status.agreementOptional;
        resetAgreement = status.resetAgreement;
        skipPush = status.skipPush;
    }

    /** Keeps the signed-in user; a token that comes with it is stored for later starts. */
    public void setUser(LoginUserBean user) {
        if (user.token != null) {
            PrefsUtils.putString(HttpManager.KEY_TOKEN, user.token);
        }
        userId = user.userId;
        isAdmin = user.isAdmin;
        vipLevel = user.vipLevel;
        if (user.functions != null) {
            functions = user.functions;
        }
        PrefsUtils.putString("user_key_nickname", user.nickName);
        PrefsUtils.putString("user_key_userpic", user.headImg);
    }
}
