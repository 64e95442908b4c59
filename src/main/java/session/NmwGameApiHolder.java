/*
 * Builds each message as a JSON object holding cmd and roomId, plus the fields of that command;
 * GameSession posts them and adds the mac. Messages not bound to a room carry roomId 0.
 */
package session;

import com.google.gson.JsonObject;

/**
 * The seat's messages to the game server. Each names its command ("cmd"), which is also its path
 * under game/session/.
 */
public class NmwGameApiHolder {
    /**
     * Every builder starts here, so each message has cmd and roomId.
     */
    public static JsonObject message(String cmd, int roomId) {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", cmd);
        message.addProperty("roomId", roomId);
        return message;
    }

    /** Joins the room at the machine's position: the answer is the room's seats and watchers. */
    public static JsonObject enter(int roomId, int gameP) {
        JsonObject message = message("enter", roomId);
        message.addProperty("gameP", gameP);
        return message;
    }

    /** Takes the seat and starts a round; a challenge entry gives its time and coins. */
    public static JsonObject start(int roomId, int tzTime, String tzCoin) {
        // Both challenge fields are always written, even for a start that is not a challenge.
        JsonObject message = message("start", roomId);
        message.addProperty("tzTime", tzTime);
        message.addProperty("tzCoin", tzCoin);
        return message;
    }

    public static JsonObject addCoin(int roomId, String amount) {
        // The command is coin, not addCoin, so the path is game/session/coin; the amount stays a
        // JSON string.
        JsonObject message = message("coin", roomId);
        message.addProperty("amount", amount);
        return message;
    }

    /** A control of the machine: 1 fire, 2 left, 3 right, 4 auto-shot, 5 locking, -1 released. */
    public static JsonObject action(int roomId, int action) {
        JsonObject message = message("action", roomId);
        message.addProperty("action", action);
        return message;
    }

    /** Ends the round (type 2) or leaves the seat (type 1); photo names the round's screenshot. */
    public static JsonObject settle(int roomId, int type, String photo) {
        JsonObject message = message("settle", roomId);
        message.addProperty("type", type);
        // Gson writes a null photo as JSON null.
        message.addProperty("photo", photo);
        return message;
    }

    /** Plays the score of the last round again. */
    public static JsonObject score(int roomId, String score) {
        JsonObject message = message("score", roomId);
        message.addProperty("score", score);
        return message;
    }

    public static JsonObject useCard(int roomId, String actId, String cardType, String remark) {
        // Sent under cmd card, so the path is game/session/card; all three fields are strings.
        JsonObject message = message("card", roomId);
        message.addProperty("actId", actId);
        message.addProperty("cardType", cardType);
        message.addProperty("remark", remark);
        return message;
    }

    /** Reports a fault of the machine. */
    public static JsonObject report(String deviceId) {
        // Carries roomId 0 and names the machine by deviceId, which GameSession holds after enter.
        JsonObject message = message("report", 0);
        message.addProperty("deviceId", deviceId);
        return message;
    }

    /** An admin resets the machine. */
    public static JsonObject reset() {
        // Holds only cmd and roomId 0; GameSession adds the mac when it posts.
        return message("reset", 0);
    }

    /** Asks for the address of the machine's live stream. */
    public static JsonObject stream() {
        return message("stream", 0);
    }
}
