package cn.jiguang.share.android.api;

/** Stand-in for JShare's platform keys. */
public class PlatformConfig {
    public String wechatAppId;
    public String wechatSecret;

    public PlatformConfig setWechat(String appId, String secret) {
        wechatAppId = appId;
        wechatSecret = secret;
        return this;
    }
}
