/*
 * Each method forwards to ActivityUtils. The first two call setupWindow, and setTitlePadding adds
 * the status-bar height to the view's top padding.
 */
package util;

import android.app.Activity;
import android.view.View;

/**
 * Status-bar set-up, under the names the screens call it by.
 */
public class StatusBarHelper {
    public static void init(Activity activity) {
        ActivityUtils.setupWindow(activity);
    }

    public static void setTranslucent(Activity activity) {
        ActivityUtils.setupWindow(activity);
    }

    public static void setTitlePadding(Activity activity, View view) {
        ActivityUtils.applyStatusBarPadding(activity, view);
    }
}
