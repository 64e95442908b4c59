/*
 * Empty contracts for the single-deposit dialog; neither declares methods.
 */
package com.selrivel.mwbox.dialog.live.userdeposit;

import mvp.BaseView;

public class DepositContract {

    public interface Presenter {
    }

    public interface View extends BaseView {
    }
}
