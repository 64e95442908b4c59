/*
 * Every window set-up name leads to setupWindow, and every padding name leads to fitStatusBar.
 * This lets screens drawn under the status bar push their top views below it.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Window and status-bar set-up shared by the screens.
 */
public class ActivityUtils {
    /** Draws the screen under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        // The system paints the status-bar colour only while this flag is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Content is laid out behind the status bar, and STABLE keeps the insets fixed as bars
        // show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setupStatusBar(Activity activity) {
        setupWindow(activity);
    }

    public static void initStatusBar(Activity activity) {
        setupWindow(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setupWindow(activity);
    }

    /** Moves the view below the status bar. */
    public static void applyStatusBarPadding(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void setTopPadding(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void setStatusBarPadding(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void fitStatusBar(Context context, View view) {
        // The height comes from the platform's status_bar_height dimension. When that dimension is
        // missing, the padding stays as it was.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the existing top padding, so calling this twice on one view pads
        // it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
