/*
 * Looks up the views of the morning gift dialog once and keeps them in final fields. These are two
 * close buttons, the images, the amount and discount labels, the minute and second labels, and a
 * button. Every inflate path ends in bind, which casts the root to FrameLayout and runs the
 * lookups.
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
 * View binding of dialog_morning_gift.xml, written as the generator would make it.
 */
public final class DialogMorningGiftBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivClose1;
    public final ImageView ivGiftBg;
    public final ImageView ivImage;
    public final RefreshView tvAmountScore;
    public final RefreshView tvDiscounts;
    public final RefreshView tvMinute;
    public final RefreshView tvSecond;
    public final RefreshView tvBtn1;

    /**
     * A binding is a one-time snapshot of the tree: views added under the root later are not
     * picked up.
     */
    private DialogMorningGiftBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose1 = rootView.findViewById(R.id.iv_close1);
        ivGiftBg = rootView.findViewById(R.id.iv_gift_bg);
        ivImage = rootView.findViewById(R.id.iv_image);
        tvAmountScore = rootView.findViewById(R.id.tv_amount_score);
        tvDiscounts = rootView.findViewById(R.id.tv_discounts);
        tvMinute = rootView.findViewById(R.id.tv_minute);
        tvSecond = rootView.findViewById(R.id.tv_second);
        tvBtn1 = rootView.findViewById(R.id.tv_btn1);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogMorningGiftBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DialogMorningGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that inflate returns the dialog root itself. Attaching
        // is done by hand just below.
        View root = inflater.inflate(R.layout.dialog_morning_gift, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMorningGiftBinding bind(View rootView) {
        return new DialogMorningGiftBinding((FrameLayout) rootView);
    }
}
