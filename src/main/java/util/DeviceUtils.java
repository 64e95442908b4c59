/*
 * Device values: the OAID is written to the preference store and to the running config together,
 * and the channel comes from App.
 */
package util;

import com.selrivel.mwbox.app.App;

public class DeviceUtils {
    /**
     * Keeps the OAID in config and under the pref that App reads it from at the next start.
     */
    public static void setOaid(String oaid) {
        PrefsUtils.putString("user_key_oaid", oaid);
        App.getConfig().oaid = oaid;
    }

    public static String getChannel() {
        return App.getInstance().getChannelId();
    }
}
