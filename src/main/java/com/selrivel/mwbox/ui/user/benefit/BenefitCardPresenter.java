package com.selrivel.mwbox.ui.user.benefit;

import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import mvp.BasePresenter;

/**
 * Loads the user's benefit cards.
 */
public class BenefitCardPresenter extends BasePresenter<BenefitCardContract.BenefitCardView> {

    public void getCardList() {
        subscribe(HttpManager.getApi().getCardList(), new HttpSubscriber<List<CardBean>>() {
            @Override
            public void _onNext(List<CardBean> list) {
                view.showCards(list);
            }
        });
    }
}
