/*
 * The one callback BenefitCardPresenter uses: it hands the view the loaded card list.
 */
package com.selrivel.mwbox.ui.user.benefit;

import com.selrivel.mwbox.bean.card.CardBean;

import java.util.List;

import mvp.BaseView;

/**
 * Benefit cards contract.
 */
public class BenefitCardContract {

    public interface BenefitCardView extends BaseView {
        void showCards(List<CardBean> list);
    }
}
