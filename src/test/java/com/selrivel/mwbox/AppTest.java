/*
 * Checks App start-up and the WeChat callback activities under Robolectric. The test registers
 * itself on the EventBus, which the base class renews before each test, and collects every
 * PayResultEvent code in order. Each callback activity is built with an intent shaped like
 * WeChat's reply and created, and it must finish at once.
 */
package com.selrivel.mwbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.wechat.b_2;

import com.prinetro.ltzy.wxapi.WXEntryActivity;
import com.prinetro.ltzy.wxapi.WXPayEntryActivity;
import com.selrivel.mwbox.app.App;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import event.UnicornEvent;

import java.util.ArrayList;
import java.util.List;

import event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import util.PrefsUtils;

public class AppTest extends AppTestBase {
    public final List<Integer> payResults = new ArrayList<>();

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        payResults.add(event.code);
    }

    @Test
    public void createSetsUpConfigAndChannel() {
        assertSame(app, App.getInstance());
        // The test build's own package gets channel "2".
        assertEquals("2", App.getConfig().channel);
    }

    @Test
    public void anotherPackageSetsUpAndTakesItsOwnValues() {
        // Overriding getPackageName is enough to make onCreate choose the other package's channel
        // and WeChat app id.
        App ltzy = new App() {
            @Override
            public String getPackageName() {
                return "com.prinetro.ltzy";
            }
        };
        ltzy.onCreate();
        // onCreate makes the new object the App instance.
        assertSame(ltzy, App.getInstance());
        assertEquals("8", App.getConfig().channel);
        assertEquals("YOUR_WECHAT_APP_ID_LTZY", ltzy.getWechatAppId());
    }

    @Test
    public void firstUnicornEventRunsThirdPartyInitOnceAndKeepsTheOaid() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The flag is reset so the test sees whether this event runs the init.
        JAnalyticsInterface.inited = false;
        EventBus.getDefault().post(new UnicornEvent(0));
        // The init may complete after post returns, so the test waits both for it and for the
        // OAID, which is expected to equal the ANDROID_ID set above.
        idleUntil(() -> JAnalyticsInterface.inited && "a1b2c3".equals(App.getConfig().oaid));
        assertEquals("a1b2c3", PrefsUtils.getString("user_key_oaid"));
        assertEquals("2", JAnalyticsInterface.channel);

        JAnalyticsInterface.inited = false;
        EventBus.getDefault().post(new UnicornEvent(1));
        // A second event, after the flag is cleared again, must not run the init. 300 ms of real
        // time gives any background work the chance to set the flag.
        Thread.sleep(300);
        assertFalse(JAnalyticsInterface.inited);
    }

    /** The intent WeChat sends back, with the checksum the SDK checks. */
    private static Intent wechatIntent(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        String content = "weixin://sendresp";
        int version = 0x28000000;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", a.a(content, version, "com.tencent.mm"));
        // The command type tells the SDK which answer class to rebuild from the bundle.
        intent.putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }

    private <T extends Activity> T deliver(Class<T> type, BaseResp resp) {
        // The activities handle the intent during create, so the test does not resume them.
        return Robolectric.buildActivity(type, wechatIntent(resp)).create().get();
    }

    @Test
    public void payCallbackPostsTheResultOfEachCode() {
        EventBus.getDefault().register(this);
        for (int code : new int[]{0, -1, -2, -5}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            assertTrue(deliver(WXPayEntryActivity.class, resp).isFinishing());
        }
        // -5 is posted as -2, and the other codes pass through unchanged.
        assertEquals(List.of(0, -1, -2, -2), payResults);
    }

    @Test
    public void entryCallbackPostsMiniProgramPayAndHandsOtherAnswersToShare() {
        EventBus.getDefault().register(this);
        for (String ext : new String[]{"success", "cancel", "fail"}) {
            WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
            resp.extMsg = ext;
            assertTrue(deliver(WXEntryActivity.class, resp).isFinishing());
        }
        // The mini-program answer is mapped from extMsg: success gives 0, cancel gives -2 and fail
        // gives -1.
        assertEquals(List.of(0, -2, -1), payResults);

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c";
        WXEntryActivity entry = deliver(WXEntryActivity.class, auth);
        assertSame(entry, b_2.a().last);
        assertTrue(entry.isFinishing());
        // The auth answer posts no pay result, so the count stays at 3.
        assertEquals(3, payResults.size());
    }
}
