/*
 * Holds process-wide state for an app built under several package names, and picks per-package
 * values for it. onCreate stores the singleton and a new AppConfig, fills the channel and
 * registers on the default EventBus. The first UnicornEvent then unregisters it and runs
 * third-party setup on a background thread: device id registration, OAID lookup, JAnalytics and
 * JPush setup, and JShare with the WeChat app id and secret. Every per-package getter tests
 * getBasePackage() against the package names in the same order and falls back to the last branch
 * when none match.
 */
package com.selrivel.mwbox.app;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import config.AppConfig;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.flayone.oaid.MyOAID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.selrivel.mwbox.R;

import java.util.UUID;

import event.UnicornEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.AppLogger;
import util.DeviceUtils;
import util.PrefsUtils;
import util.StringUtils;

public class App extends MultiDexApplication {
    /**
     * Both statics stay null until onCreate runs; callers such as the WeChat entry activities read
     * them through getInstance() and getConfig().
     */
    private static AppConfig config;
    private static App instance;
    /**
     * Package names that the per-package lookups compare with getBasePackage(); a name that
     * matches none of the tests takes the last branch of each chain.
     */
    private final String mwboxPackage = "com.selrivel.mwbox";
    private final String mwjsPackage = "com.mwjs.mwjs";
    private final String mwdkPackage = "com.mwdk.mwdk";
    private final String mwsjPackage = "com.mwsj.mwsj";
    private final String ltzyPackage = "com.prinetro.ltzy";
    private final String rxjlPackage = "com.rxjl.rxjl";
    private final String emhzPackage = "com.emhz.emhz";

    public static AppConfig getConfig() {
        return config;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Pairs with getWechatAppId() in the JShare WeChat config, so both must resolve to the same
     * package's values.
     */
    private String getWechatSecret() {
        if (TextUtils.equals(mwjsPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_MWJS";
        } else if (TextUtils.equals(mwboxPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_MWBOX";
        } else if (TextUtils.equals(mwdkPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_MWDK";
        } else if (TextUtils.equals(mwsjPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_MWSJ";
        } else if (TextUtils.equals(ltzyPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_LTZY";
        } else if (TextUtils.equals(rxjlPackage, getBasePackage())) {
            return "YOUR_WECHAT_APP_SECRET_RXJL";
        } else {
            return "YOUR_WECHAT_APP_SECRET_EMHZ";
        }
    }

    private void requestOaid() {
        try {
            // The result is handed to saveOaid as a callback rather than returned, so it may
            // arrive after this method has returned.
            MyOAID.getOAID(this, App::saveOaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initThirdParty() {
        try {
            // A previously stored OAID is reused and copied into the config; a new lookup starts
            // only when none is stored.
            String oaid = PrefsUtils.getString("user_key_oaid");
            DeviceIdentifier.register(this);
            if (!TextUtils.isEmpty(oaid)) {
                getConfig().oaid = oaid;
            } else {
                requestOaid();
            }
            // Reads config.channel, which initChannel filled during onCreate, so the channel is
            // already set when this runs.
            initAnalytics();
            //微信配置
            PlatformConfig platformConfig = new PlatformConfig();
            platformConfig.setWechat(getWechatAppId(), getWechatSecret());
            JShareInterface.init(this, platformConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or blank OAID falls back to DeviceIdentifier.getAndroidID(...). Nothing is stored when that result is blank
     * too.
     */
    private static void saveOaid(String oaid) {
        if (TextUtils.isEmpty(oaid) || StringUtils.isBlank(oaid)) {
            String result = DeviceIdentifier.getAndroidID(getInstance());
            if (!TextUtils.isEmpty(result) && !StringUtils.isBlank(result)) {
                DeviceUtils.setOaid(result);
            }
            return;
        }
        DeviceUtils.setOaid(oaid);
    }

    public int getAppIcon() {
        int appIcon;
        // For example, running as com.selrivel.mwbox or com.mwjs.mwjs gives R.mipmap.ic_launcher,
        // while a package absent from the chain gets ic_launcher_emhz.
        if (TextUtils.equals(mwjsPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher;
        } else if (TextUtils.equals(mwboxPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher;
        } else if (TextUtils.equals(mwdkPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher_dk;
        } else if (TextUtils.equals(mwsjPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher_sj;
        } else if (TextUtils.equals(ltzyPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher_ltzy;
        } else if (TextUtils.equals(rxjlPackage, getBasePackage())) {
            appIcon = R.mipmap.ic_launcher_rxjl;
        } else {
            appIcon = R.mipmap.ic_launcher_emhz;
        }
        return appIcon;
    }

    public String getChannelId() {
        String channel;
        // Worked case: running as com.prinetro.ltzy fails the first four tests and returns "8"; an
        // unlisted package returns "5".
        if (TextUtils.equals(mwjsPackage, getBasePackage())) {
            channel = "4";
        } else if (TextUtils.equals(mwboxPackage, getBasePackage())) {
            channel = "2";
        } else if (TextUtils.equals(mwdkPackage, getBasePackage())) {
            channel = "6";
        } else if (TextUtils.equals(mwsjPackage, getBasePackage())) {
            channel = "7";
        } else if (TextUtils.equals(ltzyPackage, getBasePackage())) {
            channel = "8";
        } else if (TextUtils.equals(rxjlPackage, getBasePackage())) {
            channel = "9";
        } else {
            channel = "5";
        }
        return channel;
    }

    public String getPushAppKey() {
        String appKey;
        // The key passed to JPushUPSManager.registerToken in initAnalytics; unlisted packages get
        // the last branch's key.
        if (TextUtils.equals(mwjsPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_MWJS";
        } else if (TextUtils.equals(mwboxPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_MWBOX";
        } else if (TextUtils.equals(mwdkPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_MWDK";
        } else if (TextUtils.equals(mwsjPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_MWSJ";
        } else if (TextUtils.equals(ltzyPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_LTZY";
        } else if (TextUtils.equals(rxjlPackage, getBasePackage())) {
            appKey = "YOUR_JPUSH_APP_KEY_RXJL";
        } else {
            appKey = "YOUR_JPUSH_APP_KEY_EMHZ";
        }
        return appKey;
    }

    public String getWechatAppId() {
        String wechatAppId;
        // Read by both WeChat entry activities when they create their IWXAPI, and by
        // initThirdParty for JShare, so all three use the same id for a given package.
        if (TextUtils.equals(mwjsPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_MWJS";
        } else if (TextUtils.equals(mwboxPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_MWBOX";
        } else if (TextUtils.equals(mwdkPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_MWDK";
        } else if (TextUtils.equals(mwsjPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_MWSJ";
        } else if (TextUtils.equals(ltzyPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_LTZY";
        } else if (TextUtils.equals(rxjlPackage, getBasePackage())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_RXJL";
        } else {
            wechatAppId = "YOUR_WECHAT_APP_ID_EMHZ";
        }
        return wechatAppId;
    }

    public void initChannel() {
        try {
            // Unregistering first lets repeated calls succeed, since EventBus throws when a
            // subscriber that is already registered is registered again.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
            // A channel already in the config is kept; only an empty one is filled from
            // DeviceUtils.getChannel().
            if (TextUtils.isEmpty(getConfig().channel)) {
                getConfig().channel = DeviceUtils.getChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAnalytics() {
        try {
            JAnalyticsInterface.setChannel(this, getConfig().channel);
            JAnalyticsInterface.setDebugMode(false);
            JAnalyticsInterface.initCrashHandler(this);
            JAnalyticsInterface.init(this);
            JPushInterface.setDebugMode(false);
            // The stored "user_key_push" flag defaults to true when unset, so token registration
            // is skipped only when that flag is false and shouldSkipPush() also returns true.
            if (PrefsUtils.getBoolean("user_key_push", true)
                    || !getConfig().shouldSkipPush()) {
                JPushUPSManager.registerToken(this, getPushAppKey(), null, null, new UPSRegisterCallBack() {
                    @Override
                    public void onResult(final TokenResult tokenResult) {
                        AppLogger.log("zab", "==registerToken:" + tokenResult.getToken());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate() {
        super.onCreate();
        // getBasePackage() returns getPackageName(), so the third test holds in every process, and
        // instance, config and channel setup always happen here.
        if (TextUtils.isEmpty(getPackageName())
                || TextUtils.isEmpty(getBasePackage())
                || TextUtils.equals(getBasePackage(), getPackageName())) {
            instance = this;
            config = new AppConfig();
            initChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnicornEvent(UnicornEvent event) {
        // Unregistering right away means only the first UnicornEvent starts setup, until a later
        // initChannel call registers again.
        EventBus.getDefault().unregister(this);
        // Setup moves off the main thread, where this MAIN-mode subscriber runs; failures are
        // caught inside initThirdParty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initThirdParty();
            }
        }).start();
    }

    public void setPushAlias() {
        try {
            // Uses config.pushAlias, so onUserLogin sets it before calling here; exceptions are
            // printed and ignored.
            JPushInterface.setAlias(this, UUID.randomUUID().variant(), getConfig().pushAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The package's id, the same codes as getChannelId().
     */
    public String getPackageId() {
        return getChannelId();
    }

    /**
     * A login has finished: push gets the user's alias.
     */
    public void onUserLogin() {
        // Must come before setPushAlias, which reads pushAlias rather than userId.
        getConfig().pushAlias = getConfig().userId;
        setPushAlias();
    }

    /**
     * Every per-package lookup goes through this, and it returns the package the app runs as.
     */
    private String getBasePackage() {
        return getPackageName();
    }
}
