/*
 * Centered dialog that shows one deposit offer, with its score and price, and hands the offer to
 * GamePlayDialog when the price image is tapped. Callers use showDeposit, which stores the bean,
 * shows the dialog and then fills in the texts. fullScreen and tag are only passed on to
 * GamePlayDialog.
 */
package com.selrivel.mwbox.dialog.live.userdeposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.databinding.DialogLiveNwUserBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import mvp.BaseDialog;
import util.ImageLoader;

public class UserDepositDialog extends BaseDialog<DepositPresenter> implements DepositContract.View, View.OnClickListener {

    public DialogLiveNwUserBinding binding;
    private boolean fullScreen;
    public String tag;
    /**
     * Set by showDeposit; until then a tap on the price is ignored.
     */
    private LiveDepositBean deposit;

    public UserDepositDialog(@NonNull BaseActivity activity, boolean fullScreen, String tag) {
        super(activity, R.style.center_dialogFull);
        this.fullScreen = fullScreen;
        this.tag = tag;
    }

    @Override
    public void initPresenter() {
        presenter = new DepositPresenter();
        presenter.attachView(this);
    }

    public void showDeposit(LiveDepositBean deposit) {
        this.deposit = deposit;
        // On first display show() runs onCreate, which creates binding, so the texts are set
        // afterwards.
        show();
        // A bonus is appended only if amountShow is non-empty and not "0", e.g. score "100" and
        // show "20" give "100 + 20"; otherwise only the score shows.
        if (!TextUtils.isEmpty(this.deposit.amountShow) && !"0".equals(this.deposit.amountShow))
            binding.tvScore.setContent(String.format("%1$s + %2$s", this.deposit.amountScore, this.deposit.amountShow));
        else binding.tvScore.setContent(this.deposit.amountScore);
        // Amounts without a decimal point are shown with ".00"
        String amount = !TextUtils.isEmpty(this.deposit.amount) && this.deposit.amount.indexOf(".") < 0 ?
                this.deposit.amount + ".00" : this.deposit.amount;
        // For example "30" becomes "30.00", while "30.5" or an empty amount is shown unchanged.
        binding.tvPrice.setContent(amount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.price_bg) {
            if (com.selrivel.mwbox.utils.AppUtils.isFastClick() || deposit == null) {
                return;
            }
            // The charge dialog receives the stored offer's fields, so the price shown here and
            // the charge started come from the same bean.
            new GamePlayDialog(activity, fullScreen, -1, deposit.remark, tag)
                    .showCharge(deposit.amount, deposit.amountShow, deposit.crystal,
                            deposit.amountScore, deposit.chargeId, deposit.amountType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLiveNwUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width wraps the content while the height is fixed to dimen_355dp, centered on
        // screen.
        lp.height = getDimen(R.dimen.dimen_355dp);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        binding.ivClose.setOnClickListener(this);
        binding.priceBg.setOnClickListener(this);
        ImageLoader.load(binding.ivBanner, R.mipmap.live_dt1);
        ImageLoader.load(binding.priceBg, R.mipmap.live_dt2);
    }

}
