/*
 * Holds the signed-in user's token, id, profile, rights, VIP level and function ids, as the server
 * sends them, in public fields.
 */
package com.selrivel.mwbox.bean.me;

import java.util.List;

/**
 * The signed-in user as the server gives it.
 */
public class LoginUserBean {
    public String token;
    public String userId;
    public String nickName;
    public String headImg;
    public boolean admin, whiteUser, hasDeposit;
    public int headWear;
    public int vipLevel;
    public List<Integer> functions;
    public String liveGameId;
    public boolean liveAdmin;
}
