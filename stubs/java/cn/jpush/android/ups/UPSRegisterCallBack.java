package cn.jpush.android.ups;

/** Stand-in for JPush's registration callback. */
public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
