/*
 * Base for the Robolectric tests. Before each test it resets static state by reflection, so one
 * test's subscribers, screens and last tap do not reach the next. It then re-runs App's channel
 * set-up and starts StubServer. The helpers wait on the main looper and on other threads, tap
 * views, search the requests StubServer recorded, and find the dialog shown last.
 */
package com.selrivel.mwbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.utils.AppUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import manager.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Each test starts from a fresh App, event bus, screen stack, click guard and server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected App app;

    @Before
    public void resetApp() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance null, EventBus.getDefault builds a fresh bus with no
        // subscribers.
        bus.set(null, null);
        Field stack = ActivityStackManager.class.getDeclaredField("activities");
        stack.setAccessible(true);
        ((List<?>) stack.get(ActivityStackManager.getInstance())).clear();
        Field lastClick = AppUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past, while a current time minus it
        // still fits in a long.
        lastClick.set(null, Long.MIN_VALUE / 2);
        app = (App) RuntimeEnvironment.getApplication();
        app.initChannel();
        StubServer.start();
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make up the five seconds. Each round advances the main looper's
        // clock and also sleeps in real time, so other threads can finish their work.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One last idle runs anything queued after the final check.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Taps the view (if any), then lets a second pass: delayed work and layout run. */
    protected static void tap(View view) {
        if (view != null) {
            view.performClick();
        }
        // Advancing a full second runs posted work, including work delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Whether a request to path holding part reached the server stand-in. */
    protected static boolean sent(String path, String part) {
        // Requests are recorded as the path, a space, then the rest, so the path must match
        // exactly at the start.
        return StubServer.requests.stream().anyMatch(r -> r.startsWith(path + " ") && r.contains(part));
    }

    /** Waits for a dialog of the type to show, and gives it. */
    protected static Dialog dialog(Class<?> type) throws InterruptedException {
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
