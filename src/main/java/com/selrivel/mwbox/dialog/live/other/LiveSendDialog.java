/*
 * Lets a user send either a welfare drop or a limited-time deposit offer over the live socket,
 * from a two-page pager dialog. The dialog is opened through requestLimitGifts: SendPresenter
 * fetches the offer list and calls showDeposits, which shows the dialog if needed, clears both
 * forms and fills in the two deposit offers. The time rows open a shared TimePickerDialog whose
 * callback writes selectedTime and selectedType. Both send buttons check these two fields, so a
 * send only goes out for the page whose time was picked. A send passes input checks, the
 * fast-click guard and checkSendable, then sends the message and closes the dialog.
 */
package com.selrivel.mwbox.dialog.live.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.databinding.DialogLiveSendDepositItemBinding;
import com.selrivel.mwbox.databinding.DialogLiveSendWelfareItemBinding;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseDialog;
import socket.LiveMessageBuilder;
import socket.LiveSocketManager;
import util.IntParseUtils;

public class LiveSendDialog extends BaseDialog<SendPresenter> implements SendContract.View, View.OnClickListener {

    /**
     * Chooses between the bottom-sheet and right-side panel theme and layout, and is passed on as
     * the picker's fullScreen flag.
     */
    private boolean bottomStyle;
    private TimePickerDialog timePicker;
    /**
     * Value picked from the time wheel, from 1 to 15, or 0 when nothing is picked; both send
     * buttons treat 0 as missing.
     */
    public int selectedTime = 0;
    // 0 for the welfare page, 1 for the deposit page
    public int selectedType = 0;

    public MyViewPager pager;
    public SlidingPageBeanLineLayout tabLayout;

    public DialogLiveSendWelfareItemBinding welfareBinding;
    public DialogLiveSendDepositItemBinding depositBinding;

    public LiveSendDialog(@NonNull BaseActivity activity, boolean bottomStyle) {
        super(activity, bottomStyle ? R.style.bottom_theme : R.style.right_theme);
        this.bottomStyle = bottomStyle;
    }

    @Override
    public void initPresenter() {
        presenter = new SendPresenter();
        presenter.attachView(this);
    }

    /**
     * Creates the picker on first use and routes its confirm to onTimeSelected; onDestroy releases
     * it only if it was built.
     */
    public TimePickerDialog getTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerDialog(activity, bottomStyle, this::onTimeSelected);
        }
        return timePicker;
    }

    public void requestLimitGifts() {
        presenter.loadLimitGifts();
    }

    /**
     * Checks the network first and then the socket connection, showing a toast and returning false
     * at the first failure; both send paths call it after their input checks.
     */
    public boolean checkSendable() {
        if (!AppUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error));
            return false;
        }
        if (!LiveSocketManager.getInstance().isConnected()) {
            showToast(getString(R.string.game_open));
            return false;
        }
        return true;
    }

    @Override
    public void showDeposits(List<LiveDepositBean> depositList) {
        // On first display show() runs onCreate, which creates welfareBinding and depositBinding,
        // so this must come before the bindings are touched.
        if (!isShowing()) {
            show();
        }
        welfareBinding.welfareEtNum.setText("");
        welfareBinding.welfareEtCoin.setText("");
        welfareBinding.welfareTvTime.setContent("");
        depositBinding.depositTvTime.setContent("");
        // Any time picked earlier is dropped, so each new offer list needs a fresh pick before
        // either page can send.
        selectedTime = 0;
        selectedType = 0;
        // Needs at least two entries; SendPresenter only calls this when the list has two or more.
        LiveDepositBean firstDeposit = depositList.get(0), secondDeposit = depositList.get(1);
        depositBinding.depositCoinFirst.setContent(String.format(getString(R.string.live_send_deposit_coin), firstDeposit.amount, firstDeposit.amountScore));
        depositBinding.depositCoinSecond.setContent(String.format(getString(R.string.live_send_deposit_coin), secondDeposit.amount, secondDeposit.amountScore));
    }

    /**
     * Slides the indicator in from the left when the random option is checked and from the right
     * for any other option.
     */
    private void onWelfareChecked(RadioGroup group, int checkedId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                checkedId == R.id.welfare_rb_random ? R.anim.register_left_in : R.anim.register_right_in);
        animation.setInterpolator(new LinearInterpolator());
        welfareBinding.welfareIndicator.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.welfare_ll_time) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Clears the old pick before opening, so cancelling the picker leaves no time selected
            // and the send buttons refuse.
            selectedTime = 0;
            selectedType = 0;
            getTimePicker().showForType(0);
        } else if (id == R.id.welfare_tv_btn) {
            String num = welfareBinding.welfareEtNum.getTextString();
            String coin = welfareBinding.welfareEtCoin.getTextString();
            // Empty input is rejected, and so is input that IntParseUtils.parseInt, given 0 as its
            // second argument, reads as below 1; the raw strings, not the parsed numbers, go into
            // the message.
            if (TextUtils.isEmpty(num) || IntParseUtils.parseInt(num, 0) < 1) {
                showToast(getString(R.string.live_send_num_tip));
                return;
            }
            if (TextUtils.isEmpty(coin) || IntParseUtils.parseInt(coin, 0) < 1) {
                showToast(getString(R.string.live_send_coin_tip));
                return;
            }
            // A time picked on the deposit page has selectedType 1 and does not count here.
            if (selectedType != 0 || selectedTime == 0) {
                showToast("请选择发放时间");
                return;
            }
            if (AppUtils.isFastClick()) {
                return;
            }
            if (checkSendable()) {
                // The last welfare argument is 1 when the random option is checked and 2
                // otherwise.
                if (welfareBinding.welfareRg.getCheckedRadioButtonId() == R.id.welfare_rb_random) {
                    LiveSocketManager.getInstance().send(LiveMessageBuilder.welfare(num, coin, selectedTime, 1));

                } else {
                    LiveSocketManager.getInstance().send(LiveMessageBuilder.welfare(num, coin, this.selectedTime, 2));
                }
                showToast(getString(R.string.live_send_suc));
                dismiss();
            }
        } else if (id == R.id.deposit_ll_time) {
            if (AppUtils.isFastClick()) {
                return;
            }
            selectedTime = 0;
            selectedType = 0;
            getTimePicker().showForType(1);
        } else if (id == R.id.deposit_tv_btn) {
            // Only a time picked from the deposit page (type 1) counts, and the deposit message
            // carries only that time.
            if (selectedType != 1 || selectedTime == 0) {
                showToast("请选择发放时间");
                return;
            }
            if (!AppUtils.isFastClick() && checkSendable()) {
                LiveSocketManager.getInstance().send(LiveMessageBuilder.deposit(selectedTime));
                showToast(getString(R.string.live_send_suc));
                dismiss();
            }
        }
    }

    private void addWelfarePage(ArrayList<View> pageList, List<TitleBean> titles) {
        welfareBinding = DialogLiveSendWelfareItemBinding.inflate(getLayoutInflater());
        welfareBinding.welfareRg.setOnCheckedChangeListener(this::onWelfareChecked);
        welfareBinding.welfareLlTime.setOnClickListener(this);
        welfareBinding.welfareTvBtn.setOnClickListener(this);
        titles.add(new TitleBean("0", getString(R.string.live_send_title)));
        pageList.add(welfareBinding.getRoot());
    }

    private void addDepositPage(ArrayList<View> pageList, List<TitleBean> titles) {
        depositBinding = DialogLiveSendDepositItemBinding.inflate(getLayoutInflater());
        depositBinding.depositLlTime.setOnClickListener(this);
        depositBinding.depositTvBtn.setOnClickListener(this);
        titles.add(new TitleBean("1", getString(R.string.live_send_title_deposit)));
        pageList.add(depositBinding.getRoot());
    }

    /**
     * Picker callback: stores the pick, shows it on the page it came from and clears the other
     * page, because one pair of fields holds a single pick for both pages. Values under 10 get a
     * leading zero, e.g. 7 shows "07" and 12 shows "12".
     */
    private void onTimeSelected(int type, int time) {
        selectedTime = time;
        selectedType = type;
        if (type == 0) {
            welfareBinding.welfareTvTime.setContent(time >= 10 ? String.valueOf(time) : "0" + selectedTime);
            depositBinding.depositTvTime.setContent("");
        } else {
            depositBinding.depositTvTime.setContent(time >= 10 ? String.valueOf(time) : "0" + selectedTime);
            welfareBinding.welfareTvTime.setContent("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_send_welfare);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        pager = findViewById(R.id.viewPager);
        // Bottom style docks full-width at the bottom with the pager fixed to dimen_372dp;
        // otherwise the dialog fills the height at the end edge with screen width.
        if (bottomStyle) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            findViewById(R.id.ll_root).setBackgroundResource(R.drawable.rt15_ededed);
            ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
            pagerParams.height = getDimen(R.dimen.dimen_372dp);
            pager.setLayoutParams(pagerParams);
        } else {
            lp.width = AppUtils.getScreenWidth(activity);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.END;
            window.setAttributes(lp);
            findViewById(R.id.ll_root).setBackgroundResource(R.drawable.rtlbl15_ededed);
        }
        tabLayout = findViewById(R.id.commTab);
        ArrayList<View> pageList = new ArrayList<>();
        ArrayList<TitleBean> titles = new ArrayList<>();
        // Welfare is added first and deposit second, so pager positions 0 and 1 line up with the
        // title ids and the selectedType values.
        addWelfarePage(pageList, titles);
        addDepositPage(pageList, titles);
        tabLayout.setupWithPager(pager, titles, pageList);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker exists only after a time row was tapped.
        if (timePicker != null) {
            timePicker.onDestroy();
        }
    }
}
