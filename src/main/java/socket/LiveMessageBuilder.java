/*
 * Builds the text frames sent to the live server. Each public method names a message type and
 * passes key/value pairs to one private builder, which writes them as a flat JSON object.
 * LiveSocketManager sends the join frame itself when its socket opens, and the other frames go out
 * through its send.
 */
package socket;

import com.google.gson.JsonObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.http.HttpManager;

import util.PrefsUtils;

/**
 * The live server's messages, JSON text with a "type".
 */
public class LiveMessageBuilder {
    /**
     * Pairs alternate key and value, so their count must be even and every key must be a String. A
     * non-null value becomes text through String.valueOf, so a flag of 1 goes out as "1"; a null
     * value stays a JSON null.
     */
    private static String build(String type, Object... pairs) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        for (int i = 0; i < pairs.length; i += 2) {
            json.addProperty((String) pairs[i], pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        }
        return json.toString();
    }

    public static String join(String roomId, int flag) {
        // The nickname and token come from the preference store, which gives "" when nothing is
        // saved.
        return build("join", "roomId", roomId, "flag", flag, "userId", App.getConfig().userId,
                "nickName", PrefsUtils.getString("user_key_nickname"), "token", PrefsUtils.getString(HttpManager.KEY_TOKEN));
    }

    public static String buildChatMessage(String content) {
        return build("chat", "content", content);
    }

    /** Status 1 mutes the user, 0 lets the user speak again. */
    public static String buildUserMessage(String userId, int status) {
        return build("user", "userId", userId, "status", status);
    }

    public static String praise(String num) {
        return build("praise", "num", num);
    }

    /** A welfare of num prizes of coin, given out after time minutes; mode 1 random, 2 the other choice. */
    public static String welfare(String num, String coin, int time, int mode) {
        return build("welfare", "num", num, "coin", coin, "time", time, "mode", mode);
    }

    /** Opens the limited-time gifts for time minutes. */
    public static String deposit(int time) {
        return build("deposit", "time", time);
    }

    public static String receive(String welfareId) {
        return build("receive", "welfareId", welfareId);
    }

    public static String gift(String giftId) {
        return build("gift", "giftId", giftId);
    }
}
