/*
 * Keeps one shared session. open stores the machine's mac and the listener after closing any
 * earlier session, send posts a message and reports the answer, and close cancels pending answers
 * and resets the state. The answer to enter sets deviceId and marks the game open.
 */
package session;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import config.ApiConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's connection to the game server for the machine on screen: each message goes, with the
 * machine's mac, to game/session/<cmd>, one after another in the order sent, and its answer comes
 * back to the listener on the main thread. The game is open once the server has let the user into
 * the room.
 */
public class GameSession {
    private static final GameSession instance = new GameSession();
    public String deviceId;
    private String mac;
    private boolean gameOpen;
    private OnMessageListener listener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface OnMessageListener {
        void onMessage(JsonObject message, JsonElement answer);
    }

    public static GameSession getInstance() {
        return instance;
    }

    public void open(String mac, OnMessageListener listener) {
        // Closing first drops answers still pending for the previous machine, so they never reach
        // the new listener.
        close();
        this.mac = mac;
        this.listener = listener;
    }

    public void close() {
        disposables.clear();
        listener = null;
        // The mac is kept; only open replaces it.
        gameOpen = false;
        deviceId = null;
    }

    public boolean isGameOpen() {
        return gameOpen;
    }

    public String getMac() {
        return mac;
    }

    /** The player now on the machine's seat: the server tracks it, the session keeps nothing. */
    public void setPlayer(String userId, String nick, String image) {
    }

    public void send(JsonObject message) {
        disposables.add(post(message).subscribeWith(new HttpSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement answer) {
                // Only the enter answer changes state. It must be a JSON object, and a missing
                // deviceId leaves the id null while still opening the game.
                if ("enter".equals(message.get("cmd").getAsString())) {
                    JsonElement id = answer.getAsJsonObject().get("deviceId");
                    deviceId = id == null ? null : id.getAsString();
                    gameOpen = true;
                }
                // The listener is null before open has been called; answers then only update the
                // state above.
                if (listener != null) {
                    listener.onMessage(message, answer);
                }
            }
        }));
    }

    /**
     * Sends the message with the machine's mac on the one sending thread; the answer comes on the
     * main thread.
     */
    static Observable<BaseResponse<JsonElement>> post(JsonObject message) {
        // Writes the mac into the caller's own message, so the listener later sees it too. The
        // message must already hold cmd.
        message.addProperty("mac", instance.mac);
        return HttpManager.getApi().sendGame(ApiConstants.GAME_BASE_URL + "game/session/" + message.get("cmd").getAsString(), message)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }
}
