/*
 * Holds a tab's id and title. Both are set by the constructor but stay public and can change.
 */
package com.selrivel.mwbox.bean.base;

/**
 * One tab: an id (such as a game type) and the title shown.
 */
public class TitleBean {
    public String id;
    public String title;

    public TitleBean(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
