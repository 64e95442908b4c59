/*
 * Offers two share targets from a string array and shares a web page card through JShare to the
 * one chosen. The card's title and text come from app resources and its link from
 * ApiConstants.SHARE_URL. The listener reports success or failure as a toast; a cancel shows
 * nothing.
 */
package com.selrivel.mwbox.dialog.share;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import config.ApiConstants;

/**
 * Shares the app's page to WeChat friends or moments through JShare.
 */
public class ShareDialog {
    private final BaseActivity activity;

    public ShareDialog(BaseActivity activity, boolean bottomStyle) {
        this.activity = activity;
    }

    public void showDialog() {
        // Row 0 maps to Wechat and every other index to WechatMoments, so share_targets must list
        // friends first.
        new AlertDialog.Builder(activity).setItems(R.array.share_targets, (d, which) -> share(which == 0 ? Wechat.Name : WechatMoments.Name)).show();
    }

    public void showShare() {
        showDialog();
    }

    private void share(String platform) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(activity.getString(R.string.app_name));
        params.setText(activity.getString(R.string.share_text));
        params.setUrl(ApiConstants.SHARE_URL);
        // The toasts are posted with runOnUiThread so that they run on the main thread, whichever
        // thread JShare calls back on.
        JShareInterface.share(platform, params, new PlatActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> data) {
                activity.runOnUiThread(() -> activity.showToast(activity.getString(R.string.share_suc)));
            }

            @Override
            public void onError(Platform p, int action, int code, Throwable error) {
                activity.runOnUiThread(() -> activity.showToast(activity.getString(R.string.share_fail)));
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
    }
}
