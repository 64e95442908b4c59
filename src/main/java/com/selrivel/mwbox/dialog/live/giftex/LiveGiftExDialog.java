/*
 * Loads the live room's gift list from the live server each time it is shown, and lists each
 * gift's name and price in a system dialog. Tapping a row sends a gift message with that row's
 * giftId over the live socket. The neutral button runs the onDeposit callback. The request is held
 * by a presenter so that onDestroy can detach it before it dismisses the last dialog shown.
 */
package com.selrivel.mwbox.dialog.live.giftex;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveGiftBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import config.ApiConstants;
import mvp.BasePresenter;
import socket.LiveMessageBuilder;
import socket.LiveSocketManager;

/**
 * The gifts of a live room: a tap sends that gift through the live socket; the deposit button
 * hands over to the screen's callback.
 */
public class LiveGiftExDialog {
    private final BaseActivity activity;
    private final Runnable onDeposit;
    private final BasePresenter<Object> loader = new BasePresenter<>();
    private AlertDialog dialog;

    public LiveGiftExDialog(BaseActivity activity, boolean bottomStyle, Runnable onDeposit) {
        this.activity = activity;
        this.onDeposit = onDeposit;
    }

    public void showDialog() {
        // The absolute @Url built from LIVE_BASE_URL sends this request to the live server instead
        // of the client's BASE_URL. Each call makes a new request and a new dialog. Only _onNext
        // is overridden, so a failed request shows nothing and is only logged by HttpSubscriber.
        loader.subscribe(HttpManager.getApi().getLiveGifts(ApiConstants.LIVE_BASE_URL + "live/user/v1/gift/list"), new HttpSubscriber<List<LiveGiftBean>>() {
            @Override
            public void _onNext(List<LiveGiftBean> gifts) {
                // Rows keep the list's order, so the tapped index which points back at the same
                // gift in gifts.
                String[] items = new String[gifts.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = activity.getString(R.string.live_gift_item, gifts.get(i).giftName, gifts.get(i).price);
                }
                // show() returns the dialog, and it is kept so onDestroy can dismiss it.
                dialog = new AlertDialog.Builder(activity).setTitle(R.string.live_gift_title)
                        .setItems(items, (d, which) -> LiveSocketManager.getInstance().send(LiveMessageBuilder.gift(gifts.get(which).giftId)))
                        .setNeutralButton(R.string.live_go_deposit, (d, w) -> onDeposit.run()).show();
            }
        });
    }

    public void showGift() {
        showDialog();
    }

    /**
     * The request holder is detached first. A null dialog, meaning no gift list has arrived yet,
     * is skipped.
     */
    public void onDestroy() {
        loader.detachView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
