package cn.jiguang.share.android.model;

/** Stand-in for JShare's answer data. */
public class BaseResponseInfo {
}
