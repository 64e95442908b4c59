/*
 * Plain holder of the birthday offer, the new-user offer list and one summary offer.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The new-user offers and the birthday gift; mTimeNew sums up the offers for the hall.
 */
public class NewUserBirthdayBase {
    public GiftNewUserBean birthday, mTimeNew;
    public List<GiftNewUserBean> newUser;
}
