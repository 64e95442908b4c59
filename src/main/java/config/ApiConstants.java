/*
 * Derives every server address from one root read from resources through App.getInstance() when
 * the class is first used, so the app object must exist by then.
 */
package config;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import java.net.URI;

/**
 * Server addresses. The root comes from the setting R.string.server_url, so every build can
 * point it at its own server.
 */
public class ApiConstants {
    public static final String BASE_URL = App.getInstance().getString(R.string.server_url);
    public static final String GAME_BASE_URL = BASE_URL;
    public static final String LIVE_BASE_URL = BASE_URL;
    /**
     * Paths are appended with no separator, so the root must end with a slash.
     */
    public static final String SHARE_URL = BASE_URL + "h5/share";
    /** A game's rule page; the game's number follows. */
    public static final String GAME_RULE_URL = BASE_URL + "h5/rule?type=";
    /** The live rooms' socket: the server's host, on the port after the server's. */
    public static final String LIVE_SOCKET_URL = liveSocketUrl();

    private static String liveSocketUrl() {
        URI uri = URI.create(BASE_URL);
        // A root on port 8080 gives a socket on port 8081 under /live/socket.
        return "ws://" + uri.getHost() + ":" + (uri.getPort() + 1) + "/live/socket";
    }
}
