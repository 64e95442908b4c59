package cn.jpush.android.ups;

import android.content.Context;

import java.util.UUID;

/** Stand-in for JPush registration: no push server here, so each call gets a fresh local token. */
public class JPushUPSManager {
    public static void registerToken(Context context, String appKey, String appId, String appSecret,
                                     UPSRegisterCallBack callBack) {
        callBack.onResult(new TokenResult(UUID.randomUUID().toString()));
    }
}
