package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush SDK (a push service, not rebuilt). */
public class JPushInterface {
    public static String alias;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * The sequence is ignored here, whereas JPush returns it in the alias result.
     */
    public static void setAlias(Context context, int sequence, String a) {
        alias = a;
    }
}
