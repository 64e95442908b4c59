package com.selrivel.mwbox.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClick = -FAST_CLICK_MS;

    /** True for a tap that comes within half a second of the last one, which is then ignored. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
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
}
