package cn.jiguang.api.utils;

import android.content.Context;

/** Stand-in for JCore's consent switch: records whether data collection is allowed. */
public class JCollectionAuth {
    public static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
