/*
 * Opens a game session to the device's mac as the views are built, then sends an enter message for
 * the room and position. Answers come back in onMessage and are dispatched by the cmd of the
 * message that was sent. A settle answer updates the score; enter updates the player and room;
 * start, card and coin update the seat's results. Each control callback from the base screen sends
 * one session message built by NmwGameApiHolder. onDestroy stops the challenge timer and closes
 * the session.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.ui.game.nmw.NmwPlayerBaseActivity;
import com.selrivel.mwbox.utils.ClickTimer;

import java.io.File;

import session.GameSession;
import session.NmwGameApiHolder;

/**
 * The player's seat at a machine of the game hall, entered with the hall's extras: the device,
 * its position, a quick start and a challenge's time and coins. Its controls and results go
 * through the game session; the other game types' seats are this one.
 */
public class NmwPlayerActivity extends NmwPlayerBaseActivity<NmwPlayerPresenter> implements GameSession.OnMessageListener {
    /**
     * One Gson instance is reused to parse each answer into the bean its command expects.
     */
    private final Gson gson = new Gson();
    /**
     * These fields are filled from the intent in initViews; roomId and gameCode are derived from
     * device.
     */
    public DeviceLitBean device;
    public int gameP;
    /**
     * The challenge delay is in seconds; 0 means no automatic start.
     */
    public int tzTime;
    public String tzCoin;

    @Override
    public void createPresenter() {
        presenter = new NmwPlayerPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // device must be present, because the lines below read roomGroup, gameType and gameMac
        // from it.
        device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // A missing gameP falls back to 0.
        gameP = getIntent().getIntExtra("gameP", 0);
        // A quick entry starts the game as soon as the seat is free.
        pendingFlag = getIntent().getIntExtra("quick", 0);
        // Missing extras give tzTime 0 and tzCoin null.
        tzTime = getIntent().getIntExtra("tzTime", 0);
        tzCoin = getIntent().getStringExtra("tzCoin");
        // roomId is set before the enter message below and every action message use it.
        roomId = device.roomGroup;
        gameCode = String.valueOf(device.gameType);
        // A challenge starts by itself after its time unless the player acts first.
        clickTimer = new ClickTimer(tzTime * 1000L, this::onCardStart);
        if (tzTime > 0) {
            clickTimer.start();
        }
        // The session is opened with this screen as its listener before enter is sent, so the
        // enter answer has a listener to reach.
        GameSession.getInstance().open(device.gameMac, this);
        initRenderer();
        GameSession.getInstance().send(NmwGameApiHolder.enter(roomId, gameP));
    }

    @Override
    public void onMessage(JsonObject message, JsonElement answer) {
        // The request message, not the answer, names the command.
        String cmd = message.get("cmd").getAsString();
        if ("settle".equals(cmd)) {
            ScoreCoinBean scoreBean = gson.fromJson(answer, ScoreCoinBean.class);
            // Another machine's result only gets showScoreDialog's toast: this seat keeps its score.
            if (!isOtherMachine(scoreBean.mac)) {
                pendingScore = scoreBean.score;
                showScoreCoin(scoreBean);
            }
            showScoreDialog(scoreBean);
            // A settle message sent with type 1 is followed by a fresh enter for the same room and
            // position.
            if (message.get("type").getAsInt() == 1) {
                GameSession.getInstance().send(NmwGameApiHolder.enter(roomId, gameP));
            }
            // Returning here keeps settle answers from being parsed as DeviceUserBaseBean below.
            return;
        }
        // Every other cmd shares this bean; an unknown cmd is parsed and then ignored.
        DeviceUserBaseBean baseBean = gson.fromJson(answer, DeviceUserBaseBean.class);
        if ("enter".equals(cmd)) {
            // The player first: it lifts a freed prohibit, which the room header is bound from.
            updatePlayer(baseBean, 1001);
            updateRoomInfo(baseBean);
        } else if ("start".equals(cmd)) {
            handleAutoResult(baseBean, 1001);
        } else if ("card".equals(cmd)) {
            handleCardResult(baseBean, 1001);
        } else if ("coin".equals(cmd)) {
            // ret 1 only updates the total score and coins; any other ret is handled like a start
            // result.
            if (baseBean.ret == 1) {
                updateCoinScore(baseBean.totalScore, baseBean.coin);
            } else {
                handleAutoResult(baseBean, 1001);
            }
        }
    }

    private void send(JsonObject message) {
        GameSession.getInstance().send(message);
    }

    @Override
    public void sendGameAction(int action, boolean isTouchUp) {
        send(NmwGameApiHolder.action(roomId, action));
    }

    /**
     * Each control maps to a fixed action code through sendGameAction: fire sends 1, auto shot 4,
     * locking 5 and auto shot end -1.
     */
    @Override
    public void onBulletFire() {
        sendGameAction(1, false);
    }

    @Override
    public void onAutoShotStart() {
        sendGameAction(4, false);
    }

    @Override
    public void onLockingStart() {
        sendGameAction(5, false);
    }

    @Override
    public void onAutoShotEnd() {
        sendGameAction(-1, true);
    }

    @Override
    public void onCardStart() {
        // Sends the challenge time and coin from the intent. The timer calls this after tzTime
        // seconds unless it was stopped first.
        send(NmwGameApiHolder.start(roomId, tzTime, tzCoin));
    }

    @Override
    public synchronized void onPendingScore() {
        // Sends the pendingScore last stored by a settle answer for this seat.
        send(NmwGameApiHolder.score(roomId, pendingScore));
    }

    @Override
    public void onCoinPlay() {
        reportCoinAmount();
    }

    @Override
    public void onBenefitConfirm(String actId, String cardType, String remark) {
        send(NmwGameApiHolder.useCard(roomId, actId, cardType, remark));
    }

    @Override
    public void onActionSent(int type) {
        // Asks the server to settle the round, passing the type and the base screen's
        // screenshotPath.
        send(NmwGameApiHolder.settle(roomId, type, screenshotPath));
    }

    @Override
    public void onPhotoUploaded(File file) {
        // The upload goes through the presenter, which attached this screen in createPresenter.
        presenter.uploadPhoto(file);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first, so a pending automatic start cannot send after the session
        // closes. The session is closed before the base screen tears down.
        stopClickTimer();
        GameSession.getInstance().close();
        super.onDestroy();
    }
}
