package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player SDK's PlayerConfig (network timeout in ms, retry count).
 */
public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
