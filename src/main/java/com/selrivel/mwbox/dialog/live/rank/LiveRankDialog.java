/*
 * Fetches the live room's gift rank from the live server on every showRank call and shows it as a
 * numbered list in a system dialog, or an empty-rank message when the list is empty. A failed
 * request or a non-200 answer appears as a toast. onDestroy detaches the request holder and
 * dismisses the dialog if one was shown.
 */
package com.selrivel.mwbox.dialog.live.rank;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import config.ApiConstants;
import mvp.BasePresenter;

/**
 * The gift rank of the live room, loaded from the server each time it opens.
 */
public class LiveRankDialog {
    private final BaseActivity activity;
    private final BasePresenter<Object> loader = new BasePresenter<>();
    private AlertDialog dialog;

    public LiveRankDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void showRank() {
        loader.subscribe(HttpManager.getApi().getLiveRank(ApiConstants.LIVE_BASE_URL + "live/user/v1/gift/rank"), new HttpSubscriber<List<LiveUserBean>>() {
            @Override
            public void _onNext(List<LiveUserBean> users) {
                String[] items = new String[users.size()];
                for (int i = 0; i < items.length; i++) {
                    // Ranks are 1-based list positions: the first user gets 1 and the fifth gets
                    // 5, so the server's order is the rank order.
                    items[i] = activity.getString(R.string.live_rank_item, i + 1, users.get(i).nickName, users.get(i).score);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.live_rank);
                // With no users the builder gets a message instead of items. With a null listener,
                // tapping a row runs no code of this class.
                dialog = (items.length == 0 ? builder.setMessage(R.string.live_rank_empty) : builder.setItems(items, null)).show();
            }

            @Override
            public void _onError(String message, int code) {
                // message is either the server's msg or HttpSubscriber's fixed network-error text;
                // code is not used here.
                activity.showToast(message);
            }
        });
    }

    public void onDestroy() {
        loader.detachView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
