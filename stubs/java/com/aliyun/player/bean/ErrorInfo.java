package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK's error. */
public class ErrorInfo {
    public ErrorCode getCode() {
        return ErrorCode.ERROR_UNKNOWN;
    }

    public String getMsg() {
        return "";
    }
}
