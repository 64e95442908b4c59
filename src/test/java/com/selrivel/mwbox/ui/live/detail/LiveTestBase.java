/*
 * Opens live and game rooms the way the app does, against StubServer and the live socket, and
 * gives the live tests their shared steps: idling the main looper, loading a room, signing in,
 * waiting for a shown dialog, simulating a double tap and posting socket messages. open and
 * openGame both call signIn first. They return only once the socket is connected and the room has
 * drawn its first data, so a test can assert on the room straight away.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.game.mgc.MgcPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import config.ApiConstants;
import socket.LiveSocketManager;
import util.PrefsUtils;

/**
 * The live rooms as the app opens them, against the server and live socket stand-ins.
 */
public abstract class LiveTestBase extends AppTestBase {

    public static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The live room as the hall hands it on: the server's answer with its live data set. */
    public static LiveInfoBean serverRoom() {
        // The room list is fetched synchronously with blockingFirst; setLiveData then fills
        // liveInfo from the base bean before it is returned.
        LiveInfoBaseBean base = HttpManager.getApi().getLiveDetail(ApiConstants.LIVE_BASE_URL + "live/user/v2/live/list").blockingFirst().data;
        base.setLiveData();
        return base.liveInfo;
    }

    public static void signIn() {
        App.getConfig().userId = "10001";
        // Chat and danmaku lines show this stored nickname, as in "玩家10001：冲呀".
        PrefsUtils.putString("user_key_nickname", "玩家10001");
    }

    public static LiveNewActivity open(LiveInfoBean bean) throws Exception {
        signIn();
        Intent intent = new Intent(App.getInstance(), LiveNewActivity.class).putExtra("liveBean", bean);
        LiveNewActivity room = Robolectric.buildActivity(LiveNewActivity.class, intent).setup().get();
        // numView gaining text marks the first room data as drawn.
        idleUntil(() -> LiveSocketManager.getInstance().isConnected() && room.numView.length() > 0);
        return room;
    }

    /** A game room as GameBaseMainFragment.startGamePage opens it, once its live window plays. */
    public static <T extends MgcPlayerActivity> T openGame(Class<T> type) throws Exception {
        signIn();
        DeviceLitBean device = new DeviceLitBean();
        device.gameType = 1;
        Intent intent = new Intent(App.getInstance(), type).putExtra("gameP", 0).putExtra("device", device)
                .putExtra("quick", 0).putExtra("tzTime", 0).putExtra("tzCoin", "");
        T room = Robolectric.buildActivity(type, intent).setup().get();
        // The placeholder turning GONE marks the live window as playing.
        idleUntil(() -> room.surfacePlaceholderView.getVisibility() == View.GONE && LiveSocketManager.getInstance().isConnected());
        return room;
    }

    public static boolean sent(String type) {
        return sent("live/socket", "\"type\":\"" + type + "\"");
    }

    /**
     * Waits until the newest AlertDialog is showing, so a dialog that has already been dismissed
     * is not returned.
     */
    public static AlertDialog latestShown() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Two presses, each 50 ms long, 150 ms apart, all at point (10,10). Each pair's down time
        // is its own first event: t for the first pair and t+150 for the second.
        int[][] events = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}};
        for (int[] e : events) {
            view.dispatchTouchEvent(MotionEvent.obtain(t + (e[0] < 150 ? 0 : 150), t + e[0], e[1], 10, 10, 0));
        }
    }

    /**
     * A null json posts the code with no body; otherwise Gson parses it into type.
     */
    public static void post(int what, String json, Class<?> type) {
        EventBus.getDefault().post(new MessageLiveBean(what, json == null ? null : new Gson().fromJson(json, type)));
    }

}
