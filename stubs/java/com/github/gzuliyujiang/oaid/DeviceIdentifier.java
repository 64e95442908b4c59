package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/** Stand-in for the device-identifier helper: registration, and the Android id as the fallback id. */
public class b {
    public static Application app;

    public static void i(Application application) {
        app = application;
    }

    public static String f(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
