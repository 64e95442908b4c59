/*
 * Shows a live room's limited-time offers under a countdown title, and opens the charge dialog for
 * a tapped offer. showGiftTime sets and starts the countdown, then fetches the offers and shows
 * the dialog only when they arrive. The countdown's end dismisses the dialog. The owner must call
 * onDestroy, which dismisses, releases the timer view and detaches the loader.
 */
package com.selrivel.mwbox.dialog.live.deposit;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.widget.LiveDateRefreshView;

import java.util.ArrayList;
import java.util.List;

import config.ApiConstants;
import mvp.BasePresenter;

/**
 * A live room's gift time: the countdown to its end over the limited-time offers, each of which
 * opens the charge; it closes when the time is up.
 */
public class LiveGiftDepositDialog extends AlertDialog {
    private final BaseActivity activity;
    private final boolean fullScreen;
    private final String tag;
    private final BasePresenter<Object> loader = new BasePresenter<>();
    private final LiveDateRefreshView timeView;
    private final ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter rows, so a row's position indexes the offer it shows.
     */
    private List<LiveDepositBean> offers = new ArrayList<>();

    public LiveGiftDepositDialog(BaseActivity activity, boolean fullScreen, String tag) {
        super(activity);
        this.activity = activity;
        this.fullScreen = fullScreen;
        this.tag = tag;
        timeView = new LiveDateRefreshView(activity);
        // The countdown title uses 00:00 as its starting text and the live_gift_time string as its
        // format.
        timeView.setFormat("00:00", activity.getString(R.string.live_gift_time));
        timeView.setStopTimerListener(this::dismiss);
        setCustomTitle(timeView);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> charge(offers.get(position)));
        setView(list);
    }

    public void showGiftTime(long serverNow, long systemTime, long giftTime) {
        // The server time, local time and gift end are passed together, so the countdown can work
        // out its remaining time from them.
        timeView.setTime(serverNow, systemTime, giftTime);
        timeView.startTimer();
        loader.subscribe(HttpManager.getApi().getLiveDeposit(ApiConstants.BASE_URL + "live/user/v1/limit/gift2"), new HttpSubscriber<LiveDepositBaseBean>() {
            @Override
            public void _onNext(LiveDepositBaseBean value) {
                // A null answer or a null list becomes an empty list. The dialog still shows with
                // no rows, and offers always matches the adapter.
                offers = value == null || value.chargeList == null ? new ArrayList<>() : value.chargeList;
                adapter.clear();
                for (LiveDepositBean offer : offers) {
                    adapter.add(activity.getString(R.string.live_send_deposit_coin, offer.amount, offer.amountScore));
                }
                // show is reached only through _onNext, so without an answer the dialog stays
                // hidden while the countdown still runs.
                show();
            }
        });
    }

    private void charge(LiveDepositBean offer) {
        // Each tap creates a new charge dialog with type -1, the offer's remark as its title, and
        // this dialog's tag for the pay path.
        new GamePlayDialog(activity, fullScreen, -1, offer.remark, tag).showCharge(offer.amount, offer.amountShow,
                offer.crystal, offer.amountScore, offer.chargeId, offer.amountType);
    }

    public void onDestroy() {
        // Dismissing first closes the window before the timer view it hosts is released.
        dismiss();
        timeView.release();
        loader.detachView();
    }
}
