/*
 * Fetches the limited-time gift list over HTTP and hands it to the send dialog, wrapping the
 * request in the view's loading indicator. A missing body or a list with fewer than two entries
 * stops with a toast, so showDeposits never sees it.
 */
package com.selrivel.mwbox.dialog.live.other;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import config.ApiConstants;

public class SendPresenter extends BasePresenter<SendContract.View> implements SendContract.Presenter {

    @Override
    public void loadLimitGifts() {
        // The endpoint is ApiConstants.BASE_URL plus a fixed path; both _onError and _onNext hide
        // the loading that _onStart shows.
        subscribe(HttpManager.getApi().getLiveDeposit(ApiConstants.BASE_URL + "live/user/v1/limit/gift2"),
                new HttpSubscriber<LiveDepositBaseBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        // The subscriber's error message is shown as it is.
                        view.showToast(message);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(LiveDepositBaseBean result) {
                        super._onNext(result);
                        view.hideLoading();
                        // The dialog needs at least two limited-time gifts
                        if (result == null || result.chargeList == null || result.chargeList.size() < 2)  {
                            view.showToast("暂未配置限时礼包");
                            return;
                        }
                        view.showDeposits(result.chargeList);
                    }
                });
    }

}
