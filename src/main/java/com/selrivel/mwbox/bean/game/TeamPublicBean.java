/*
 * Carries one public team as data and finds a member either by list position or by user id. A null
 * member list counts as empty.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import java.util.List;

/**
 * A public team: its size (teamNumber), coin room and members.
 */
public class TeamPublicBean {
    public int teamNumber;
    public String teamCoin, gameType, teamNo;
    public List<TeamUserBean> userList;

    public int getUserSize() {
        return userList == null ? 0 : userList.size();
    }

    public TeamUserBean getUserBean(int index) {
        // With a null list the size is 0, so every index gives null. Any index at or past the size
        // also gives null rather than throwing.
        return index < getUserSize() ? userList.get(index) : null;
    }

    public TeamUserBean getUserBean(String userId) {
        for (int i = 0; i < getUserSize(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null userId matches the first
            // member whose userId is null. The first match wins.
            if (TextUtils.equals(userId, userList.get(i).userId)) {
                return userList.get(i);
            }
        }
        return null;
    }
}
