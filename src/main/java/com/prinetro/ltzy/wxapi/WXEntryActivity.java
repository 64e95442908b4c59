/*
 * Receives results that the WeChat app sends back through the WeChat OpenSDK and turns
 * mini-program launch results into PayResultEvent posts on the default EventBus. onCreate builds
 * an IWXAPI with this package's app id from App and passes it the launching intent. onNewIntent
 * passes later intents to the same instance, and the SDK then calls onReq or onResp. The activity
 * finishes after each response, and also when setup or intent handling throws.
 */
package com.prinetro.ltzy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.jiguang.share.wechat.b_2;

import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import event.PayResultEvent;
import util.AppLogger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            api = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Replaces the stored intent first so getIntent() returns the new one; if onCreate
            // failed, api is null and the resulting exception is caught below.
            setIntent(intent);
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void onReq(BaseReq baseReq) {
        AppLogger.log("WXEntryActivity", "==mwjs=onReq, errCode =");
    }

    public void onResp(BaseResp baseResp) {
        try {
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = resp.extMsg;
                // extMsg decides the result code: "success" gives 0, "cancel" gives -2, and
                // anything else, null included, gives -1.
                if (TextUtils.equals("success", extraData)) {
                    AppLogger.log("WXEntryActivity", "onResp=mwjs=支付成功");
                    EventBus.getDefault().post(new PayResultEvent(0));
                } else if (TextUtils.equals("cancel", extraData)) {
                    AppLogger.log("WXEntryActivity", "onResp=mwjs=用户取消支付：");
                    EventBus.getDefault().post(new PayResultEvent(-2));
                } else {
                    AppLogger.log("WXEntryActivity", "onResp=mwjs=支付失败：");
                    EventBus.getDefault().post(new PayResultEvent(-1));
                }
            } else {
                b_2.a().a(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a failed cast or a throwing handler, so the activity
            // closes after each response.
            finish();
        }
    }
}
