/*
 * Network status text. resume checks AppUtils.isNetworkConnected at once and reposts the check
 * every 3 s on the main looper, showing network_ok or network_error. pause and release end the
 * chain.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.utils.AppUtils;

/**
 * Shows whether the network is up, checked every three seconds while resumed.
 */
public class RefreshNetWorkView extends RefreshView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            setContent(getContext().getString(AppUtils.isNetworkConnected() ? R.string.network_ok : R.string.network_error));
            handler.postDelayed(this, 3000L);
        }
    };

    public RefreshNetWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        // Clearing the pending check first keeps repeated resume calls from starting a second 3 s
        // chain.
        pause();
        check.run();
    }

    public void pause() {
        handler.removeCallbacks(check);
    }

    public void release() {
        pause();
    }
}
