/*
 * getCardList makes one request per call and passes the server's list straight to showCards. On
 * failure, the base handling runs, the message is shown as a toast, and showCards is not called.
 */
package com.selrivel.mwbox.ui.user.benefit;

import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import mvp.BasePresenter;

/**
 * Loads the user's benefit cards; a failure shows the server's message.
 */
public class BenefitCardPresenter extends BasePresenter<BenefitCardContract.BenefitCardView> {

    public void getCardList() {
        subscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onNext(List<CardBean> list) {
                view.showCards(list);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showToast(message);
            }
        });
    }
}
