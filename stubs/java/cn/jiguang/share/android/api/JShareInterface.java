package cn.jiguang.share.android.api;

import android.content.Context;

import cn.jiguang.share.android.model.AccessTokenInfo;

import java.util.UUID;

/**
 * Stand-in for JShare (a sign-in and share service, not rebuilt). Sign-in fails until init has
 * been given a WeChat app id; after that it issues a fresh token for this device's one open id.
 * A share likewise fails until then and completes after.
 */
public class JShareInterface {
    private static PlatformConfig config;
    private static final String OPEN_ID = "o" + UUID.randomUUID().toString().replace("-", "");

    public static void init(Context context, PlatformConfig platformConfig) {
        config = platformConfig;
    }

    public static void authorize(String name, AuthListener listener) {
        Platform platform = new Platform(name);
        if (config == null || config.wechatAppId == null) {
            listener.onError(platform, Platform.ACTION_AUTHORIZING, 40001, new IllegalStateException("JShare not initialised"));
            return;
        }
        listener.onComplete(platform, Platform.ACTION_AUTHORIZING,
                new AccessTokenInfo(UUID.randomUUID().toString(), OPEN_ID));
    }

    /**
     * params is ignored and nothing is sent, whereas JShare hands the content to the chosen app.
     */
    public static void share(String name, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(name);
        if (config == null || config.wechatAppId == null) {
            listener.onError(platform, Platform.ACTION_SHARE, 40001, new IllegalStateException("JShare not initialised"));
            return;
        }
        listener.onComplete(platform, Platform.ACTION_SHARE, new java.util.HashMap<>());
    }
}
