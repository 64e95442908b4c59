package com.flayone.oaid;

import android.content.Context;

/**
 * Stand-in for the vendor OAID helper. No vendor identifier service runs here, so the callback
 * gets an empty OAID, as on a phone without one.
 */
public class MyOAID {
    public interface Callback {
        void onResult(String oaid);
    }

    public static void getOAID(Context context, Callback callback) {
        callback.onResult("");
    }
}
