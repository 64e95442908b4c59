/*
 * Receives WeChat payment responses through the OpenSDK and posts each outcome as a PayResultEvent
 * on the default EventBus. It uses the same 0, -1 and -2 codes as the mini-program path in
 * WXEntryActivity. Unlike that activity, setup here has no exception handling, so an exception
 * from createWXAPI or handleIntent propagates out of onCreate or onNewIntent.
 */
package com.prinetro.ltzy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import event.PayResultEvent;
import util.AppLogger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), false);
        api.handleIntent(getIntent(), this);
        AppLogger.log("WXPayEntryActivity", "==mwjs=onCreate=");
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void onReq(BaseReq baseReq) {
        AppLogger.log("WXPayEntryActivity", "==mwjs=onReq, errCode =");
    }

    public void onResp(BaseResp baseResp) {
        int code = baseResp.errCode;
        // errCode 0 posts 0 and -1 posts -1; every other code, such as -2, is reported as -2, the
        // cancel code.
        if (code == 0) {
            AppLogger.log("WXPayEntryActivity", "onResp=mwjs=支付成功");
            EventBus.getDefault().post(new PayResultEvent(0));
        } else if (code == -1) {
            AppLogger.log("WXPayEntryActivity", "onResp=mwjs=支付失败：" + baseResp.errStr);
            EventBus.getDefault().post(new PayResultEvent(-1));
        } else {
            AppLogger.log("WXPayEntryActivity", "onResp=mwjs=用户取消支付：");
            EventBus.getDefault().post(new PayResultEvent(-2));
        }
        // Called once per response, after the event is posted, so the activity closes as soon as
        // the result is out.
        finish();
    }
}
