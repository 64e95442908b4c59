/*
 * Drives the seat screen through Robolectric, using the intent extras the game hall sends. Each
 * test signs in through App config, builds a player activity and waits on the paused main looper
 * until the session is open or a seat is taken. It then clicks or touches the activity's views and
 * checks both the widgets and the requests StubServer recorded, which sent(path, fragment)
 * searches. Timed rounds, countdowns and delayed dialogs fire only as idleFor advances the looper
 * clock, so steps must run in the order written. Tests call StubServer.answer before an action to
 * choose the reply that action gets, which is how ret codes, cards and settlements reach the
 * screen.
 */
package com.selrivel.mwbox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.benefit.BenefitDialog;
import deposit.DepositDialog;
import com.selrivel.mwbox.dialog.game.other.OtherGameDialog;
import com.selrivel.mwbox.dialog.kf.ServiceDialog;
import com.selrivel.mwbox.dialog.other.TipDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.game.dz.DzPlayerActivity;
import com.selrivel.mwbox.ui.game.jbcs.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.jbcs.NmwPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;
import com.selrivel.mwbox.ui.web.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gamedialog.CardDialog;
import gamedialog.DareDialog;
import gamedialog.ExitConfirmDialog;
import gamedialog.LoadingDialog;
import gamedialog.ScorePopupDialog;
import setting.MusicSettingDialog;
import tip.WifiTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import session.GameSession;
import stub.StubServer;

/**
 * The player's seat, entered as the game hall enters it, against the server stand-in.
 */
public class NmwPlayerActivityTest extends AppTestBase {
    /**
     * Placeholders in order: ret code, machine mac, seated userId, cardType and cardIdTime;
     * totalScore 100 and coin 50 are fixed. Example: String.format(SEATED, 1, "MAC7001", "10001",
     * 3, 2000) answers with ret 1 for this user on the opened machine, card type 3 and card time
     * 2000.
     */
    private static final String SEATED = "{\"code\":200,\"data\":{\"ret\":%d,\"mac\":\"%s\",\"playInfo\":[{\"userId\":\"%s\","
            + "\"userNick\":\"玩家\",\"cardType\":%d,\"cardIdTime\":%d}],\"totalScore\":\"100\",\"coin\":\"50\"}}";
    /**
     * Holds the controller of the activity most recently built by open, so a test can drive that
     * instance's lifecycle; each open in the quick-entry loop overwrites it.
     */
    private ActivityController<? extends NmwPlayerActivity> controller;

    /**
     * Runs before every test, so each starts as signed-in non-admin user 10001 at VIP level 3;
     * tests that raise vipLevel or set isAdmin rely on this reset.
     */
    @Before
    public void signIn() throws Exception {
        App.getConfig().isLogin = true;
        App.getConfig().userId = "10001";
        App.getConfig().vipLevel = 3;
        App.getConfig().isAdmin = false;
    }

    /** Opens the seat as the game hall does for a device of the type. */
    private <T extends NmwPlayerActivity> T open(Class<T> type, int gameType, int quick) throws Exception {
        // The mac MAC7001 and roomGroup 3 are what later checks look for: the start request must
        // carry roomId 3, and reset and card answers are matched against MAC7001.
        DeviceLitBean device = new DeviceLitBean();
        device.gameType = gameType;
        device.gameMac = "MAC7001";
        device.roomGroup = 3;
        // gameP 1 and the quick flag are the same extras the hall puts on its player intent; quick
        // 0 makes the screen wait for the open button, quick 1 lets it take a free seat alone.
        Intent intent = new Intent(app, type).putExtra("gameP", 1).putExtra("device", device)
                .putExtra("quick", quick).putExtra("tzTime", 0).putExtra("tzCoin", "");
        // setup() runs create, start, resume and visible, so the screen is live and has sent its
        // first requests before the wait below.
        ActivityController<T> built = Robolectric.buildActivity(type, intent).setup();
        controller = built;
        T activity = built.get();
        // Because && binds tighter than ||, this waits for either an open session with the open
        // button showing (the non-quick state) or a seat already taken (the quick-entry state).
        idleUntil(() -> GameSession.getInstance().isGameOpen() && activity.openText.getVisibility() == View.VISIBLE
                || activity.isSeated());
        return activity;
    }

    /**
     * Opens a type 7 device without quick entry and presses open, so the seat always comes from an
     * explicit start request; most tests begin from here.
     */
    private NmwPlayerActivity seat() throws Exception {
        NmwPlayerActivity activity = open(NmwPlayerActivity.class, 7, 0);
        click(activity.openText, R.id.tv_open);
        idleUntil(activity::isSeated);
        return activity;
    }

    /**
     * Drains the main looper after the click so whatever the confirm posts, such as a request, the
     * next dialog or a new round, has run before the next assertion.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper clock by the given seconds and runs every delayed message
     * due in that span, so a 65 second round ends without waiting in real time.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Sends one event at (0,0) straight through dispatchTouchEvent, so the button's touch handling
     * sees press and release as separate events, which performClick would not produce.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void seatIsTakenAndShownFromTheSessionAnswer() throws Exception {
        NmwPlayerActivity activity = open(NmwPlayerActivity.class, 7, 0);
        // Before open is pressed the screen shows the idle state, the room header with one watcher
        // and that watcher in the notice list.
        assertFalse(activity.isSeated());
        assertEquals("空闲中", activity.stateText.getText().toString());
        assertEquals("房间7001 · 1人观战", activity.headView.getText().toString());
        assertEquals(1, activity.noticeLayout.userAdapter.getDataSize());
        click(activity.openText, R.id.tv_open);
        idleUntil(activity::isSeated);
        // roomId 3 comes from the device roomGroup set in open.
        assertTrue(sent("game/session/start", "\"roomId\":3"));
        assertEquals("玩家10001", activity.nameText.getText().toString());
        assertEquals("游戏中", activity.stateText.getText().toString());
        assertEquals(View.VISIBLE, activity.leftButton.getVisibility());
        assertEquals("50", activity.coinText.getText().toString());
        // The benefit dialog opens by itself once the seat is taken.
        assertTrue(dialog(BenefitDialog.class).isShowing());
        // Every other type of the hall opens its seat; a quick entry takes the free seat at once.
        for (Class<? extends NmwPlayerActivity> type : Arrays.asList(JbcsPlayerActivity.class, ZwwPlayerActivity.class,
                TbjPlayerActivity.class, TbjPlayerOnlineActivity.class, DzPlayerActivity.class, BblPlayerActivity.class)) {
            // No click is made here, so each of these screens must take the seat from quick entry
            // 1 alone; gameType 2 is set on every device.
            NmwPlayerActivity other = open(type, 2, 1);
            idleUntil(other::isSeated);
        }
    }

    @Test
    public void controlsReachTheMachineInTheOrderPressed() throws Exception {
        NmwPlayerActivity activity = seat();
        List<String> expected = new ArrayList<>();
        // Ten press and release pairs each expect action 2 then -1, so any reordering of the burst
        // would show in the list below.
        for (int i = 0; i < 10; i++) {
            touch(activity.leftButton, MotionEvent.ACTION_DOWN);
            touch(activity.leftButton, MotionEvent.ACTION_UP);
            expected.addAll(Arrays.asList("2", "-1"));
        }
        // Only DOWN is sent for these two buttons, so they add 3 and 1 with no -1 after them.
        touch(activity.rightButton, MotionEvent.ACTION_DOWN);
        touch(activity.bulletButton, MotionEvent.ACTION_DOWN);
        expected.addAll(Arrays.asList("3", "1"));
        // Requests are recorded as "path params", so this matches only action requests and
        // captures the signed number after "action":.
        Pattern action = Pattern.compile("^game/session/action .*\"action\":(-?\\d+)");
        List<String> actions = new ArrayList<>();
        // The list is rebuilt on each poll, and the wait ends only when every expected action has
        // arrived, so the order check runs on the complete sequence.
        idleUntil(() -> {
            actions.clear();
            StubServer.requests.stream().map(action::matcher).filter(Matcher::find).forEach(m -> actions.add(m.group(1)));
            return actions.size() == expected.size();
        });
        assertEquals(expected, actions);
    }

    @Test
    public void closingTheSeatStopsTheStreamAndReleasesItsRenderer() throws Exception {
        NmwPlayerActivity activity = open(NmwPlayerActivity.class, 7, 0);
        // While the seat screen is open its surface has events attached.
        assertNotNull(activity.surfaceView.events);
        // Taking the same controller through pause, stop and destroy must detach the events and
        // hide the surface.
        controller.pause().stop().destroy();
        assertNull(activity.surfaceView.events);
        assertEquals(View.INVISIBLE, activity.surfaceView.getVisibility());
    }

    @Test
    public void usedCardMakesTheNextRoundACardRound() throws Exception {
        NmwPlayerActivity activity = seat();
        click(activity.cardsView, R.id.v_cards);
        Dialog benefit = dialog(BenefitDialog.class);
        // The card rows load after the dialog opens, so this waits for at least two rows before
        // pressing the second.
        idleUntil(() -> ((ViewGroup) benefit.findViewById(R.id.ll_benefit_cards)).getChildCount() > 1);
        ((ViewGroup) benefit.findViewById(R.id.ll_benefit_cards)).getChildAt(1).performClick();
        // cardUseCount reaching 30 shows the card took effect; while it runs a second card tap is
        // refused with a toast.
        idleUntil(() -> activity.cardUseCount == 30);
        click(activity.cardsView, R.id.v_cards);
        assertEquals("福利卡使用中，请稍后再选", ShadowToast.getTextOfLatestToast());
        // 65 seconds runs past the round, bringing the score popup; confirming it starts the next
        // round, which must be a card round whose progress bar maximum is the card count 30.
        idleFor(65);
        confirm(dialog(ScorePopupDialog.class));
        idleUntil(() -> activity.progressMode == 1);
        assertEquals(30, activity.progressBar.getMax());
        // A dare on another machine replays this card round's score once confirmed.
        StubServer.answer("game/session/settle", "{\"code\":200,\"data\":{\"mac\":\"MAC7001\",\"dareFlag\":2,\"score\":\"30\"}}");
        idleFor(35);
        confirm(dialog(OtherGameDialog.class));
        idleUntil(() -> sent("game/session/score", "\"score\":\"30\""));
    }

    @Test
    public void coinTapWithTooFewCoinsOpensDeposit() throws Exception {
        NmwPlayerActivity activity = seat();
        // ret 1001 on the coin request is the too-few-coins answer; the deposit dialog's positive
        // button must start DepositActivity with a tag that ends in game type 7.
        StubServer.answer("game/session/coin", "{\"code\":200,\"data\":{\"ret\":1001}}");
        click(activity.coinNumView, R.id.ll_coin_num);
        ((AlertDialog) dialog(DepositDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("游戏_金币传说_7", next.getStringExtra("tag"));
    }

    @Test
    public void roundTimeoutTakesTheScreenshotAndReports() throws Exception {
        NmwPlayerActivity activity = seat();
        // With no action taken, 65 seconds of looper time ends the round; the screen must upload
        // the screenshot at screenshotPath and settle with type 2.
        idleFor(65);
        idleUntil(() -> sent("game/session/photo", activity.screenshotPath) && sent("game/session/settle", "\"type\":2"));
        Dialog score = dialog(ScorePopupDialog.class);
        assertEquals("130", activity.scoreText.getText().toString());
        confirm(score);
        // Confirming the score popup must send a second start request, so a new round begins.
        idleUntil(() -> StubServer.requests.stream().filter(r -> r.startsWith("game/session/start ")).count() == 2);
    }

    @Test
    public void cardTipStopsAtZero() throws Exception {
        NmwPlayerActivity activity = seat();
        // The card answer carries card type 3 with card time 2000; after the first card is pressed
        // the tip must read 00:00 while the loading dialog shows.
        StubServer.answer("game/session/card", String.format(SEATED, 1, "MAC7001", "10001", 3, 2000));
        click(activity.cardsView, R.id.v_cards);
        Dialog benefit = dialog(BenefitDialog.class);
        idleUntil(() -> ((ViewGroup) benefit.findViewById(R.id.ll_benefit_cards)).getChildCount() == 3);
        ((ViewGroup) benefit.findViewById(R.id.ll_benefit_cards)).getChildAt(0).performClick();
        idleUntil(() -> activity.loadingDialog != null && activity.loadingDialog.isShowing());
        assertEquals("时间卡 00:00", activity.cardTipView.getText().toString());
        // After 3 seconds the loading dialog closes; real sleep and a further 3 seconds of looper
        // time must neither reopen it nor send a second settle, so the countdown stops at zero
        // instead of repeating.
        idleFor(3);
        idleUntil(() -> !activity.loadingDialog.isShowing());
        Thread.sleep(2500);
        idleFor(3);
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(1, StubServer.requests.stream().filter(r -> r.startsWith("game/session/settle ")).count());
    }

    @Test
    public void leavingAsksToConfirmAndExits() throws Exception {
        NmwPlayerActivity activity = seat();
        // Back press asks first; after confirming, the screen shows loading, settles with type 1,
        // leaves the seat and shows its exit countdown, and 31 seconds later the activity
        // finishes.
        activity.onBackPressed();
        confirm(dialog(ExitConfirmDialog.class));
        assertTrue(dialog(LoadingDialog.class).isShowing());
        idleFor(3);
        idleUntil(() -> !activity.isSeated() && activity.exitLayout.getVisibility() == View.VISIBLE);
        assertTrue(sent("game/session/settle", "\"type\":1"));
        idleFor(31);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuDialogsOpenAndDoTheirAction() throws Exception {
        // Not seated here, so exitLayout runs the watcher's exit countdown that the deposit dialog
        // must pause.
        NmwPlayerActivity activity = open(NmwPlayerActivity.class, 7, 0);
        View root = activity.getWindow().getDecorView();
        // The deposit dialog holds a watcher's exit countdown; it goes on once the dialog closes.
        click(root, R.id.tv_coin);
        String left = activity.exitLayout.getText().toString();
        idleFor(2);
        assertEquals(left, activity.exitLayout.getText().toString());
        dialog(DepositDialog.class).dismiss();
        idleFor(2);
        assertFalse(left.equals(activity.exitLayout.getText().toString()));
        click(root, R.id.tv_tip);
        // The tip page key ends with game type 7 of the opened device.
        assertTrue(shadowOf((WebView) dialog(TipDialog.class).findViewById(R.id.wv_tip)).getLastLoadedUrl().endsWith("h5/tip?key=game_tip_7"));
        click(root, R.id.tv_music);
        Dialog music = dialog(MusicSettingDialog.class);
        ((CheckBox) music.findViewById(R.id.cb_stream)).setChecked(false);
        music.findViewById(R.id.bt_setting_confirm).performClick();
        assertFalse(App.getConfig().streamEnabled || music.isShowing());
        assertEquals(View.INVISIBLE, activity.surfaceView.getVisibility());
        click(root, R.id.tv_task);
        confirm(dialog(TaskDialog.class));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("h5/task?game=1"));
        click(root, R.id.civ_head);
        confirm(dialog(ReportDialog.class));
        click(root, R.id.iv_admin);
        confirm(dialog(AdminDialog.class));
        activity.noticeLayout.noticeRootView.performClick();
        confirm(dialog(ServiceDialog.class));
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The report and reset requests are awaited here, after all the dialogs, since they may
        // still be on their way.
        idleUntil(() -> sent("game/session/report", "D7001") && sent("game/session/reset", "MAC7001"));
        // Prohibit state 4 must bring up WifiTipDialog.
        activity.updateProhibitState(4);
        assertTrue(dialog(WifiTipDialog.class).isShowing());
    }

    @Test
    public void resultAndBenefitDialogsOpenAndDoTheirAction() throws Exception {
        NmwPlayerActivity activity = seat();
        click(activity.cardsView, R.id.v_cards);
        Dialog benefit = dialog(BenefitDialog.class);
        // The benefit dialog's card count loads first; pressing the second card must send actId A2
        // and show the 20% multiplier tip.
        idleUntil(() -> "专属卡 x2".equals(activity.cardNumText.getText().toString()));
        ((ViewGroup) benefit.findViewById(R.id.ll_benefit_cards)).getChildAt(1).performClick();
        idleUntil(() -> sent("game/session/card", "\"actId\":\"A2\"") && activity.cardTipView.getVisibility() == View.VISIBLE);
        assertEquals("倍率卡 20%", activity.cardTipView.getText().toString());
        // showScoreDialog picks a dialog by dareFlag: 1 gives DareDialog, 2 gives OtherGameDialog,
        // and 0 with score "0" gives CardDialog, whose confirm starts a second round.
        ScoreCoinBean result = new ScoreCoinBean();
        result.dareFlag = 1;
        activity.showScoreDialog(result);
        dialog(DareDialog.class).dismiss();
        result.dareFlag = 2;
        activity.showScoreDialog(result);
        confirm(dialog(OtherGameDialog.class));
        result.dareFlag = 0;
        result.score = "0";
        activity.showScoreDialog(result);
        confirm(dialog(CardDialog.class));
        idleUntil(() -> StubServer.requests.stream().filter(r -> r.startsWith("game/session/start ")).count() == 2);
    }

    @Test
    public void autoShotNeedsVipSixOrAdmin() throws Exception {
        NmwPlayerActivity activity = seat();
        // At VIP level 3 the tap is refused with a toast and the layout stays enabled.
        click(activity.autoShotLayout, R.id.cl_auto_shot);
        assertEquals("VIP6及以上才能使用自动射击", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.autoShotLayout.isEnabled());
        // At level 6 the layout is disabled while auto shot runs, and after 3 seconds the auto
        // view is running; stopAutoShot ends it before the admin case.
        App.getConfig().vipLevel = 6;
        click(activity.autoShotLayout, R.id.cl_auto_shot);
        assertFalse(activity.autoShotLayout.isEnabled());
        idleFor(3);
        assertTrue(activity.mgcAutoView.isRunning());
        activity.stopAutoShot();
        App.getConfig().vipLevel = 0;
        App.getConfig().isAdmin = true;
        // Clearing toasts first means a null latest toast proves the admin at level 0 got none,
        // and the run must send action 4.
        ShadowToast.reset();
        click(activity.autoShotLayout, R.id.cl_auto_shot);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        idleUntil(() -> sent("game/session/action", "\"action\":4"));
    }

    @Test
    public void retCodesTakeTheirBranches() throws Exception {
        NmwPlayerActivity activity = open(NmwPlayerActivity.class, 7, 0);
        String[] toasts = {null, "机器正忙，请稍后再试", "该机器已有玩家"};
        // ret 1001 must open DepositDialog; 1002 and 1003 each toast the text at toasts[code -
        // 1001], so toasts[0] is never read. code copies ret because the lambda needs an
        // effectively final value.
        for (int ret = 1001; ret <= 1003; ret++) {
            StubServer.answer("game/session/start", String.format(SEATED, ret, "MAC7001", "10001", 0, 0));
            click(activity.openText, R.id.tv_open);
            int code = ret;
            idleUntil(() -> code == 1001 ? ShadowDialog.getLatestDialog() instanceof DepositDialog
                    : toasts[code - 1001].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isSeated());
        }
        // ret 1004 names another user, 20002, on the machine: the screen must show the off button
        // and stay unseated.
        StubServer.answer("game/session/start", String.format(SEATED, 1004, "MAC7001", "20002", 0, 0));
        click(activity.openText, R.id.tv_open);
        idleUntil(() -> activity.offButton.getVisibility() == View.VISIBLE);
        // A card answer for MAC9999 does not match the opened MAC7001, so it must be refused with
        // a toast.
        StubServer.answer("game/session/card", String.format(SEATED, 1, "MAC9999", "10001", 0, 0));
        activity.onBenefitConfirm("A1", "1", "加分卡");
        idleUntil(() -> "不是本机器的结果".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isSeated());
    }

    @Test
    public void cardStateTexts() throws Exception {
        NmwPlayerActivity activity = seat();
        // Worked cases for updateCardState(type, rate, millis): type 1 shows the bonus text, type
        // 2 with rate "20" shows 20%, an empty rate shows **%, and type 3 with 90000 ms shows
        // 01:30 (90 s is 1 min 30 s); type 0 must hide the tip.
        String[] texts = {"加分卡生效中", "倍率卡 20%", "倍率卡 **%", "时间卡 01:30"};
        int[] types = {1, 2, 2, 3};
        String[] rates = {"", "20", "", ""};
        for (int i = 0; i < types.length; i++) {
            activity.updateCardState(types[i], rates[i], 90000L);
            int index = i;
            idleUntil(() -> texts[index].equals(activity.cardTipView.getText().toString()));
            activity.updateCardState(0, "", 0L);
            assertEquals(View.GONE, activity.cardTipView.getVisibility());
        }
    }
}
