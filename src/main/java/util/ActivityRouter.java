package util;

import android.content.Context;
import android.content.Intent;

import com.selrivel.mwbox.ui.web.WebActivity;

import config.ApiConstants;

/**
 * Opens the app's pages from links and buttons.
 */
public class ActivityRouter {
    /** Customer service of the given kind, a page of the app's server. */
    public static void openService(Context context, int type) {
        openWeb(context, ApiConstants.BASE_URL + "h5/kf?type=" + type);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
