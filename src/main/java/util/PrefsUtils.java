/*
 * Typed getters and setters over one private preferences file named "mwbox", reached through App's
 * instance. App must therefore exist before any call.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrivel.mwbox.app.App;

/**
 * The app's one preference store.
 */
public class PrefsUtils {
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("mwbox", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives "" rather than null.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        // A key stored with another type makes this getter throw ClassCastException.
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
