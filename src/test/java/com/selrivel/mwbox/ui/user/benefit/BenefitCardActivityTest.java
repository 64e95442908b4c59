package com.selrivel.mwbox.ui.user.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.AppTestBase;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.lun.LoginActivity;
import com.selrivel.mwbox.ui.web.WebActivity;

import config.ApiConstants;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class BenefitCardActivityTest extends AppTestBase {
    private static final String PATH = "user/v1/card/list";
    private BenefitCardActivity activity;
    private RecyclerView rv;

    private void start(int cards) throws Exception {
        activity = Robolectric.buildActivity(BenefitCardActivity.class).setup().get();
        rv = activity.findViewById(R.id.rv);
        // A list request with no parameters is logged as the path plus a space. All three
        // conditions are needed, since the count can match before any row is laid out.
        idleUntil(() -> StubServer.requests.contains(PATH + " ") && ((BenefitCardAdapter) rv.getAdapter()).getDataSize() == cards
                && rv.findViewHolderForAdapterPosition(0) != null);
    }

    private View row(int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void assertRow(int i, String title, String tip, String rate, int style, int icon) {
        assertEquals(title, text(row(i), R.id.tv_title));
        assertEquals(tip, text(row(i), R.id.tv_tip));
        // A card with no rate hides the rate view as INVISIBLE, not GONE, so a null rate expects
        // INVISIBLE.
        assertEquals(rate == null ? View.INVISIBLE : View.VISIBLE, row(i).findViewById(R.id.tv_num).getVisibility());
        if (rate != null) {
            assertEquals(rate, text(row(i), R.id.tv_num));
        }
        assertEquals(style, shadowOf(row(i).getBackground()).getCreatedFromResId());
        assertEquals(icon, shadowOf(((android.widget.ImageView) row(i).findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
    }

    private String nextPage(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        // The call throws if nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void cardsLoadOnResumeAndShowByType() throws Exception {
        start(4);
        assertEquals("我的权益卡", activity.getTitleBar().getText().toString());
        // Each card type gets its own background and icon, c1 to c4. Only the first two types show
        // a rate.
        assertRow(0, "加速卡", "剩余3张", "+5%", R.drawable.bc_c1, R.mipmap.bc_c1);
        assertRow(1, "积分卡", "剩余1张", "+10%", R.drawable.bc_c2, R.mipmap.bc_c2);
        assertRow(2, "免费卡", "剩余2张", null, R.drawable.bc_c3, R.mipmap.bc_c3);
        assertRow(3, "组队卡", "剩余6张", null, R.drawable.bc_c4, R.mipmap.bc_c4);
    }

    @Test
    public void pullToRefreshReloadsTheCards() throws Exception {
        start(4);
        // cardType 9 is not one of the four shown above, yet the row below gets the bc_c4
        // background.
        StubServer.answer(PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"cardName\":\"体验卡\",\"cardNum\":\"1\",\"cardType\":9}]}");
        activity.refreshLayout.autoRefresh();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertFalse(activity.refreshLayout.isRefreshing());
        assertEquals("体验卡", text(row(0), R.id.tv_title));
        assertEquals(R.drawable.bc_c4, shadowOf(row(0).getBackground()).getCreatedFromResId());
        // Two list requests are expected: one from onResume at start and one from the refresh.
        assertEquals(2, StubServer.requests.stream().filter(r -> r.startsWith(PATH)).count());
    }

    @Test
    public void useGoesToTheMallOnceSignedIn() throws Exception {
        start(4);
        // Not signed in, the tap opens LoginActivity; with isLogin set, the same tap opens the
        // mall page with login=true.
        click(row(1), R.id.tv_use);
        nextPage(LoginActivity.class);
        App.getConfig().isLogin = true;
        click(row(1), R.id.tv_use);
        assertEquals(ApiConstants.BASE_URL + "h5/mall/main?page=0&smPage=0&login=true", nextPage(WebActivity.class));
    }

    @Test
    public void titleOpensTheCardDetail() throws Exception {
        start(4);
        // Row 1 is the 积分卡 row, and its title opens the card page with type=4.
        click(row(1), R.id.tv_title);
        assertEquals(ApiConstants.BASE_URL + "h5/card?type=4", nextPage(WebActivity.class));
    }

    @Test
    public void emptyAnswerShowsTheEmptyViewAndAnErrorItsMessage() throws Exception {
        StubServer.answer(PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        start(0);
        // An empty answer still lays out a holder at position 0, the empty view, which is what
        // start(0) waited for.
        assertEquals("暂无权益卡", text(row(0), R.id.empty_title));
        StubServer.answer(PATH, "{\"code\":500,\"msg\":\"服务器繁忙\"}");
        activity.refreshLayout.autoRefresh();
        // An error answer on refresh shows msg as a toast.
        idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
