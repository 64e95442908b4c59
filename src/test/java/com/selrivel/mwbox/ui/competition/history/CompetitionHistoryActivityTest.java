/*
 * Drives CompetitionHistoryActivity against StubServer answers on one path. The first request,
 * with an empty quarterTime, lists the past quarters as tabs, and each tab then asks for its own
 * quarter's ranking. Rows live in RecyclerViews inside the view pager, so the tests wait until a
 * row is laid out before reading its views.
 */
package com.selrivel.mwbox.ui.competition.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.databinding.ActivityCompetitionHistoryBinding;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.StubServer;

public class CompetitionHistoryActivityTest extends AppTestBase {
    private static final String PATH = "game/v1/competition/history";
    private CompetitionHistoryActivity activity;
    private ActivityCompetitionHistoryBinding binding;

    private void start(int ranks) throws Exception {
        activity = Robolectric.buildActivity(CompetitionHistoryActivity.class).setup().get();
        binding = activity.binding;
        // Waits until tabs exist, tab 0 holds ranks entries and its first row is laid out. Even
        // ranks of 0 needs a first row, which is then the empty view.
        idleUntil(() -> binding.tabLayout.getTabCount() > 0 && activity.getTabAdapter(0).getDataSize() == ranks && row(0, 0) != null);
    }

    private boolean asked(String quarter) {
        // The query must match exactly, so an empty quarter matches only the request that carries
        // no date.
        return StubServer.requests.contains(PATH + " quarterTime=" + quarter);
    }

    /** The row of the tab's list, null until it is laid out (a frame later). */
    private View row(int tab, int i) {
        // Each call advances the main looper by 20 ms, so pending layout can run before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int c = 0; c < binding.viewPager.getChildCount(); c++) {
            RecyclerView rv = (RecyclerView) binding.viewPager.getChildAt(c);
            // Pages are matched by adapter rather than by child index, since the pager's child
            // order need not follow the tabs.
            if (activity.getTabAdapter(tab) == rv.getAdapter()) {
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void showsThePastQuartersAsTabsAndGoesBack() throws Exception {
        start(5);
        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals("2024.06.30截止", ((TextView) binding.tabLayout.getChildAt(0)).getText().toString());
        assertEquals("2023.12.31截止", ((TextView) binding.tabLayout.getChildAt(2)).getText().toString());
        assertEquals("仅展示每赛季前100名", binding.tvTip.getText().toString());
        // The first request carries an empty quarter, and the ranking for the first tab follows
        // with that tab's date.
        assertTrue(asked("") && asked("2024-06-30"));
        click(binding.getRoot(), R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingATabLoadsItsRankingWithTheTopThreeMarked() throws Exception {
        start(5);
        binding.tabLayout.getChildAt(1).performClick();
        idleUntil(() -> asked("2024-03-31") && row(1, 4) != null);
        // The top three ranks each get their own colour, and from the fourth on ranks share
        // 0xCCFFFFFF.
        int[] colors = {0xFFFF2C00, 0xFFDF9C01, 0xFF01DFCC, 0xCCFFFFFF};
        for (int i = 0; i < 4; i++) {
            // Ranks are padded to two digits, so rank 1 shows as "01".
            assertEquals("0" + (i + 1), text(row(1, i), R.id.tv_rank).getText().toString());
            assertEquals(colors[i], text(row(1, i), R.id.tv_rank).getCurrentTextColor());
        }
        assertEquals("ID:10086 | 苹果 | 广东", text(row(1, 0), R.id.tv_user_data).getText().toString());
        assertEquals("ID:10231 | 安卓 | 未知", text(row(1, 1), R.id.tv_user_data).getText().toString());
        assertEquals("Lv12", text(row(1, 0), R.id.tv_lv).getText().toString());
        // Levels are padded the same way, so level 3 shows as "Lv03".
        assertEquals("Lv03", text(row(1, 3), R.id.tv_lv).getText().toString());
        // The third row's level is invisible, so it still keeps its space in the row.
        assertEquals(View.INVISIBLE, row(1, 2).findViewById(R.id.ll_lv).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheCurrentQuarter() throws Exception {
        start(5);
        // From here on StubServer answers this path with a one-entry ranking.
        StubServer.answer(PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"rankList\":[{\"userId\":\"1\",\"nickName\":\"新人\",\"grade\":2}]}}");
        // Clearing the list first makes asked see only the refresh's own request.
        StubServer.requests.clear();
        binding.refreshLayout.autoRefresh();
        idleUntil(() -> activity.getTabAdapter(0).getDataSize() == 1 && row(0, 0) != null);
        assertTrue(asked("2024-06-30"));
        assertEquals("新人", text(row(0, 0), R.id.tv_name).getText().toString());
    }

    @Test
    public void emptyRankingShowsTheEmptyView() throws Exception {
        // This one answer also serves the quarter list, which gives one tab and a ranking with no
        // rankList, so zero rows.
        StubServer.answer(PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"topic\":[{\"lastQuarterTime\":\"2024-06-30\"}]}}");
        start(0);
        // The empty view shows from the start, so wait for the ranking's own request.
        idleUntil(() -> asked("2024-06-30"));
        // With no entries, the list's only row is the empty view.
        assertEquals("暂无数据", text(row(0, 0), R.id.empty_title).getText().toString());
    }
}
