package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK's player (a video renderer, not rebuilt): it renders
 * nothing; prepare reports the stream prepared to the listener set, as a reachable stream would.
 */
public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private OnPreparedListener preparedListener;
    private UrlSource source;

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setScaleMode(ScaleMode mode) {
    }

    /**
     * The listener is dropped, so no error ever arrives, unlike the SDK, which reports failed
     * loads.
     */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    /**
     * Ignored here, whereas in the SDK it starts playback once prepared.
     */
    public void setAutoPlay(boolean autoPlay) {
    }

    public void prepare() {
        handler.post(() -> {
            if (source != null && preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
    }
}
