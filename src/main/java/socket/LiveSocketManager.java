/*
 * Keeps at most one live connection for the app. setRoom stores the room and the user flag,
 * joinRoom closes any old socket and opens a new one, and onOpen sends the join frame on that
 * socket. Every OkHttp callback first checks that its socket is still the current one, so a
 * replaced or closed connection cannot change the state or post events. Each incoming frame's
 * "what" code picks the type that its "data" is read as before the frame is posted.
 */
package socket;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;

import config.ApiConstants;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The live rooms' connection to the live server, a WebSocket at ApiConstants.LIVE_SOCKET_URL: it
 * joins one room, sends that room's messages and posts what arrives on EventBus as a
 * MessageLiveBean (10001-10009).
 */
public class LiveSocketManager extends WebSocketListener {
    public static LiveSocketManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * send and isConnected read these two fields without the lock, so they are volatile; every
     * write happens under the lock.
     */
    private volatile WebSocket socket;
    private volatile boolean connected;
    private int userFlag;
    private String roomId;
    private String liveUserId;

    public static synchronized LiveSocketManager getInstance() {
        if (instance == null) {
            instance = new LiveSocketManager();
        }
        return instance;
    }

    public void setRoom(int flag, String id, String liveUserId) {
        this.userFlag = flag;
        this.roomId = id;
        this.liveUserId = liveUserId;
    }

    public void setRoomId(String id) {
        setRoom(0, id, null);
    }

    public String getLiveUserId() {
        return liveUserId;
    }

    /** The live room joined. */
    public String getRoomId() {
        return roomId;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects and joins the room set last; an open connection is closed first. */
    public synchronized void joinRoom() {
        // The field is cleared before the new socket exists, so the old socket's later onClosed
        // fails the identity check in drop and is ignored.
        leaveRoom();
        // With no room set nothing connects, and the manager stays disconnected.
        if (roomId != null) {
            socket = client.newWebSocket(new Request.Builder().url(ApiConstants.LIVE_SOCKET_URL).build(), this);
        }
    }

    public synchronized void leaveRoom() {
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code.
            socket.close(1000, null);
        }
        socket = null;
        connected = false;
    }

    public void resumeLive() {
        joinRoom();
    }

    public void pauseLive() {
        leaveRoom();
    }

    /** Sends a message of LiveMessageBuilder; nothing goes while not connected. */
    public void send(String message) {
        // The local copy keeps a concurrent drop from nulling the field between the check and the
        // send. A message sent while not connected is dropped, not queued.
        WebSocket current = socket;
        if (connected && current != null) {
            current.send(message);
        }
    }

    @Override
    public synchronized void onOpen(WebSocket webSocket, Response response) {
        if (webSocket == socket) {
            connected = true;
            // The join frame can only go out once the socket is open, which is why connected
            // becomes true here and not in joinRoom.
            webSocket.send(LiveMessageBuilder.join(roomId, userFlag));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (webSocket != socket) {
            return;
        }
        JsonObject json = gson.fromJson(text, JsonObject.class);
        int what = json.get("what").getAsInt();
        // For example, 10006 reads data as LiveMsgGiftBean, 10007 reads it as an Integer, and any
        // code not listed reads it as LiveMsgBean.
        Class<?> type = what == 10004 ? LiveReceiveBean.class : what == 10006 || what == 10008 ? LiveMsgGiftBean.class
                : what == 10007 ? Integer.class : LiveMsgBean.class;
        // 10009 carries no data, so its event is posted with a null payload.
        EventBus.getDefault().post(new MessageLiveBean(what, what == 10009 ? null : gson.fromJson(json.get("data"), type)));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        drop(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        drop(webSocket);
    }

    private synchronized void drop(WebSocket webSocket) {
        // A stale socket's close or failure leaves the current connection untouched.
        if (webSocket == socket) {
            socket = null;
            connected = false;
        }
    }
}
