/*
 * Looks up the views of the new-user gift dialog once and keeps them in final fields. These are
 * the close buttons, three gift backgrounds, an image, the day, hour, minute and second labels,
 * the amount, card, dare and discount labels, and three buttons. Every inflate path ends in bind,
 * which casts the root to FrameLayout and runs the lookups.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * View binding of dialog_new_user_gift.xml, written as the generator would make it.
 */
public final class DialogNewUserGiftBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivClose1;
    public final ImageView ivGiftBg1;
    public final ImageView ivGiftBg2;
    public final ImageView ivGiftBg3;
    public final ImageView ivImage;
    public final RefreshView tvDay;
    public final RefreshView tvHour;
    public final RefreshView tvMinute;
    public final RefreshView tvSecond;
    public final RefreshView tvAmountScore1;
    public final RefreshView tvTeamCard1;
    public final RefreshView tvDareNum1;
    public final RefreshView tvAmountScore2;
    public final RefreshView tvDiscounts2;
    public final RefreshView tvAmountScore3;
    public final RefreshView tvDiscounts3;
    public final RefreshView tvBtn1;
    public final RefreshView tvBtn2;
    public final RefreshView tvBtn3;

    /**
     * The twenty lookups run once. Each field keeps the view found at construction, or null if the
     * layout lacks that id.
     */
    private DialogNewUserGiftBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose1 = rootView.findViewById(R.id.iv_close1);
        ivGiftBg1 = rootView.findViewById(R.id.iv_gift_bg1);
        ivGiftBg2 = rootView.findViewById(R.id.iv_gift_bg2);
        ivGiftBg3 = rootView.findViewById(R.id.iv_gift_bg3);
        ivImage = rootView.findViewById(R.id.iv_image);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvHour = rootView.findViewById(R.id.tv_hour);
        tvMinute = rootView.findViewById(R.id.tv_minute);
        tvSecond = rootView.findViewById(R.id.tv_second);
        tvAmountScore1 = rootView.findViewById(R.id.tv_amount_score1);
        tvTeamCard1 = rootView.findViewById(R.id.tv_team_card1);
        tvDareNum1 = rootView.findViewById(R.id.tv_dare_num1);
        tvAmountScore2 = rootView.findViewById(R.id.tv_amount_score2);
        tvDiscounts2 = rootView.findViewById(R.id.tv_discounts2);
        tvAmountScore3 = rootView.findViewById(R.id.tv_amount_score3);
        tvDiscounts3 = rootView.findViewById(R.id.tv_discounts3);
        tvBtn1 = rootView.findViewById(R.id.tv_btn1);
        tvBtn2 = rootView.findViewById(R.id.tv_btn2);
        tvBtn3 = rootView.findViewById(R.id.tv_btn3);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogNewUserGiftBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DialogNewUserGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than the parent, which is
        // what bind must cast. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewUserGiftBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException.
        return new DialogNewUserGiftBinding((FrameLayout) rootView);
    }
}
