package com.selrivel.mwbox.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.task.main.TaskActivity;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * A tall screen, so the rows the tests read get laid out; findViewHolderForAdapterPosition gives
 * null for a row that is not laid out.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class TaskActivityTest extends AppTestBase {
    /**
     * The three fields are set by start, so every test that touches the screen must call start
     * first.
     */
    private ActivityController<TaskActivity> controller;
    private TaskActivity activity;
    private View root;

    /** The screen as the server's login settings leave it: tabs and the share task on. */
    private void start() throws Exception {
        // Set before setup so the screen is built with the tabs and the share task switched on.
        App.getConfig().modules = 1;
        App.getConfig().flags = 1;
        controller = Robolectric.buildActivity(TaskActivity.class).setup();
        activity = controller.get();
        // The decor view lets click find any view in the window, not only views in the content
        // layout.
        root = activity.getWindow().getDecorView();
    }

    /** A child of the row at position in the list (a pager page or the sign grid) of adapter. */
    private TextView row(RecyclerView.Adapter<?> adapter, int position, int id) {
        // Lets pending layout passes and posted work run, so the view holders asked for below
        // exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // List.of gives a fixed-size list that rejects null, so sign_rv must exist, and the list
        // is copied to take the pager pages.
        List<View> lists = new ArrayList<>(List.of(activity.findViewById(R.id.sign_rv)));
        ViewGroup pager = activity.findViewById(R.id.view_pager);
        // Only pages the pager has created are searched, so a tab's list is found only after that
        // tab has been shown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lists.add(pager.getChildAt(i));
        }
        for (View v : lists) {
            RecyclerView list = (RecyclerView) v;
            // Lists are matched by adapter identity. The cast above throws if a pager child is not
            // a RecyclerView.
            if (list.getAdapter() == adapter) {
                return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
            }
        }
        throw new AssertionError("list not shown");
    }

    /**
     * After the click, a second of main-looper time lets the request it starts and its answer run.
     */
    private void clickRow(RecyclerView.Adapter<?> adapter, int position, int id) {
        row(adapter, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void dailyListShowsProgressAndClaimsADoneTask() throws Exception {
        start();
        // 26 rows is the daily list with flags set to 1, which adds the share row.
        idleUntil(() -> activity.taskAdapter.getDataSize() == 26);
        assertEquals("今日任务已完成 3/22", text(activity.progressText));
        assertEquals(3, activity.progressBar.getProgress());
        assertEquals("领取", text(row(activity.taskAdapter, 0, R.id.tv_state)));
        assertEquals("已完成", text(row(activity.taskAdapter, 1, R.id.tv_state)));
        assertEquals("去完成", text(row(activity.taskAdapter, 2, R.id.tv_state)));

        // Row 0 shows 领取, so the tap claims it. The request is then logged with that row's
        // taskType, 15.
        clickRow(activity.taskAdapter, 0, R.id.tv_state);
        idleUntil(() -> activity.taskAdapter.getItem(0).received);
        assertTrue(StubServer.requests.contains("task/v1/day/receive taskType=15"));
        assertEquals("已完成", text(row(activity.taskAdapter, 0, R.id.tv_state)));
        // A claim leaves the count of done tasks as it was.
        assertEquals("今日任务已完成 3/22", text(activity.progressText));
    }

    @Test
    public void weeklyAndVipListsShowAndClaim() throws Exception {
        start();
        // Tab 1 shows the weekly list and tab 2 the VIP list; each list loads only when its tab is
        // picked.
        activity.tabLayout.getChildAt(1).performClick();
        idleUntil(() -> activity.weekAdapter.getDataSize() == 2);
        assertEquals("20/20", text(row(activity.weekAdapter, 0, R.id.tv_progress)));
        clickRow(activity.weekAdapter, 0, R.id.tv_state);
        idleUntil(() -> activity.weekAdapter.getItem(0).finishReceive);
        assertTrue(StubServer.requests.contains("task/v1/week/receive taskType=1"));
        assertEquals("已完成", text(row(activity.weekAdapter, 0, R.id.tv_state)));

        activity.tabLayout.getChildAt(2).performClick();
        idleUntil(() -> activity.vipAdapter.getDataSize() == 2);
        assertEquals("未完成", text(row(activity.vipAdapter, 1, R.id.tv_receive)));
        // Row 1 is 未完成, so its tap must send nothing: only v1 is claimed and v2 never reaches the
        // server, as checked below.
        clickRow(activity.vipAdapter, 1, R.id.tv_receive);
        clickRow(activity.vipAdapter, 0, R.id.tv_receive);
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", text(row(activity.vipAdapter, 0, R.id.tv_receive)));
        assertTrue(StubServer.requests.contains("task/v1/vip/receive id=v1"));
        assertFalse(StubServer.requests.contains("task/v1/vip/receive id=v2"));
    }

    @Test
    public void signInThenTheSignGiftCountsDown() throws Exception {
        // With time 2 the screen shows two days signed. Signing makes it three and turns day 3
        // (row 2, +30) into 已签. The amount 888 shows later in the gift dialog.
        StubServer.answer("task/v1/sign/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"amount\":\"888\",\"time\":2}}");
        start();
        idleUntil(() -> activity.signButton.isEnabled());
        assertEquals("签到领取", text(activity.signButton));
        assertEquals("已连续签到2天", text(activity.signProgress));
        assertEquals("+30", text(row(activity.signAdapter, 2, R.id.tv_coin)));

        click(root, R.id.sign_btn);
        idleUntil(() -> activity.timeRoot.getVisibility() == View.VISIBLE);
        assertEquals("已连续签到3天", text(activity.signProgress));
        assertEquals("已签", text(row(activity.signAdapter, 2, R.id.tv_coin)));
        // While the countdown shows, the sign button is hidden. It comes back as 已签到 once the
        // seconds reach 00.
        assertEquals(View.GONE, activity.signButton.getVisibility());

        click(root, R.id.time_root);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("888 金币", text(gift.findViewById(R.id.tv_coin)));
        idleUntil(() -> activity.signButton.getVisibility() == View.VISIBLE);
        assertEquals("已签到", text(activity.signButton));
        assertEquals("00", text(activity.timeSecond));
        assertFalse(gift.isShowing());
    }

    @Test
    public void closingTheScreenStopsTheCountdown() throws Exception {
        // signDay 3 with checkSign true means already signed, so the countdown shows from the
        // start, with no sign tap.
        StubServer.answer("task/v1/common", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"signDay\":\"3\",\"checkSign\":true}}");
        start();
        idleUntil(() -> activity.timeRoot.getVisibility() == View.VISIBLE && activity.timeHour.length() > 0);
        // Destroying the activity must drop signGift, so no countdown work is left running for a
        // dead screen.
        controller.pause().stop().destroy();
        assertNull(activity.signGift);
    }

    @Test
    public void cardTaskOpensTheDepositPageUntilItCanBeClaimed() throws Exception {
        start();
        idleUntil(() -> activity.cardReceive.isEnabled());
        assertEquals("任务截止时间：2026-12-20 23:59:59", text(activity.cardTime));
        assertEquals("30/100", text(activity.cardPrice));
        assertEquals("本周累计存款100元可领取周卡奖励", text(activity.cardNum));
        // Before the card can be claimed (30 of 100), the button opens the deposit page instead.
        click(root, R.id.card_receive);
        assertEquals(DepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // mReceive true with number 2 turns the button into 领取x2, and the same tap now claims.
        StubServer.answer("task/v1/card", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"mReceive\":true,\"number\":\"2\",\"amount\":\"100\"}}");
        activity.refreshLayout.autoRefresh();
        idleUntil(() -> "领取x2".equals(text(activity.cardReceive)));
        click(root, R.id.card_receive);
        // The claim, then the card task again.
        List<String> requests = StubServer.requests;
        // The trailing space matches an entry with no parameters, which keeps task/v1/card apart
        // from task/v1/card/receive. The last card request must come after the claim, showing the
        // card task was reloaded.
        idleUntil(() -> requests.contains("task/v1/card/receive ")
                && requests.lastIndexOf("task/v1/card ") > requests.indexOf("task/v1/card/receive "));
        // getNextStartedActivity removes what it returns, so once the deposit start was taken
        // above, null means the claim tap opened nothing.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void aServerErrorShowsItsMessage() throws Exception {
        // A code other than 200 shows msg as a toast and leaves the daily list empty.
        StubServer.answer("task/v1/day", "{\"code\":500,\"msg\":\"任务服务繁忙\"}");
        start();
        idleUntil(() -> "任务服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.taskAdapter.getDataSize());
    }

    /**
     * Relies on setData adding the built rows into the list it is given.
     */
    private static List<TaskInfoBaseBean> rows(TaskInfoBean info) {
        List<TaskInfoBaseBean> list = new ArrayList<>();
        info.setData(list);
        return list;
    }

    @Test
    public void theShareRowShowsOnlyWithServerFlag0AndTheFinishRowComesLast() {
        // With flags 0 there are 25 rows, no type 21, and the finish row, type 10, last at index
        // 24. With flags 1 the type-21 row goes in at index 9, making 26.
        App.getConfig().flags = 0;
        List<TaskInfoBaseBean> list = rows(new TaskInfoBean());
        assertEquals(25, list.size());
        assertTrue(list.stream().noneMatch(r -> r.taskType == 21));
        assertEquals(10, list.get(24).taskType);
        App.getConfig().flags = 1;
        list = rows(new TaskInfoBean());
        assertEquals(26, list.size());
        assertEquals(21, list.get(9).taskType);
    }

    @Test
    public void finishCountsDoneTasksAndTheSignAndIsReachedAtOrPastTheTotal() {
        // Three done flags give finishNum 3 against a total of 22, so the finish row reads 3/22
        // and is not done. With finishTotalNum set to 2, 3 is at or past it and done is true.
        TaskInfoBean info = new TaskInfoBean();
        info.dareCard = true;
        info.winScore = true;
        info.daySign = true;
        TaskInfoBaseBean finish = rows(info).get(24);
        assertEquals("3", info.finishNum);
        assertEquals("3/22", finish.taskTotal + "/" + finish.taskTotalNum);
        assertFalse(finish.done);

        info.finishTotalNum = "2";
        assertTrue(rows(info).get(24).done);
    }
}
