package cn.jiguang.share.wechat;

import android.app.Activity;

/** Stand-in for JShare's hand-off of a WeChat response: keeps the last activity handed on. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public Activity last;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        last = activity;
    }
}
