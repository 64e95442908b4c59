/*
 * Wraps the user of the finished login; the constructor always sets status and type to 1.
 */
package event;

import com.selrivel.mwbox.bean.me.LoginUserBean;

/**
 * Posted when a login finishes; status and type 1 both mean signed in.
 */
public class LoginEvent {
    public int status;
    public int type;
    public LoginUserBean user;

    public LoginEvent(LoginUserBean user) {
        this.user = user;
        this.status = 1;
        this.type = 1;
    }
}
