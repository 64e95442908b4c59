package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK's AliPlayer (the members the app calls): it keeps its
 * settings and plays nothing.
 */
public class AliPlayer {
    private PlayerConfig config = new PlayerConfig();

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

    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
    }

    public void setDataSource(UrlSource source) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void prepare() {
    }

    public void stop() {
    }

    public void release() {
    }
}
