/*
 * Presenter for the single-deposit dialog, with no behaviour beyond BasePresenter.
 */
package com.selrivel.mwbox.dialog.live.userdeposit;

import mvp.BasePresenter;

public class DepositPresenter extends BasePresenter<DepositContract.View> implements DepositContract.Presenter {

}
