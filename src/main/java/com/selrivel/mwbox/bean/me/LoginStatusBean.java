/*
 * Holds the login check's answer as public fields: whether the stored session still holds, plus
 * the server's flags, module bits and setting strings for the app.
 */
package com.selrivel.mwbox.bean.me;

/**
 * Whether the stored token still signs the user in, and the server's login settings.
 */
public class LoginStatusBean {
    public boolean login;
    public boolean phoneLogin;
    public boolean agreementOptional;
    public boolean resetAgreement;
    public boolean skipPush;
    public int flags;
    public int modules;
    /** The hall's settings (see AppConfig). */
    public String switches, tabsVision, shopPlay, tbjTipText, loginNotice, gameTypeFilter;
    public boolean showCircus, typeOne;
    public boolean giftBanner;
}
