/*
 * Drives the game hall fragment inside MainActivity through Robolectric. Before each test it signs
 * in from JSON files under stubs/data and builds the activity, then waits until the device list
 * fills. Tests then tap header parts, list rows, tabs, the live window and shortcuts. They check
 * texts, dialogs, toasts, requests recorded by StubServer and the intents the activity starts.
 * StubServer.answer set before a tap picks the reply that tap gets, and GameMainFragment.instance
 * is cleared before each test, then read back through getInstance in start().
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import birthday.BirthdayDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.dialog.game.rz.RealNameDialog;
import com.selrivel.mwbox.dialog.game.rz.TeenagerDialog;
import com.selrivel.mwbox.dialog.game.tip.GameTipDialog;
import com.selrivel.mwbox.dialog.gift.NewUserGiftDialog;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.web.WebActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import limitation.LimitationDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import popup.LevelRateDialog;
import popup.NoticeDialog;
import ranking.LiveRankDialog;
import stub.StubServer;
import util.PrefsUtils;

public class GameHallTest extends AppTestBase {
    /**
     * Kept as a string because the test compares it with the started intent's component name and
     * does not import the class.
     */
    private static final String LIVE_ROOM = "com.selrivel.mwbox.ui.live.detail.LiveNewActivity";
    private MainActivity activity;
    private GameMainFragment hall;

    /** Signs in as the launcher does: the token, then the login status and user answers. */
    @Before
    public void signIn() throws Exception {
        // The static hall instance is cleared so start() reads the fragment of the activity this
        // test builds.
        GameMainFragment.instance = null;
        // The token goes into prefs under HttpManager.KEY_TOKEN before the login status and user
        // are set, in the order the launcher follows.
        PrefsUtils.putString(HttpManager.KEY_TOKEN, "t-sms-13800000000");
        App.getConfig().setLoginStatus(data("user/v1/login/status", LoginStatusBean.class));
        App.getConfig().setUser(data("user/v1/info", LoginUserBean.class));
    }

    /**
     * Reads stubs/data/<path>.json from the working directory as UTF-8 and maps only its "data"
     * member to the type with Gson; "user/v1/info" reads stubs/data/user/v1/info.json, and a
     * missing file throws.
     */
    private static <T> T data(String path, Class<T> type) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/" + path + ".json")), "UTF-8");
        return new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), type);
    }

    /**
     * The data text is inserted raw, so arrays, true or null pass through: ok("null") gives
     * {"code":200,"msg":"ok","data":null}.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Waits for device rows since most tests tap them.
     */
    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        hall = GameMainFragment.getInstance();
        idleUntil(() -> hall.mgcAdapter.getDataSize() > 0);
        tap(null);
    }

    /** The view of the list item at this data position, scrolled into view. */
    private static View item(GameListAdapter adapter, int position) {
        // Data positions are offset by the header count, so with one header data position 0 is
        // adapter position 1; scrolling first lays the row out, because an unlaid row has no view
        // holder here.
        adapter.getRecyclerView().scrollToPosition(position + adapter.getHeaderLayoutCount());
        tap(null);
        return adapter.getRecyclerView().findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
    }

    /**
     * Waits for an intent and then takes it off the queue, so the next call waits for the next
     * start.
     */
    private Intent started() throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void toast(String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerAndListsFillFromTheServer() throws Exception {
        start();
        // The header, player list, grade, teams and gift ticker load separately, so the test waits
        // for all of them before reading any.
        idleUntil(() -> hall.userAdapter.getDataSize() == 10 && hall.llGrade.getVisibility() == View.VISIBLE
                && hall.teamListView.getDataSize() == 2 && hall.flyGxView.getText().length() > 0);
        assertEquals("玩家10001", hall.tvName.getText().toString());
        assertEquals("1280", hall.tvCoin.getText().toString());
        assertEquals("5.6万", hall.tvScore.getText().toString());
        assertEquals("白银会员", hall.tvLevel.getText().toString());
        assertEquals("Lv03", hall.tvGrade.getText().toString());
        assertEquals(View.VISIBLE, hall.civHeadWear.getVisibility());
        // six machines in three rooms; the first room: one seat in play, one in maintenance
        assertEquals(3, hall.mgcAdapter.getDataSize());
        // Texts of the first room row: player count and rate.
        assertEquals("7人在房间", ((TextView) item(hall.mgcAdapter, 0).findViewById(R.id.tv_room)).getText().toString());
        assertEquals("倍率 ×2", ((TextView) item(hall.mgcAdapter, 0).findViewById(R.id.ll_rate)).getText().toString());
        assertEquals(View.GONE, item(hall.mgcAdapter, 1).findViewById(R.id.ll3_state).getVisibility());
        assertEquals(6, hall.gameTabAdapter.getDataSize());
        // Banner count and banner data size are checked separately and differ, 1 and 2.
        assertEquals(1, hall.bannerAdapter.getBannerCount());
        assertEquals(2, hall.bannerViewPager.getData().size());
        assertEquals(View.VISIBLE, hall.mgcImgRoot.getVisibility());
        assertEquals(View.VISIBLE, hall.teamListView.getVisibility());
        assertEquals("3/4", ((TextView) hall.teamListView.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.VISIBLE, hall.liveDrag.getVisibility());
        assertTrue(hall.flyGxView.getText().toString().contains("恭喜 闪电 获得 500 积分"));
    }

    @Test
    public void aShortPlayerListIsShownToo() throws Exception {
        // Answer with a single hot player, to show a list of one is still made visible.
        StubServer.answer("game/user/v1/hot/play/list", ok("[{\"userId\":\"20001\",\"userNick\":\"闪电\",\"gameMac\":\"MGC-101-1\",\"gameType\":1}]"));
        start();
        idleUntil(() -> hall.userAdapter.getDataSize() == 1);
        assertEquals(View.VISIBLE, hall.userAdapter.getRecyclerView().getVisibility());
    }

    @Test
    public void switchingAGameTabShowsThatTypesDevices() throws Exception {
        start();
        // Set before the tap, so the second tab's request for type 5 gets two devices, while the
        // mgc list keeps its 3 rows.
        StubServer.answer("game/user/v2/mac/list", ok("[{\"gameMac\":\"BBL-501\",\"gameName\":\"宝石 501\",\"gameType\":5,"
                + "\"roomGroup\":501},{\"gameMac\":\"BBL-502\",\"gameName\":\"宝石 502\",\"gameType\":5,\"roomGroup\":502}]"));
        tap(hall.commTab.getChildAt(1));
        idleUntil(() -> hall.bblAdapter.getDataSize() == 2);
        assertEquals("5", hall.getGameType());
        assertTrue(StubServer.requests.contains("game/user/v2/mac/list gameCode=5&type=1&page=0"));
        assertEquals(3, hall.mgcAdapter.getDataSize());
        assertEquals(View.VISIBLE, hall.ivTip.getVisibility());
    }

    @Test
    public void enteringAGameChecksTheSeatAndOpensThePlayerOfItsType() throws Exception {
        start();
        // Taps on maintenance, in-play, full and closed seats are each refused with their toast,
        // and none may start an activity.
        tap(item(hall.mgcAdapter, 0).findViewById(R.id.ll3_state));
        toast("机器维护中");
        tap(item(hall.mgcAdapter, 0).findViewById(R.id.ll2_state));
        toast("机器游戏中");
        tap(item(hall.mgcAdapter, 1).findViewById(R.id.ll2_state));
        toast("机器已满员");
        tap(item(hall.mgcAdapter, 2).findViewById(R.id.ll1_state));
        toast("机器已关闭，10:00 开放");
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Only the free seat of the first room starts MgcPlayerActivity, with gameP 1, quick 1,
        // that device and a score request for its mac.
        tap(item(hall.mgcAdapter, 0).findViewById(R.id.ll1_state));
        Intent player = started();
        assertEquals(MgcPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("gameP", 0));
        assertEquals(1, player.getIntExtra("quick", 0));
        assertEquals("MGC-101-1", ((DeviceLitBean) player.getSerializableExtra("device")).gameMac);
        assertTrue(StubServer.requests.contains("game/user/v2/score gameMac=MGC-101-1&type=1"));
    }

    @Test
    public void aDeviceOfEachTypeOpensItsPlayerScreen() throws Exception {
        start();
        // Every type from 1 to 11 goes through startGamePage; the started intent is built into its
        // own activity, which must not finish itself, and the class name labels a failure.
        for (int type = 1; type <= 11; type++) {
            DeviceLitBean device = new DeviceLitBean();
            device.gameType = type;
            device.gameMac = "MAC-" + type;
            hall.startGamePage(device, 1, 0, 0, "");
            Intent player = started();
            Activity seat = Robolectric.buildActivity(Class.forName(player.getComponent().getClassName())
                    .asSubclass(Activity.class), player).setup().get();
            tap(null);
            assertFalse(player.getComponent().getClassName(), seat.isFinishing());
        }
    }

    @Test
    public void joiningAPublicTeamOpensTheTeam() throws Exception {
        start();
        idleUntil(() -> hall.teamListView.getDataSize() == 2);
        tap(null);
        // Tapping the first public team must send a join request for T1001 and start TeamActivity
        // with type 1; the create button then starts it with type 0.
        tap(hall.teamListView.getChildAt(0));
        Intent team = started();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(1, team.getIntExtra("type", 0));
        assertEquals("1", team.getStringExtra("gameType"));
        assertTrue(StubServer.requests.contains("game/user/v1/join/team gameType=1&teamType=1&teamNo=T1001"));

        tap(hall.mgcTeamRoot.findViewById(R.id.mgc_team_create));
        assertEquals(0, started().getIntExtra("type", -1));
    }

    @Test
    public void theLiveWindowOpensTheLiveRoom() throws Exception {
        start();
        idleUntil(() -> hall.liveDrag.getVisibility() == View.VISIBLE);
        // The live window must start the live room with the stream url from the live answer.
        tap(hall.liveDrag);
        Intent room = started();
        assertEquals(LIVE_ROOM, room.getComponent().getClassName());
        assertEquals("rtmp://live.example/room/9", ((LiveInfoBean) room.getSerializableExtra("liveBean")).liveUrl);

        // closing keeps the live button, which plays the window again
        tap(activity.findViewById(R.id.live_close));
        assertEquals(View.GONE, hall.liveDrag.getVisibility());
        tap(hall.liveState);
        idleUntil(() -> hall.liveDrag.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachLoginCheckShowsItsDialogOnTheAnswerThatCallsForIt() throws Exception {
        start();
        // Each step sets one condition, reruns the login checks and waits for its dialog, then
        // clears the condition so it cannot raise its dialog again in the next step.
        App.getConfig().loginNotice = "今晚 2 点停机维护";
        check(NoticeDialog.class);
        App.getConfig().loginNotice = "";

        StubServer.answer("game/user/v1/limitation", ok("{\"endTime\":\"2099-01-01 00:00:00\",\"sysTime\":1714536000000}"));
        check(LimitationDialog.class);
        StubServer.answer("game/user/v1/limitation", ok("null"));

        // The teenager flag 0 plus a true answer must show the dialog and store 2; it is then set
        // to 1.
        PrefsUtils.putInt("user_key_teenagers", 0);
        StubServer.answer("user/v1/teenagers", ok("true"));
        check(TeenagerDialog.class);
        assertEquals(2, PrefsUtils.getInt("user_key_teenagers", 0));
        PrefsUtils.putInt("user_key_teenagers", 1);

        StubServer.answer("game/user/v1/mac/continue", ok("{\"gameMac\":\"MGC-101-1\",\"gameName\":\"魔鬼城 101\"}"));
        check(GameTipDialog.class);
        StubServer.answer("game/user/v1/mac/continue", ok("null"));

        // A switches list holding 2 calls for the real-name dialog.
        App.getConfig().switches = "0,2,";
        check(RealNameDialog.class);
        App.getConfig().switches = "0,";

        StubServer.answer("game/user/v1/gift/new", ok("{\"newUser\":[{\"imageShowUrl\":\"img/gift.png\",\"amount\":\"6\","
                + "\"limitFlag\":true,\"sysTime\":1714536000000,\"endTime\":1714622400000}]}"));
        check(NewUserGiftDialog.class);
        assertEquals(View.VISIBLE, hall.ivWelfare.getVisibility());
        // Dismissed so the birthday dialog next is the one waited for.
        ShadowDialog.getLatestDialog().dismiss();

        StubServer.answer("game/user/v1/gift/new", ok("{\"newUser\":[],\"birthday\":{\"chargeDesc\":\"生日礼包\"}}"));
        check(BirthdayDialog.class);
        assertEquals(View.VISIBLE, hall.ivBirthday.getVisibility());
    }

    /** Runs the login checks again and waits for the dialog. */
    private void check(Class<?> type) throws Exception {
        // true is passed on every check; the dialog of the given type is then awaited.
        hall.loginAndRefresh(true);
        dialog(type);
    }

    @Test
    public void eliteRanksShowAndAServerErrorIsShown() throws Exception {
        start();
        // Rank lines join a two-digit rank, nick, level and score, two spaces apart and one line
        // per player.
        tap(item(hall.mgcAdapter, 0).findViewById(R.id.ll_elite_rank));
        dialog(LiveRankDialog.class);
        TextView lines = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("01  闪电  Lv12  12.3万\n02  小鱼  Lv07  9800", lines.getText().toString());

        // A code 500 answer must show its msg as a toast instead of the dialog.
        StubServer.answer("game/user/v1/elite/rank", "{\"code\":500,\"msg\":\"排行榜维护中\"}");
        tap(item(hall.mgcAdapter, 0).findViewById(R.id.ll_elite_rank));
        toast("排行榜维护中");
    }

    @Test
    public void theLevelGateStopsLowRanksButNotAdminsOrWhiteListedPlayers() throws Exception {
        start();
        // The second room's free seat is below the player's rank, so it shows LevelRateDialog and
        // starts nothing.
        View room = item(hall.mgcAdapter, 1);
        tap(room.findViewById(R.id.ll1_state));
        dialog(LevelRateDialog.class);
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // A white-listed player passes the same gate.
        App.getConfig().whiteUser = true;
        tap(room.findViewById(R.id.ll1_state));
        assertEquals(MgcPlayerActivity.class.getName(), started().getComponent().getClassName());

        // an admin enters even a full seat, without the free entry
        App.getConfig().whiteUser = false;
        App.getConfig().isAdmin = true;
        // Entering the in-play seat as admin must give gameP 2 and quick 0.
        tap(room.findViewById(R.id.ll2_state));
        Intent player = started();
        assertEquals(2, player.getIntExtra("gameP", 0));
        assertEquals(0, player.getIntExtra("quick", -1));
    }

    @Test
    public void aDeviceListCountsOnlyForTheGameTypeShown() throws Exception {
        start();
        // The cc tab switches the game type to "10"; its first list request is answered with no
        // devices, and the sleep and drain let that empty answer land.
        tap(hall.mgcTabGroup.findViewById(R.id.mgc_rb_cc));
        assertEquals("10", hall.getGameType());
        idleUntil(() -> StubServer.requests.contains("game/user/v2/mac/list gameCode=10&type=1&page=0"));
        Thread.sleep(300);
        tap(null);
        assertEquals(0, hall.mgcAdapter.getDataSize());

        // With a one-device answer set, the seek button reloads the list, which must hold only
        // type 10 devices.
        StubServer.answer("game/user/v2/mac/list", ok("[{\"gameMac\":\"CC-1001\",\"gameName\":\"玩法三 1001\",\"gameType\":10,\"roomGroup\":1001}]"));
        tap(hall.ivSeek);
        idleUntil(() -> hall.mgcAdapter.getDataSize() == 1);
        assertEquals(10, hall.mgcAdapter.getItem(0).gameType);
    }

    @Test
    public void shortcutKeywordsOpenTheirPlaces() throws Exception {
        start();
        // Shortcuts in order: sign-in toast, deposit, live room, real-name dialog, teenager
        // dialog, and the mall web page.
        RecyclerView grid = activity.findViewById(R.id.rv_tab);
        tap(grid.getChildAt(0));
        toast("签到成功，获得 10 积分");
        tap(grid.getChildAt(1));
        assertEquals(DepositActivity.class.getName(), started().getComponent().getClassName());
        tap(grid.getChildAt(2));
        assertEquals(LIVE_ROOM, started().getComponent().getClassName());
        tap(grid.getChildAt(3));
        dialog(RealNameDialog.class);
        tap(grid.getChildAt(4));
        dialog(TeenagerDialog.class);
        tap(grid.getChildAt(5));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("h5/mall/main"));
    }
}
