/*
 * Covers the launcher's privacy consent, cold start and phone and WeChat login paths under
 * Robolectric against StubServer. Tests store the privacy flag and token through PrefsUtils before
 * launch, because launch runs setup at once and the launcher reads them as it starts. Each test
 * then asserts on views, toasts, stored values, requests or the next started activity.
 * assertOpened counts a finished launcher plus a started MainActivity as the end of a successful
 * path.
 */
package com.selrivel.mwbox.ui.lun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.View;

import cn.jiguang.api.utils.JCollectionAuth;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.main.MainActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import util.PrefsUtils;

public class LauncherActivityTest extends AppTestBase {

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Marks privacy as agreed so that launch goes past the consent screen.
     */
    private static void agreed() {
        PrefsUtils.putBoolean("novice_kye_privacy", true);
    }

    private static void assertOpened(LauncherActivity activity, Class<?> screen) throws Exception {
        idleUntil(activity::isFinishing);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingPrivacyEndsTheApp() {
        LauncherActivity activity = launch();
        SecurityManager old = System.getSecurityManager();
        // A SecurityManager that throws on exit turns System.exit into a catchable exception, so
        // the test JVM keeps running. checkPermission allows everything else, fail() makes the
        // exit required, and finally puts back the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.findViewById(R.id.privacy_refuse).performClick();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // Refusing also kills the process itself, as ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void agreeingPrivacyNeedsTheTickThenStoresItAndShowsLogin() throws Exception {
        LauncherActivity activity = launch();
        assertEquals(View.VISIBLE, activity.privacyRoot.getVisibility());
        // Without the agreement tick, agree only toasts the agreement prompt and leaves the flag
        // unset.
        click(activity.privacyRoot, R.id.privacy_agree);
        assertEquals(activity.getString(R.string.login_check_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsUtils.getBoolean("novice_kye_privacy", false));

        click(activity.rootLayout, R.id.iv_agreement);
        click(activity.privacyRoot, R.id.privacy_agree);
        assertTrue(PrefsUtils.getBoolean("novice_kye_privacy", false));
        // Agreeing sets JCollectionAuth.auth and hides the consent screen, then the login layouts
        // appear while the launcher stays open.
        assertTrue(JCollectionAuth.auth);
        assertEquals(View.GONE, activity.privacyRoot.getVisibility());
        idleUntil(() -> activity.wxLoginLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.phoneLoginImage.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coldStartWhenLoggedInOpensTheMainScreen() throws Exception {
        agreed();
        PrefsUtils.putString(HttpManager.KEY_TOKEN, "t-1");
        LauncherActivity activity = launch();
        // With a stored token the root stays INVISIBLE while the user loads, then MainActivity
        // opens with user id 10001 from StubServer.
        assertEquals(View.INVISIBLE, activity.rootLayout.getVisibility());
        assertOpened(activity, MainActivity.class);
        assertTrue(App.getConfig().isLoggedIn());
        assertEquals("10001", App.getConfig().userId);
    }

    @Test
    public void coldStartWhoseUserFailsToLoadShowsLoginSignedOut() throws Exception {
        agreed();
        PrefsUtils.putString(HttpManager.KEY_TOKEN, "t-1");
        // A 401 from user/v1/info toasts its msg, leaves the user signed out and falls back to the
        // login layout instead of finishing.
        StubServer.answer("user/v1/info", "{\"code\":401,\"msg\":\"登录已失效\"}");
        LauncherActivity activity = launch();
        idleUntil(() -> activity.wxLoginLayout.getVisibility() == View.VISIBLE);
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(App.getConfig().isLogin || activity.isFinishing());
    }

    @Test
    public void phoneLoginChecksTheNumberSendsACodeAndLogsIn() throws Exception {
        agreed();
        LauncherActivity activity = launch();
        idleUntil(() -> activity.phoneLoginImage.getVisibility() == View.VISIBLE);
        click(activity.rootLayout, R.id.iv_phone_login);
        assertEquals(View.VISIBLE, activity.phoneLayout.getVisibility());

        // A 7-digit number fails the phone check. With 11 digits the countdown shows 59s right
        // after the click, and the SMS request carries the number.
        activity.phoneEditText.setText("1380000");
        click(activity.rootLayout, R.id.ctv_down);
        assertEquals(activity.getString(R.string.login_correct_phone), ShadowToast.getTextOfLatestToast());

        activity.phoneEditText.setText("13800000000");
        click(activity.rootLayout, R.id.ctv_down);
        assertEquals("59s", activity.countDownView.getText().toString());
        idleUntil(() -> activity.getString(R.string.login_sms_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.requests.contains("user/v1/sms/send phone=13800000000"));

        activity.smsEditText.setText("1234");
        // A 4-digit code selects the login button, and the agreement tick must be set before
        // tv_login is clicked.
        assertTrue(activity.loginButton.isSelected());
        click(activity.rootLayout, R.id.iv_agreement);
        click(activity.rootLayout, R.id.tv_login);
        assertOpened(activity, MainActivity.class);
        // The token stored is StubServer's answer for the SMS login, built from the phone number.
        assertEquals("t-sms-13800000000", PrefsUtils.getString(HttpManager.KEY_TOKEN));
        assertTrue(App.getConfig().isLogin);
    }

    @Test
    public void wechatLoginSignsInThroughShareThenTheServer() throws Exception {
        agreed();
        LauncherActivity activity = launch();
        idleUntil(() -> activity.wxLoginLayout.getVisibility() == View.VISIBLE);
        click(activity.rootLayout, R.id.iv_agreement);
        click(activity.rootLayout, R.id.ll_wx_login);
        assertOpened(activity, MainActivity.class);
        // A WeChat login request with an accessToken parameter must have been made; the stored
        // token is StubServer's answer to it.
        assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("user/v1/login/wechat accessToken=")));
        assertEquals("t-wx-10001", PrefsUtils.getString(HttpManager.KEY_TOKEN));
    }

    @Test
    public void serverErrorsReachTheScreen() throws Exception {
        agreed();
        // A 500 from the SMS login shows its msg as a toast, and the launcher neither finishes nor
        // starts another screen.
        StubServer.answer("user/v1/login/sms", "{\"code\":500,\"msg\":\"验证码已过期\"}");
        LauncherActivity activity = launch();
        idleUntil(() -> activity.phoneLoginImage.getVisibility() == View.VISIBLE);
        click(activity.rootLayout, R.id.iv_phone_login);
        activity.phoneEditText.setText("13800000000");
        activity.smsEditText.setText("1234");
        click(activity.rootLayout, R.id.iv_agreement);
        click(activity.rootLayout, R.id.tv_login);
        idleUntil(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
