/*
 * Holds the app's settings and the signed-in user in plain public fields. setLoginStatus copies
 * the server's login status answer into them and decides isLogin from it together with the stored
 * token; setUser copies a user answer, stores its token and marks the user signed in. The other
 * methods read the fields, decoding the comma list of switches and the bit sets of flags and
 * modules.
 */
package config;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.utils.AppUtils;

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
    /** Bit i of flags / modules: server switch i, module i on. */
    public int flags;
    public int modules;
    public boolean isVipMode;
    public boolean isCoinMode;
    /** The hall's settings from the same answer; switches list the ones on, like "0,2,". */
    public String switches, tabsVision, shopPlay, tbjTipText, loginNotice, gameTypeFilter;
    public boolean showCircus, isTypeOne;
    /** The signed-in user's standing from the user answer; vipGrade is the last VIP grade seen. */
    public boolean isAdmin, whiteUser, hasDeposit;
    public int headWear, adapterType;
    public String vipGrade;
    public int vipLevel;
    /** Ids of the functions the server has switched on for the user. */
    public List<Integer> functions = new ArrayList<>();
    /** The game screen's settings: live stream, music and sound on or off. */
    public boolean streamEnabled = true;
    public boolean musicEnabled = true;
    public boolean soundEnabled = true;
    public boolean giftBanner;
    /** The user's deposit and VIP level, as the chat gates of the live rooms read them. */
    public boolean isVip;
    public int level;
    /** The live room the user hosts, and whether the user moderates live chat. */
    public String liveGameId;
    public boolean isLiveAdmin;

    public boolean shouldSkipPush() {
        return skipPush;
    }

    /**
     * Switch 0: the full hall (off: the simple one); 1: review mode with the fixed game tabs; 2: real
     * name before play; 3: game starts as type one.
     */
    public boolean isSwitchOn(int index) {
        // The leading comma frames every entry in commas: switches "0,12," becomes ",0,12,", which
        // contains ",12," but not ",2,", so switch 2 is off. Each entry, the last included, must
        // end with a comma to be found.
        return switches != null && ("," + switches).contains("," + index + ",");
    }

    public boolean needRealName(int index) {
        return isSwitchOn(index);
    }

    public boolean isForceTypeOne() {
        return isSwitchOn(3);
    }

    /** The game tabs to show, as ids like "1,5,"; "0" (the claw machines) when none is set. */
    public String getTabsVision() {
        return TextUtils.isEmpty(tabsVision) ? "0" : tabsVision;
    }

    public boolean isWhiteUser() {
        return whiteUser;
    }

    /** The signed-in user's head-wear frame (mipmap head_wear<n>), 0 for none. */
    public int getHeadWear() {
        return getHeadWear(userId);
    }

    /** The frame of the user with this id: only the signed-in user's is known here. */
    public int getHeadWear(String id) {
        // With headWear 3 and the signed-in id, this looks up the resource named head_wear3; any
        // other id, or headWear 0, gives 0.
        return headWear > 0 && TextUtils.equals(id, userId)
                ? AppUtils.getResourceId(App.getInstance(), "head_wear" + headWear) : 0;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isFunctionOpen(int id) {
        // Matches by value: the int is boxed and compared with equals.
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

    public boolean isGiftBannerEnabled() {
        return giftBanner;
    }

    public boolean shouldResetAgreement() {
        return resetAgreement;
    }

    public boolean checkFlag(int i) {
        // With flags 5 (binary 101), bit 2 gives 5 >> 2 = 1, on, and bit 1 gives 2 & 1 = 0, off.
        return (flags >> i & 1) == 1;
    }

    public boolean isModuleEnabled(int i) {
        return (modules >> i & 1) == 1;
    }

    /** Takes the server's login status: signed in only with a stored token the server accepts. */
    public void setLoginStatus(LoginStatusBean status) {
        // The server's answer is not enough alone: with an empty stored token the user counts as
        // signed out.
        isLogin = status.login && !PrefsUtils.getString(HttpManager.KEY_TOKEN).isEmpty();
        phoneLogin = status.phoneLogin;
        agreementOptional = status.agreementOptional;
        resetAgreement = status.resetAgreement;
        skipPush = status.skipPush;
        flags = status.flags;
        modules = status.modules;
        switches = status.switches;
        tabsVision = status.tabsVision;
        shopPlay = status.shopPlay;
        tbjTipText = status.tbjTipText;
        loginNotice = status.loginNotice;
        gameTypeFilter = status.gameTypeFilter;
        showCircus = status.showCircus;
        isTypeOne = status.typeOne;
        giftBanner = status.giftBanner;
    }

    /** Keeps the signed-in user, who now counts as signed in; a token that comes with it is stored for later starts. */
    public void setUser(LoginUserBean user) {
        // A null token keeps the one already stored.
        if (user.token != null) {
            PrefsUtils.putString(HttpManager.KEY_TOKEN, user.token);
        }
        isLogin = true;
        userId = user.userId;
        isAdmin = user.admin;
        whiteUser = user.whiteUser;
        headWear = user.headWear;
        // A null list keeps the previous functions rather than clearing them.
        if (user.functions != null) {
            functions = user.functions;
        }
        // Each pair takes one source, so after this call isVip equals hasDeposit and level equals
        // vipLevel.
        isVip = hasDeposit = user.hasDeposit;
        level = vipLevel = user.vipLevel;
        liveGameId = user.liveGameId;
        isLiveAdmin = user.liveAdmin;
        // Name and picture go to stored preferences, not to fields here.
        PrefsUtils.putString("user_key_nickname", user.nickName);
        PrefsUtils.putString("user_key_userpic", user.headImg);
    }
}
