/*
 * Runs the live room, the game live room and the game player rooms end to end against StubServer
 * and the live socket, through LiveTestBase's open, openGame and post helpers. Some tests act as
 * the user by clicking and typing. Others post socket messages by code on the EventBus and check
 * how the room reacts to each code and its ret value. Tests set App config flags (hasDeposit,
 * isVip, vipLevel, level, isLiveAdmin) to open the gates that chat and moderation check, and each
 * flag is set right before the click it affects.
 */
package com.selrivel.mwbox.ui.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.google.gson.Gson;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.ui.game.mgc.CclxjPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.KzlnPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.MgcPlayerActivity;

import deposit.DepositTipDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import socket.LiveSocketManager;
import stub.StubServer;
import welfare.WelfareDialog;

public class LiveRoomTest extends LiveTestBase {

    @Test
    public void liveRoomShowsTheServersRoomWithChatPraiseRankGiftsAndDeposits() throws Exception {
        LiveNewActivity room = open(serverRoom());
        View root = room.getWindow().getDecorView();
        // Title, time and notice come from the room that serverRoom loads from StubServer.
        assertEquals("欢乐马戏团", room.titleView.getText().toString());
        assertEquals("20:00～22:30", room.timeView.getText().toString());
        assertEquals("文明发言，理性娱乐", room.noticeView.getText().toString());
        assertEquals(View.VISIBLE, room.surfaceView.getVisibility());
        assertEquals(View.VISIBLE, room.giftView.getVisibility());

        // hasDeposit set lets the edit button open the chat box, without the deposit tip the later
        // gate test shows.
        App.getConfig().hasDeposit = true;
        click(root, R.id.bottom_edit);
        room.editText.setText("大家好");
        click(root, R.id.live_edit_send);
        idleUntil(() -> room.msgAdapter.getData().size() == 1);
        assertEquals("大家好", room.msgAdapter.getItem(0).content);

        // A double tap on the praise layout ends with a praise message on the socket.
        doubleTap(room.praiseLayout);
        idleUntil(() -> sent("praise"));

        click(root, R.id.tv_rank);
        // The rank dialog's first item joins place, name and score into one line.
        assertEquals("1. 阿杰 8800", shadowOf(latestShown()).getItems()[0].toString());
        click(root, R.id.iv_gift);
        // The gift button's list must hold two items, and picking the second starts the SVGA
        // animation layout.
        idleUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length == 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idleUntil(() -> room.giftSvgaLayout.getVisibility() == View.VISIBLE);

        // With JShareInterface initialised with a WeChat platform config, the share dialog's first
        // item ends in the success toast.
        JShareInterface.init(app, new PlatformConfig().setWechat("wx-id", "wx-secret"));
        click(root, R.id.iv_share);
        shadowOf(latestShown()).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(root, R.id.live_user_new);
        assertEquals("3000 + 300", room.getUserDepositDialog().binding.tvScore.getText().toString());
        click(root, R.id.live_user_gift);
        idleUntil(() -> room.getGiftDepositDialog().isShowing());
        // The countdown must read 14 or 15 minutes with two second digits, which allows for a tick
        // between opening the dialog and reading the text.
        assertTrue(room.userGiftView.getVisibility() == View.VISIBLE && room.giftCountdownView.getText().toString().matches("1[45]:\\d\\d"));
    }

    @Test
    public void aRoomThatIsNotLiveShowsSo() throws Exception {
        LiveInfoBean bean = serverRoom();
        // liveStatus 0 shows the tip. The video, edit bar and new-user view turn INVISIBLE and
        // keep their space, while the gift view turns GONE.
        bean.liveStatus = 0;
        LiveNewActivity room = open(bean);
        assertEquals(View.VISIBLE, room.tipView.getVisibility());
        assertEquals(View.INVISIBLE, room.surfaceView.getVisibility());
        assertEquals(View.INVISIBLE, room.bottomEditRoot.getVisibility());
        assertEquals(View.INVISIBLE, room.userNewView.getVisibility());
        assertEquals(View.GONE, room.giftView.getVisibility());
    }

    @Test
    public void gameLiveRoomShowsChatAndTogglesFullScreen() throws Exception {
        signIn();
        // GameLiveActivity takes the room bean under the same liveBean extra as LiveNewActivity.
        Intent intent = new Intent(app, GameLiveActivity.class).putExtra("liveBean", serverRoom());
        GameLiveActivity room = Robolectric.buildActivity(GameLiveActivity.class, intent).setup().get();
        assertEquals("主播：小鹿", room.userName.getText().toString());
        idleUntil(() -> room.visitorLayout.getVisibility() == View.VISIBLE && LiveSocketManager.getInstance().isConnected());
        room.inputEt.setText("晚上好");
        click(room.inputRoot, R.id.input_send);
        idleUntil(() -> room.msgAdapter.getData().size() == 1);
        assertEquals(View.GONE, room.inputSend.getVisibility());

        // Full screen hides the title, sets the live view's height to MATCH_PARENT (-1) and
        // requests landscape. The landscape qualifier is applied before back, which then restores
        // the title and the 200dp height.
        click(room.liveRoot, R.id.live_full);
        assertEquals(View.GONE, room.titleRoot.getVisibility());
        assertEquals(-1, room.liveRoot.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        room.onBackPressed();
        assertEquals(View.VISIBLE, room.titleRoot.getVisibility());
        assertEquals(room.getDimenPx(R.dimen.dimen_200dp), room.liveRoot.getLayoutParams().height);
    }

    @Test
    public void gameRoomsPlayTheirLiveWindowShowDanmakuAndSendChat() throws Exception {
        // The Kzln and Cclxj rooms are opened only to show that they also reach a playing window
        // and a connected socket; the Mgc room is the one exercised.
        openGame(KzlnPlayerActivity.class);
        openGame(CclxjPlayerActivity.class);
        MgcPlayerActivity room = openGame(MgcPlayerActivity.class);
        View root = room.getWindow().getDecorView();
        assertEquals(View.VISIBLE, room.surfaceRootLayout.getVisibility());
        click(root, R.id.live_dm_state);
        assertEquals(View.VISIBLE, room.danmuContainer.getVisibility());
        List<String> shown = new ArrayList<>();
        // The listener records each danmaku view's text as it is added, so the test sees every
        // line whenever it appears.
        room.danmuContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Without VIP the send button shows the deposit tip, which must be dismissed before isVip
        // is set and the button opens the edit bar.
        click(root, R.id.live_send_btn);
        assertTrue(latestShown() instanceof DepositTipDialog);
        latestShown().dismiss();
        App.getConfig().isVip = true;
        click(root, R.id.live_send_btn);
        assertEquals(View.VISIBLE, room.editRootView.getVisibility());
        room.editText.setText("冲呀");
        click(root, R.id.live_edit_send);
        // A danmaku line is the nickname that signIn stored, then the content; the edit text is
        // empty after sending.
        idleUntil(() -> shown.contains("玩家10001：冲呀"));
        assertEquals("", room.editText.getTextString());
    }

    @Test
    public void socketMessagesDriveTheGameRoom() throws Exception {
        MgcPlayerActivity room = openGame(MgcPlayerActivity.class);
        click(room.getWindow().getDecorView(), R.id.live_dm_state);
        // post hands a socket code and its parsed body to the room through EventBus. Code 10001
        // with giftStatus 0 hides the gift opener and keeps welfare id w9 on the time layout.
        post(10001, "{giftStatus:0,welfareId:'w9',checkFlag:false}", LiveMsgBean.class);
        assertEquals(View.GONE, room.giftOpenView.getVisibility());
        assertEquals("w9", room.giftTimeLayout.msgBean.welfareId);
        // 10002 with ret 2 toasts its msg; with ret 1 the userRoom chat becomes one danmaku view.
        post(10002, "{ret:2,msg:'你已被禁言'}", LiveMsgBean.class);
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
        post(10002, "{ret:1,userRoom:{nickName:'阿杰',content:'好'}}", LiveMsgBean.class);
        assertEquals(1, room.danmuContainer.getChildCount());
        post(10003, "{ret:2,msg:'福利已领完'}", LiveMsgBean.class);
        assertEquals("福利已领完", ShadowToast.getTextOfLatestToast());
        // 10004 with a score shows the points dialog; with score 0 the msg shows in a
        // WelfareDialog instead.
        post(10004, "{ret:1,score:'100'}", LiveReceiveBean.class);
        assertEquals("恭喜获得100积分", shadowOf(latestShown()).getMessage().toString());
        post(10004, "{ret:1,score:'0',msg:'来晚了'}", LiveReceiveBean.class);
        assertTrue(latestShown() instanceof WelfareDialog && shadowOf(latestShown()).getMessage().toString().equals("来晚了"));
        post(10005, "{ret:2,msg:'无权操作'}", LiveMsgBean.class);
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
        post(10006, "{ret:1,giftName:'火箭'}", LiveMsgGiftBean.class);
        assertEquals(View.VISIBLE, room.svgaGiftLayout.getVisibility());
        post(10008, "{ret:2}", LiveMsgGiftBean.class);
        int requests = StubServer.requests.size();
        // 10009 has no body, and the room answers it with a new request, detected by the request
        // count growing past the size taken just before.
        post(10009, null, null);
        idleUntil(() -> StubServer.requests.size() > requests);
        // The body of 10007 is the live state: 1 keeps the window showing, while 2 hides it and
        // toasts that the live has ended.
        post(10007, "1", Integer.class);
        assertEquals(View.VISIBLE, room.surfaceRootLayout.getVisibility());
        post(10007, "2", Integer.class);
        assertEquals(View.GONE, room.surfaceRootLayout.getVisibility());
        assertEquals("本场直播已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void socketMessagesDriveTheLiveRoom() throws Exception {
        LiveNewActivity room = open(serverRoom());
        // An empty totalNum shows as "0". With two roomUser entries only the first head view
        // shows. giftStatus 2 with checkFlag true leaves the rank INVISIBLE and no gift message
        // set.
        post(10001, "{giftStatus:2,totalNum:'',roomUser:[{},{}],welfareId:'w1',checkFlag:true}", LiveMsgBean.class);
        assertEquals("0", room.numView.getText().toString());
        assertEquals(View.VISIBLE, room.userHeadView1.getVisibility());
        assertEquals(View.GONE, room.userHeadView2.getVisibility());
        assertEquals(View.INVISIBLE, room.rankView.getVisibility());
        assertNull(room.giftLayout.msgBean);
        // 10003 with ret 1 gives the gift layout welfare w2. Clicking its time root sends a
        // receive message, and the reply shows the 100-point dialog.
        post(10003, "{ret:1,welfareId:'w2'}", LiveMsgBean.class);
        click(room.giftLayout, R.id.live_gif_time_root);
        idleUntil(() -> sent("receive"));
        idleUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("恭喜获得100积分"));
        // 10005 sets liveStatus on the chat item whose userId matches, here the one item just
        // added.
        room.msgAdapter.addChat(new Gson().fromJson("{userId:'7',content:'hi'}", com.selrivel.mwbox.bean.game.LiveChatBean.class));
        post(10005, "{ret:1,userId:'7',liveStatus:1}", LiveMsgBean.class);
        assertEquals(1, room.msgAdapter.getItem(0).liveStatus);
        post(10006, "{ret:1}", LiveMsgGiftBean.class);
        assertEquals(View.VISIBLE, room.giftSvgaLayout.getVisibility());
        post(10007, "2", Integer.class);
        assertEquals(View.VISIBLE, room.tipView.getVisibility());
        assertEquals(View.INVISIBLE, room.surfaceView.getVisibility());
        int requests = StubServer.requests.size();
        post(10009, null, null);
        idleUntil(() -> StubServer.requests.size() > requests);
    }

    /**
     * The edit gate: vipLevel 3 shows the deposit tip, whose positive button starts
     * DepositActivity, while vipLevel 4 opens the edit bar.
     */
    @Test
    public void chatNeedsDepositOrLevelFourAndTextAndModerationNeedsTheGates() throws Exception {
        LiveNewActivity live = open(serverRoom());
        View root = live.getWindow().getDecorView();
        App.getConfig().vipLevel = 3;
        click(root, R.id.bottom_edit);
        assertTrue(latestShown() instanceof DepositTipDialog);
        shadowOf(latestShown()).clickOn(android.R.id.button1);
        idle();
        assertEquals("com.selrivel.mwbox.ui.deposit.DepositActivity", shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        App.getConfig().vipLevel = 4;
        SystemClock.sleep(600);
        click(root, R.id.bottom_edit);
        assertEquals(View.VISIBLE, live.editRoot.getVisibility());
        // Sending empty text toasts the input prompt and also closes the edit bar.
        click(root, R.id.live_edit_send);
        assertEquals("请输入发言内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.editRoot.getVisibility());

        MgcPlayerActivity game = openGame(MgcPlayerActivity.class);
        // The game room's gate reads level, not vipLevel, and 4 opens its edit bar.
        App.getConfig().level = 4;
        click(game.getWindow().getDecorView(), R.id.live_send_btn);
        assertEquals(View.VISIBLE, game.editRootView.getVisibility());

        Intent intent = new Intent(app, GameLiveActivity.class).putExtra("liveBean", serverRoom());
        GameLiveActivity gameLive = Robolectric.buildActivity(GameLiveActivity.class, intent).setup().get();
        idleUntil(() -> LiveSocketManager.getInstance().isConnected());
        gameLive.msgAdapter.addChat(new Gson().fromJson("{userId:'7',content:'hi',liveStatus:0}", com.selrivel.mwbox.bean.game.LiveChatBean.class));
        // Without isLiveAdmin a click on a chat item shows no dialog, proved by the latest
        // AlertDialog staying the same object.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        gameLive.onItemClick(gameLive.msgAdapter, null, 0);
        assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());
        App.getConfig().isLiveAdmin = true;
        SystemClock.sleep(600);
        // As admin, confirming the dialog sets the item's liveStatus to 1 and leaves at least one
        // recorded request.
        gameLive.onItemClick(gameLive.msgAdapter, null, 0);
        shadowOf(latestShown()).clickOn(android.R.id.button1);
        idle();
        idleUntil(() -> gameLive.msgAdapter.getItem(0).liveStatus == 1);
        assertFalse(StubServer.requests.isEmpty());
    }
}
