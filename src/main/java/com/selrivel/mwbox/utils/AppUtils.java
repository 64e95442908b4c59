/*
 * Static helpers: a tap debounce shared by every caller, keyboard show and hide, lookup of an
 * image resource by name, screen width and network state.
 */
package com.selrivel.mwbox.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrivel.mwbox.app.App;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {
    private static final long FAST_CLICK_MS = 500;
    /**
     * Starts one window back, so the first tap always passes, even in the first half second after
     * boot.
     */
    private static long lastClick = -FAST_CLICK_MS;

    /** True for a tap that comes within half a second of the last one, which is then ignored. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Ignored taps do not move lastClick. Taps at 1000, 1300 and 1600 ms give false, true,
        // false, since 1600 is 600 ms past 1000. The state is static, so a tap on one screen
        // blocks taps on every other screen for 500 ms.
        if (now - lastClick < FAST_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static void setKeyboardVisible(View view, boolean visible) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view, boolean visible) {
        setKeyboardVisible(view, visible);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view is used; its window token still belongs to the
        // activity's window.
        setKeyboardVisible(focus != null ? focus : activity.getWindow().getDecorView(), false);
    }

    /** The id of a mipmap or drawable looked up by name, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        // mipmap is tried first, so a name found in both folders gives the mipmap.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The address of a mipmap or drawable looked up by name, for the image loader. */
    public static String getIconPath(Context context, String name) {
        // A missing name yields an address ending in /0.
        return "android.resource://" + context.getPackageName() + "/" + getResourceId(context, name);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }
}
