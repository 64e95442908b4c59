/*
 * Looks up the views of one welfare item in the live send dialog once and keeps them in final
 * fields. These are its two edit fields, radio group, indicator and time row. Both inflate
 * overloads end in bind, which casts the root to LinearLayout and runs the lookups.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * View binding of dialog_live_send_welfare_item.xml, written as the generator would make it.
 */
public final class DialogLiveSendWelfareItemBinding {
    private final LinearLayout rootView;
    public final MyEditText welfareEtNum;
    public final MyEditText welfareEtCoin;
    public final RadioGroup welfareRg;
    public final View welfareIndicator;
    public final LinearLayout welfareLlTime;
    public final RefreshView welfareTvTime;
    public final RefreshView welfareTvBtn;

    /**
     * Each lookup searches the whole tree under the root. An id missing from the layout leaves its
     * field null.
     */
    private DialogLiveSendWelfareItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        welfareEtNum = rootView.findViewById(R.id.welfare_et_num);
        welfareEtCoin = rootView.findViewById(R.id.welfare_et_coin);
        welfareRg = rootView.findViewById(R.id.welfare_rg);
        welfareIndicator = rootView.findViewById(R.id.welfare_indicator);
        welfareLlTime = rootView.findViewById(R.id.welfare_ll_time);
        welfareTvTime = rootView.findViewById(R.id.welfare_tv_time);
        welfareTvBtn = rootView.findViewById(R.id.welfare_tv_btn);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLiveSendWelfareItemBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DialogLiveSendWelfareItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_send_welfare_item, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiveSendWelfareItemBinding bind(View rootView) {
        // A root of any other type throws ClassCastException here.
        return new DialogLiveSendWelfareItemBinding((LinearLayout) rootView);
    }
}
