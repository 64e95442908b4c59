/*
 * Drives the offer and send dialogs of the live and game rooms under Robolectric, and checks their
 * bound view text, toasts and the requests StubServer records. The private helpers share the
 * repeated steps: turning and clicking a gift banner page, picking a time on the send dialog's
 * wheel, building a gift bean with a known time left, and taking a buy button through to its
 * charge dialog and the failed-payment toast. Each test opens a room through LiveTestBase's open
 * or openGame, acts on views, then asserts. The 600 ms sleeps sit between clicks on the same
 * screen, matching LiveTestBase's other tests.
 */
package com.selrivel.mwbox.ui.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.gift.MorningGiftDialog;
import com.selrivel.mwbox.dialog.gift.NewUserGiftDialog;
import com.selrivel.mwbox.dialog.gift.RefuelGiftDialog;
import com.selrivel.mwbox.dialog.live.other.LiveSendDialog;
import com.selrivel.mwbox.dialog.live.other.TimePickerDialog;
import com.selrivel.mwbox.dialog.live.userdeposit.UserDepositDialog;
import com.selrivel.mwbox.ui.game.mgc.MgcPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class LiveDialogsTest extends LiveTestBase {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Sets the banner's inner ViewPager to the page without animation, waits until the view tagged
     * with that page index exists, then clicks it. The banner's first child is cast to ViewPager,
     * so this throws if the banner's layout puts anything else first.
     */
    private static void clickPage(MgcPlayerActivity room, int page) throws Exception {
        ((ViewPager) room.giftBanner.getChildAt(0)).setCurrentItem(page, false);
        idleUntil(() -> room.giftBanner.findViewWithTag(page) != null);
        SystemClock.sleep(600);
        room.giftBanner.findViewWithTag(page).performClick();
    }

    /** The buy button opens the charge with this price; paying ends unpaid, as there is no WeChat. */
    private static void chargeEndsUnpaid(View button, String price) throws Exception {
        SystemClock.sleep(600);
        button.performClick();
        // The newest AlertDialog is taken as the charge, and its message must begin with the price
        // and a newline, so "¥6" matches "¥6\n…" but not "¥68\n…".
        GamePlayDialog charge = (GamePlayDialog) latestShown();
        assertTrue(shadowOf(charge).getMessage().toString().startsWith(price + "\n"));
        // Confirming the charge and then idling the main looper lets the payment attempt run to
        // its end before the latest toast is read.
        charge.getButton(GamePlayDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking a time row opens the send dialog's picker, which must show before the value is set
     * and close after confirm. The wheel value sits one below the shown time: 4 shows "05" and 9
     * shows "10" in the test below.
     */
    private static void pick(LiveSendDialog send, View row, int value) {
        row.performClick();
        TimePickerDialog picker = send.getTimePicker();
        assertTrue(picker.isShowing());
        picker.wheelView.setValue(value);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        SystemClock.sleep(600);
    }

    /**
     * The server clock reads 1000 and the end is set `left` ms after it, with the app clock taken
     * as now, so the countdown starts at `left`; a negative `left` gives a gift already ended. The
     * JSON also sets amount 6 and a single charge entry of amount 1.
     */
    private static GiftNewUserBean gift(long left) {
        GiftNewUserBean gift = new Gson().fromJson("{amount:'6',sysTime:1000,chargeList:[{amount:'1'}]}", GiftNewUserBean.class);
        gift.endTime = gift.sysTime + left;
        gift.mSystemTimeApp = System.currentTimeMillis();
        return gift;
    }

    @Test
    public void giftOffersShowPriceCountDownCloseAndTheirChargeEndsUnpaid() throws Exception {
        App.getConfig().giftBanner = true;
        MgcPlayerActivity room = openGame(MgcPlayerActivity.class);
        assertEquals(View.VISIBLE, room.giftBanner.getVisibility());

        // Banner pages 0, 1 and 2 open the morning, new-user box and refuel dialogs in turn, each
        // fetched from the room afterwards.
        clickPage(room, 0);
        MorningGiftDialog morning = room.getGiftDialog();
        assertEquals("¥6", text(morning.binding.tvBtn1));
        assertEquals("600", text(morning.binding.tvAmountScore));
        // Waiting first for 29 minutes, then for tvSecond to change, shows that the countdown
        // keeps ticking and did not draw only once.
        idleUntil(() -> text(morning.binding.tvMinute).equals("29"));
        String second = text(morning.binding.tvSecond);
        idleUntil(() -> !second.equals(text(morning.binding.tvSecond)));
        chargeEndsUnpaid(morning.binding.tvBtn1, "¥6");
        morning.binding.ivClose1.performClick();
        assertFalse(morning.isShowing());

        clickPage(room, 1);
        NewUserGiftDialog box = room.getGiftBoxDialog();
        assertEquals("1张组队卡", text(box.binding.tvTeamCard1));
        assertEquals("¥30", text(box.binding.tvBtn3));
        // The third tier shows its price but is disabled, so the box's charge is tried through
        // tvBtn2 instead.
        assertFalse(box.binding.tvBtn3.isEnabled());
        idleUntil(() -> text(box.binding.tvDay).equals("01") && text(box.binding.tvHour).equals("23"));
        chargeEndsUnpaid(box.binding.tvBtn2, "¥6");
        box.binding.ivClose1.performClick();

        clickPage(room, 2);
        RefuelGiftDialog panel = room.getGiftPanelDialog();
        assertEquals("8.5折", text(panel.binding.tvDiscounts3));
        idleUntil(() -> text(panel.binding.tvHour).equals("01") && text(panel.binding.tvMinute).equals("59"));
        chargeEndsUnpaid(panel.binding.tvBtn3, "¥68");
        panel.binding.ivClose1.performClick();
        // Closing the refuel panel must leave it neither showing nor pending a take.
        assertFalse(panel.isShowing() || panel.isPendingTake());
    }

    @Test
    public void countdownsShowTheTimeLeftInTheirUnits() throws Exception {
        MgcPlayerActivity room = openGame(MgcPlayerActivity.class);
        MorningGiftDialog morning = room.getGiftDialog();
        // 3 h 5 min 9.5 s left reads 05 and 09, so the morning dialog's minute field holds only
        // the minutes past the hour. The extra 500 ms keeps the second at 09 while the first tick
        // draws.
        morning.showGift(gift(((3 * 60 + 5) * 60 + 9) * 1000L + 500));
        idleUntil(() -> text(morning.binding.tvMinute).equals("05") && text(morning.binding.tvSecond).equals("09"));
        NewUserGiftDialog box = room.getGiftBoxDialog();
        // 26 h 3 min 4.5 s left reads day 01, hour 02, minute 03, second 04: whole days come first
        // and the hour field keeps only the 2 hours left over.
        box.showGift(gift((((26 * 60) + 3) * 60 + 4) * 1000L + 500));
        idleUntil(() -> (text(box.binding.tvDay) + text(box.binding.tvHour) + text(box.binding.tvMinute) + text(box.binding.tvSecond)).equals("01020304"));
        RefuelGiftDialog panel = room.getGiftPanelDialog();
        // An end 5 s before the server time draws all zeros, not a negative count.
        panel.showFirstGift(gift(-5000));
        idleUntil(() -> (text(panel.binding.tvHour) + text(panel.binding.tvMinute) + text(panel.binding.tvSecond)).equals("000000"));
    }

    @Test
    public void sendDialogLoadsLimitGiftsChecksTheWelfareAndSendsWelfareAndDeposit() throws Exception {
        LiveInfoBean bean = serverRoom();
        bean.liveUserId = "10001";
        LiveNewActivity room = open(bean);
        View root = room.getWindow().getDecorView();
        click(root, R.id.live_send_gif);
        LiveSendDialog send = room.getOtherDialog();
        idleUntil(send::isShowing);
        // The deposit page lists the limit-gift offers from StubServer, each as price and points.
        assertEquals("¥18 得 2000 积分", text(send.depositBinding.depositCoinFirst));
        assertEquals("¥48 得 5500 积分", text(send.depositBinding.depositCoinSecond));

        View welfare = send.welfareBinding.getRoot();
        // Each click with a field still empty toasts the prompt for the first empty field, in
        // order: count, then coin, then time.
        click(welfare, R.id.welfare_tv_btn);
        assertEquals("请输入福利个数", ShadowToast.getTextOfLatestToast());
        send.welfareBinding.welfareEtNum.setText("5");
        click(welfare, R.id.welfare_tv_btn);
        assertEquals("请输入福利金币", ShadowToast.getTextOfLatestToast());
        send.welfareBinding.welfareEtCoin.setText("100");
        click(welfare, R.id.welfare_tv_btn);
        assertEquals("请选择发放时间", ShadowToast.getTextOfLatestToast());
        pick(send, send.welfareBinding.welfareLlTime, 4);
        assertEquals("05", text(send.welfareBinding.welfareTvTime));
        click(welfare, R.id.welfare_tv_btn);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Besides the success toast, the send must reach the gift layout's msgBean and go out on
        // the socket as a welfare message with count 5, coin 100, the shown time 5 and mode 1.
        idleUntil(() -> room.giftLayout.msgBean != null);
        assertTrue(StubServer.requests.contains("live/socket {\"type\":\"welfare\",\"num\":\"5\",\"coin\":\"100\",\"time\":\"5\",\"mode\":\"1\"}"));

        // Reopening the send dialog leaves the welfare count field empty.
        click(root, R.id.live_send_gif);
        idleUntil(send::isShowing);
        assertEquals("", text(send.welfareBinding.welfareEtNum));
        View deposit = send.depositBinding.getRoot();
        click(deposit, R.id.deposit_tv_btn);
        assertEquals("请选择发放时间", ShadowToast.getTextOfLatestToast());
        pick(send, send.depositBinding.depositLlTime, 9);
        assertEquals("10", text(send.depositBinding.depositTvTime));
        // Counting the requests before the click means the room-list reload is searched for only
        // among requests made after this send.
        int requests = StubServer.requests.size();
        click(deposit, R.id.deposit_tv_btn);
        idleUntil(() -> StubServer.requests.subList(requests, StubServer.requests.size()).contains("live/user/v2/live/list "));
        assertTrue(StubServer.requests.contains("live/socket {\"type\":\"deposit\",\"time\":\"10\"}"));
        // a fresh load clears the picked time with its text, so it is not sent again unseen
        click(root, R.id.live_send_gif);
        idleUntil(send::isShowing);
        SystemClock.sleep(600);
        click(deposit, R.id.deposit_tv_btn);
        assertEquals("请选择发放时间", ShadowToast.getTextOfLatestToast());
        tap(send.findViewById(R.id.iv_close));

        // With only one entry in the limit-gift charge list, opening the send dialog shows the
        // not-configured toast instead of the dialog; the first load had two offers.
        StubServer.answer("live/user/v1/limit/gift2", "{\"code\":200,\"data\":{\"chargeList\":[{\"amount\":\"18\"}]}}");
        SystemClock.sleep(600);
        click(root, R.id.live_send_gif);
        idleUntil(() -> "暂未配置限时礼包".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userDepositShowsItsOfferAndAmountAndBonusTextsAndOpensTheCharge() throws Exception {
        MgcPlayerActivity room = openGame(MgcPlayerActivity.class);
        click(room.getWindow().getDecorView(), R.id.live_user_new);
        UserDepositDialog offer = room.getNewUserDialog();
        assertEquals("3000 + 300", text(offer.binding.tvScore));
        assertEquals("30.00", text(offer.binding.tvPrice));
        chargeEndsUnpaid(offer.binding.priceBg, "¥30");

        // Each row holds amount, amountShow, expected score text and expected price text. An
        // amountShow of "0" or "" drops the " + bonus" part, and "50" appends it. The price is the
        // amount as given, so "30.5", ".5" and "" come back unchanged, while the offer from the
        // server showed "30.00".
        String[][] cases = {{"30.5", "0", "3000", "30.5"}, {".5", "", "3000", ".5"}, {"", "50", "3000 + 50", ""}};
        for (String[] c : cases) {
            LiveDepositBean bean = new Gson().fromJson("{amountScore:'3000'}", LiveDepositBean.class);
            bean.amount = c[0];
            bean.amountShow = c[1];
            offer.showDeposit(bean);
            assertEquals(c[2], text(offer.binding.tvScore));
            assertEquals(c[3], text(offer.binding.tvPrice));
        }
    }
}
