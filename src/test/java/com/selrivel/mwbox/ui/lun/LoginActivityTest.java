package com.selrivel.mwbox.ui.lun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;

import event.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    /**
     * Filled only by onLogin, on the events posted after register. JUnit builds a new test object
     * for each test, so the list starts empty in every test.
     */
    public final List<LoginEvent> logins = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event);
    }

    @Test
    public void stepsFromNumberToCodeToLogin() throws Exception {
        EventBus.getDefault().register(this);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.rootLayout;
        // The toast is read straight after the click with no idling, so the rejection of a
        // three-digit number has to happen during the click itself.
        activity.phoneEditText.setText("123");
        click(root, R.id.tv_check);
        assertEquals(activity.getString(R.string.login_correct_phone), ShadowToast.getTextOfLatestToast());

        activity.phoneEditText.setText("13800000000");
        click(root, R.id.tv_check);
        idleUntil(() -> activity.smsLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.checkLayout.getVisibility());
        assertEquals(activity.getString(R.string.login_sms_suc), ShadowToast.getTextOfLatestToast());

        click(root, R.id.iv_back);
        assertEquals(View.VISIBLE, activity.checkLayout.getVisibility());
        click(root, R.id.tv_check);
        idleUntil(() -> activity.smsLayout.getVisibility() == View.VISIBLE);

        // A two-digit code gets the correction toast. The four-digit code below is accepted and
        // finishes the screen.
        activity.smsEditText.setText("12");
        click(root, R.id.tv_login);
        assertEquals(activity.getString(R.string.login_correct_sms), ShadowToast.getTextOfLatestToast());
        activity.smsEditText.setText("1234");
        click(root, R.id.tv_login);
        idleUntil(activity::isFinishing);
        assertEquals(1, logins.size());
        assertEquals(1, logins.get(0).status);
        assertEquals("10001", logins.get(0).user.userId);
    }

    @Test
    public void wechatLoginSignsInAndCloses() throws Exception {
        EventBus.getDefault().register(this);
        JShareInterface.init(app, new PlatformConfig().setWechat("wx-id", "wx-secret"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.rootLayout, R.id.tv_wx);
        idleUntil(activity::isFinishing);
        assertEquals("10001", logins.get(0).user.userId);
    }
}
