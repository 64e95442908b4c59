package com.selrivel.mwbox.ui.live.detail;

import mvp.BasePresenter;

/**
 * The game live room's presenter; the room asks nothing of it yet.
 */
public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.LiveDetailView> {
}
