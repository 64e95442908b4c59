/*
 * One shape serves several live server messages, so any one message fills only some of these
 * fields.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The live server's room, chat, welfare and user messages; ret 2 is a failure with msg.
 */
public class LiveMsgBean {
    public int ret;
    public String msg;
    public int giftStatus;
    public String welfareId;
    public boolean checkFlag;
    public LiveChatBean userRoom;
    public List<LiveUserBean> roomUser;
    public String totalNum;
    public String userId;
    public int liveStatus;
}
