/*
 * Plain holder of a game's benefit cards. exclusiveCard and every Card field are strings, so
 * "none" is compared as the text "0".
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * The user's benefit cards for a game, and the count of the exclusive card ("0" for none).
 */
public class BenefitBean {
    public String exclusiveCard;
    public List<Card> cards;

    public static class Card {
        public String actId;
        public String cardType;
        public String remark;
    }
}
