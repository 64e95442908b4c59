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
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
