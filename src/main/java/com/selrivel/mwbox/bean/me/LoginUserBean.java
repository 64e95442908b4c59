package com.selrivel.mwbox.bean.me;

/**
 * The signed-in user as the server gives it.
 */
public class LoginUserBean {
    public String token;
    public String userId;
    public String nickName;
    public String headImg;
    public boolean hasDeposit;
    public int vipLevel;
    public String liveGameId;
    public boolean liveAdmin;
}
