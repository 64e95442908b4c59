/*
 * Contract between SendPresenter's gift-list request and the dialog that receives the loaded list.
 */
package com.selrivel.mwbox.dialog.live.other;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.LiveDepositBean;

import java.util.List;

public class SendContract {

    public interface Presenter {
        void loadLimitGifts();

    }

    public interface View extends BaseView {

        void showDeposits(List<LiveDepositBean> depositList);

    }
}
