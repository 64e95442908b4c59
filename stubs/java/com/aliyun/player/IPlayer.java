package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

/**
 * Stand-in for the Aliyun player SDK's IPlayer: its scale mode and error listener types.
 */
public interface IPlayer {
    enum ScaleMode { SCALE_ASPECT_FILL }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }
}
