/*
 * Holds and shows the live room's current offer. show and showGift store the bean and make the
 * view visible. clear and release drop the bean and cancel any view animation, but leave the
 * visibility as it is.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.bean.game.LiveMsgBean;

/**
 * The welfare offer of a live room (its words come from the layout); msgBean is the offer shown,
 * null when there is none.
 */
public class LiveGiftLayout extends RefreshView {
    public LiveMsgBean msgBean;

    public LiveGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(LiveMsgBean bean) {
        msgBean = bean;
        setVisibility(VISIBLE);
    }

    public void showGift(LiveMsgBean bean) {
        show(bean);
    }

    public void clear() {
        msgBean = null;
        // Only the animation is cleared; the view stays visible until the caller hides it.
        clearAnimation();
    }

    public void release() {
        clear();
    }
}
