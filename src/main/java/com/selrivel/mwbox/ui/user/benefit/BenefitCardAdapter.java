/*
 * Binds each CardBean to a benefit-card row: name, count and optional rate text, plus a background
 * and image chosen by card type. It also registers the use and title children for clicks, which
 * the hosting list receives as item child clicks and handles per view id.
 */
package com.selrivel.mwbox.ui.user.benefit;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class BenefitCardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {
    public BenefitCardAdapter() {
        super(R.layout.item_benefit_card);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CardBean cardBean) {
        View rootView = baseViewHolder.getView(R.id.cl_root);
        AppCompatImageView cardImage = baseViewHolder.getView(R.id.iv_image);
        RefreshView rateView = baseViewHolder.getView(R.id.tv_num);
        baseViewHolder.addTextNull(R.id.tv_title, cardBean.cardName);
        ((RefreshView) baseViewHolder.getView(R.id.tv_tip)).setColorFormatText(R.color.color_FFFFFF, cardBean.cardNum, R.string.card_num);
        // Both branches set visibility because rows are recycled, so a row that hid the rate for
        // one card must show it again for the next. A rate of "5" is shown as "+5%".
        if (TextUtils.isEmpty(cardBean.cardRate)) {
            // Not GONE, so the rate slot keeps its space and rows stay aligned.
            rateView.setVisibility(View.INVISIBLE);
        } else {
            rateView.setVisibility(View.VISIBLE);
            rateView.setRefreshText("+" + cardBean.cardRate + "%");
        }
        int cardType = cardBean.cardType;
        // Types 3, 4, 1 and 2 map to the first through fourth artwork sets in that order; any
        // other type falls through to the fourth background.
        if (cardType == 3) {
            rootView.setBackgroundResource(R.drawable.bc_c1);
            cardImage.setImageResource(R.mipmap.bc_c1);
        } else if (cardType == 4) {
            rootView.setBackgroundResource(R.drawable.bc_c2);
            cardImage.setImageResource(R.mipmap.bc_c2);
        } else if (cardType == 1) {
            rootView.setBackgroundResource(R.drawable.bc_c3);
            cardImage.setImageResource(R.mipmap.bc_c3);
        } else if (cardType == 2) {
            rootView.setBackgroundResource(R.drawable.bc_c4);
            cardImage.setImageResource(R.mipmap.bc_c4);
        } else {
            rootView.setBackgroundResource(R.drawable.bc_c4);
            // Resource 0 clears the image, so a recycled row does not keep the previous card's
            // picture.
            cardImage.setImageResource(0);
        }
        baseViewHolder.addOnClickListener(R.id.tv_use, R.id.tv_title);
    }
}
