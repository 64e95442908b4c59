/*
 * Looks up the views of a live-room user dialog once and keeps them in final fields. The
 * one-argument inflate passes no parent and no attach. The three-argument inflate inflates the
 * layout, optionally adds the root to the parent, and then calls bind. bind casts the root and
 * runs the lookups.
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
 * View binding of dialog_live_nw_user.xml, written as the generator would make it.
 */
public final class DialogLiveNwUserBinding {
    private final FrameLayout rootView;
    public final ImageView ivBanner;
    public final RefreshView tvScore;
    public final ImageView priceBg;
    public final RefreshView tvPrice;
    public final ImageView ivClose;

    private DialogLiveNwUserBinding(FrameLayout rootView) {
        this.rootView = rootView;
        ivBanner = rootView.findViewById(R.id.iv_banner);
        tvScore = rootView.findViewById(R.id.tv_score);
        priceBg = rootView.findViewById(R.id.price_bg);
        tvPrice = rootView.findViewById(R.id.tv_price);
        ivClose = rootView.findViewById(R.id.iv_close);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogLiveNwUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLiveNwUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than the parent, so bind
        // always receives the FrameLayout. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_live_nw_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiveNwUserBinding bind(View rootView) {
        return new DialogLiveNwUserBinding((FrameLayout) rootView);
    }
}
