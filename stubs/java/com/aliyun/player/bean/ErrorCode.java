package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK's error codes. */
public enum ErrorCode {
    ERROR_UNKNOWN(-1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
