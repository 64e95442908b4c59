/*
 * Looks up the views of one deposit item in the live send dialog once and keeps them in final
 * fields. Both inflate overloads end in bind, which casts the root and runs the constructor's
 * lookups. The fields are therefore ready as soon as a binding is returned.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * View binding of dialog_live_send_deposit_item.xml, written as the generator would make it.
 */
public final class DialogLiveSendDepositItemBinding {
    private final LinearLayout rootView;
    public final RefreshView depositCoinFirst;
    public final RefreshView depositCoinSecond;
    public final LinearLayout depositLlTime;
    public final RefreshView depositTvTime;
    public final RefreshView depositTvBtn;

    private DialogLiveSendDepositItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        depositCoinFirst = rootView.findViewById(R.id.deposit_coin_first);
        depositCoinSecond = rootView.findViewById(R.id.deposit_coin_second);
        depositLlTime = rootView.findViewById(R.id.deposit_ll_time);
        depositTvTime = rootView.findViewById(R.id.deposit_tv_time);
        depositTvBtn = rootView.findViewById(R.id.deposit_tv_btn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLiveSendDepositItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLiveSendDepositItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than the parent, which is
        // what bind needs. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_live_send_deposit_item, parent, false);
        if (attachToParent) {
            // The root is added only after inflation, so the parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiveSendDepositItemBinding bind(View rootView) {
        return new DialogLiveSendDepositItemBinding((LinearLayout) rootView);
    }
}
