/*
 * Lists the user's benefit cards for one game and reports the chosen card to the listener. The
 * cards are fetched each time the dialog is shown. showDialog starts the request and shows the
 * dialog at once, so the list fills in when the answer arrives. showAuto also starts a countdown
 * whose end dismisses the dialog. Every dismissal stops and hides that countdown.
 */
package com.selrivel.mwbox.dialog.benefit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.BenefitBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.widget.BenefitTimeTextView;

import config.ApiConstants;
import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The user's benefit cards for the game, from the server; a tap uses one. Shown by itself
 * (showAuto), it closes after the given seconds.
 */
public class BenefitDialog extends BaseDialog<BasePresenter<BenefitDialog>> {
    private final String gameCode;
    private final OnBenefitListener listener;
    private final BenefitTimeTextView timeText;

    public interface OnBenefitListener {
        void onBenefitConfirm(String actId, String cardType, String remark);

        void onExclusiveCard(String card);
    }

    public BenefitDialog(String gameCode, String seconds, BaseActivity activity, OnBenefitListener listener) {
        super(activity, R.style.GameDialog);
        this.gameCode = gameCode;
        this.listener = listener;
        setContentView(R.layout.dialog_benefit);
        timeText = findViewById(R.id.tv_benefit_time);
        // seconds must parse as an int, or the constructor throws NumberFormatException.
        timeText.setMax(Integer.parseInt(seconds));
        timeText.setStopTimerListener(this::dismiss);
        // This runs on every close: a card tap, the timer's end, or the user's own dismiss. A
        // later plain showDialog therefore finds the countdown stopped and hidden.
        setOnDismissListener(dialog -> {
            timeText.stopTimer();
            timeText.setVisibility(View.GONE);
        });
    }

    @Override
    public void initPresenter() {
        presenter = new BasePresenter<>();
        presenter.attachView(this);
    }

    public void showAuto() {
        // The countdown is made visible before it starts, and hiding is left to the dismiss
        // listener.
        timeText.setVisibility(View.VISIBLE);
        timeText.startTimer();
        showDialog();
    }

    public void showDialog() {
        presenter.request(HttpManager.getApi().getBenefitCards(ApiConstants.GAME_BASE_URL + "game/benefit/list", gameCode),
                new HttpSubscriber<BenefitBean>() {
                    @Override
                    public void _onNext(BenefitBean bean) {
                        // The exclusive card goes to the listener before the list is built, on
                        // every successful answer.
                        listener.onExclusiveCard(bean.exclusiveCard);
                        showCards(bean);
                    }
                });
        show();
    }

    private void showCards(BenefitBean bean) {
        LinearLayout list = findViewById(R.id.ll_benefit_cards);
        // Clearing first keeps rows from piling up when the dialog is shown again.
        list.removeAllViews();
        for (BenefitBean.Card card : bean.cards) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_benefit, list, false);
            item.setText(card.remark);
            item.setOnClickListener(v -> {
                // The listener receives the tapped card's fields before the dismiss. The dismiss
                // then runs the timer cleanup set in the constructor.
                listener.onBenefitConfirm(card.actId, card.cardType, card.remark);
                dismiss();
            });
            list.addView(item);
        }
    }
}
