package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK's ErrorInfo.
 */
public class ErrorInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
