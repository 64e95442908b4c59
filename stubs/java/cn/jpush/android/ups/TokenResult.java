package cn.jpush.android.ups;

/** Stand-in for JPush's registration answer. */
public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
