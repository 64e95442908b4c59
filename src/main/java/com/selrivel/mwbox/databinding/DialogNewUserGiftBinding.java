package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * The views of dialog_new_user_gift, as view binding names them (the build has no binding step).
 */
public final class DialogNewUserGiftBinding {
    private final View root;
    public final ImageView ivClose, ivClose1, ivGiftBg1, ivGiftBg2, ivGiftBg3, ivImage;
    public final RefreshView tvDay, tvHour, tvMinute, tvSecond, tvBtn1, tvBtn2, tvBtn3, tvAmountScore1, tvAmountScore2,
            tvAmountScore3, tvTeamCard1, tvDareNum1, tvDiscounts2, tvDiscounts3;

    private DialogNewUserGiftBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        ivClose1 = root.findViewById(R.id.iv_close1);
        ivGiftBg1 = root.findViewById(R.id.iv_gift_bg1);
        ivGiftBg2 = root.findViewById(R.id.iv_gift_bg2);
        ivGiftBg3 = root.findViewById(R.id.iv_gift_bg3);
        ivImage = root.findViewById(R.id.iv_image);
        tvDay = root.findViewById(R.id.tv_day);
        tvHour = root.findViewById(R.id.tv_hour);
        tvMinute = root.findViewById(R.id.tv_minute);
        tvSecond = root.findViewById(R.id.tv_second);
        tvBtn1 = root.findViewById(R.id.tv_btn1);
        tvBtn2 = root.findViewById(R.id.tv_btn2);
        tvBtn3 = root.findViewById(R.id.tv_btn3);
        tvAmountScore1 = root.findViewById(R.id.tv_amount_score1);
        tvAmountScore2 = root.findViewById(R.id.tv_amount_score2);
        tvAmountScore3 = root.findViewById(R.id.tv_amount_score3);
        tvTeamCard1 = root.findViewById(R.id.tv_team_card1);
        tvDareNum1 = root.findViewById(R.id.tv_dare_num1);
        tvDiscounts2 = root.findViewById(R.id.tv_discounts2);
        tvDiscounts3 = root.findViewById(R.id.tv_discounts3);
    }

    public View getRoot() {
        return root;
    }

    public static DialogNewUserGiftBinding inflate(LayoutInflater inflater) {
        return new DialogNewUserGiftBinding(inflater.inflate(R.layout.dialog_new_user_gift, null, false));
    }
}
