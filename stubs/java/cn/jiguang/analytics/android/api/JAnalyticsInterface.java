package cn.jiguang.analytics.android.api;

import android.content.Context;

/** Stand-in for the JAnalytics SDK (an analytics service, not rebuilt): keeps what it is given. */
public class JAnalyticsInterface {
    public static String channel;
    public static boolean inited;

    public static void setChannel(Context context, String c) {
        channel = c;
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, whereas in JAnalytics this call turns on crash log capture.
     */
    public static void initCrashHandler(Context context) {
    }

    public static void init(Context context) {
        inited = true;
    }
}
