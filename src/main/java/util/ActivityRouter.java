/*
 * Every entry point leads to open or openWeb, and every launch goes through start so it works from
 * any Context. Links are told apart by scheme and path. A ddBox link whose path is exactly
 * /mall/gameDeposit opens DepositActivity, any other ddBox link is rewritten to an h5 page under
 * BASE_URL, and every other link opens unchanged in WebActivity.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.web.WebActivity;

import config.ApiConstants;

/**
 * Opens the app's pages from links and buttons. A ddBox://mall link names a mall page: the deposit
 * page is a screen of the app, the others are pages of the app's server.
 */
public class ActivityRouter {
    public static void open(Context context, String url) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The scheme comparison ignores case but the path comparison does not, and the host is
        // never looked at.
        if ("ddBox".equalsIgnoreCase(uri.getScheme()) && "/mall/gameDeposit".equals(uri.getPath())) {
            start(context, new Intent(context, DepositActivity.class));
        } else if ("ddBox".equalsIgnoreCase(uri.getScheme())) {
            openWeb(context, ApiConstants.BASE_URL + "h5" + uri.getPath()
                    + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
        } else {
            openWeb(context, url);
        }
    }

    public static void openBanner(BannerBean banner, Context context) {
        open(context, banner.html5Url);
    }

    public static void open(BannerBean banner, android.app.Activity activity) {
        openBanner(banner, activity);
    }

    public static void openScheme(Context context, String url) {
        open(context, url);
    }

    /** Customer service of the given kind, a page of the app's server. */
    public static void openService(Context context, int type) {
        openWeb(context, ApiConstants.BASE_URL + "h5/kf?type=" + type);
    }

    public static void openCustomerService(Context context) {
        openService(context, 1);
    }

    public static void openWeb(Context context, String url) {
        start(context, new Intent(context, WebActivity.class).putExtra("url", url));
    }

    private static void start(Context context, Intent intent) {
        // Android refuses to start an activity from a non-activity Context without NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
