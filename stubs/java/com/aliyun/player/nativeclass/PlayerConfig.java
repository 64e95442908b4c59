package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK's player settings. */
public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
