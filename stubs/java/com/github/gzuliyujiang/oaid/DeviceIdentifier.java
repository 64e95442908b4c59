package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/** Stand-in for the device-identifier helper: registration, and the Android id as the fallback id. */
public class DeviceIdentifier {
    public static Application app;

    public static void register(Application application) {
        app = application;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
