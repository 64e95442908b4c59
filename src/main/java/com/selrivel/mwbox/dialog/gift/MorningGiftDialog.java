/*
 * Shows one timed gift offer in a centred dialog and keeps its countdown current. showGift stores
 * the gift, shows the dialog, binds the image, score, price and discount, then starts a
 * java.util.Timer. Each second the Timer thread stamps the current time onto the gift and sends an
 * empty message to a Handler, whose handleMessage rebinds the minute and second views on that
 * Handler's looper thread. The gift and timer fields are shared across the two threads under the
 * dialog's monitor. dismiss and onDestroy cancel the timer and drop the gift.
 */
package com.selrivel.mwbox.dialog.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.databinding.DialogMorningGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import mvp.BaseDialog;
import util.ImageLoader;

/**
 * 凌晨礼品
 */
public class MorningGiftDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 封装的组件
     */
    public DialogMorningGiftBinding binding;

    /**
     * 当前展示谁
     */
    private boolean leftSide;

    /**
     * leftSide chooses which of the two close icons is visible, and it is passed on to the charge
     * dialog when the user buys.
     */
    public MorningGiftDialog(@NonNull BaseActivity context, boolean leftSide) {
        super(context, R.style.center_dialogFull_Dim);
        this.leftSide=leftSide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.show runs onCreate the first time, so binding stays null until showGift has
        // called show.
        binding = DialogMorningGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at the 300dp dimension, height wraps the content, and the window is
        // centred.
        int width = getDimenPx(R.dimen.dimen_300dp);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Only one close icon is visible at a time. Both icons route to the same dismiss branch in
        // onClick.
        if(leftSide){
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.ivClose1.setVisibility(View.GONE);
        }else{
            binding.ivClose.setVisibility(View.GONE);
            binding.ivClose1.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadResource(binding.ivGiftBg, R.mipmap.gift_bg);
        binding.ivClose.setOnClickListener(this);
        binding.ivClose1.setOnClickListener(this);
        binding.tvBtn1.setOnClickListener(this);
    }

    /**
     * 礼品实体
     */
    private GiftNewUserBean gift;

    /**
     * 刷新手段
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Runs on the looper of the thread that constructed the dialog, not on the Timer
            // thread. The message's contents are ignored, and every message simply rebinds the
            // countdown.
            refresh(MorningGiftDialog.this);
        }
    };

    /**
     * 时间定时器
     */
    private Timer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a tick still waiting on the monitor finds gift or handler null and takes the
        // self-cancel branch instead of posting.
        stopTimer();
        handler = null;
    }

    /**
     * 绑定数据
     */
    private void bindInfo() {
        try {
            // gift is null before the first showGift and after stopTimer, and in that case the
            // views keep their last text.
            if (null != gift) {
                binding.tvMinute.setTextValue(gift.mMM);
                binding.tvSecond.setTextValue(gift.mSS);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 展示通知
     */
    public void showGift(GiftNewUserBean gift) {
        this.gift = gift;
        // show must come before the binding calls below, because the first show inflates binding.
        // When the dialog is already visible, the call only rebinds. The gift must be non-null,
        // because imageUrl is read without a check.
        if (!isShowing()) show();
        ImageLoader.loadUrl(binding.ivImage, this.gift.imageUrl, R.mipmap.empty, R.mipmap.empty);
        binding.tvAmountScore.setTextValue(this.gift.amountScore);
        // An amount of 30 shows as ¥30. The button can be clicked only while limitFlag is true.
        binding.tvBtn1.setTextValue("¥" + this.gift.amount);
        binding.tvBtn1.setEnabled(this.gift.limitFlag);
        binding.tvDiscounts.setTextValue(this.gift.discounts);
        bindInfo();
        // bindInfo fills the countdown at once. startTimer then keeps it moving, or reuses a timer
        // that is already running.
        startTimer();
    }

    /**
     * 启动定时器
     */
    private synchronized void startTimer() {
        // If a timer is already running, a repeat showGift reuses it, since each tick reads the
        // gift field afresh. Delay 0 and period 1000 ms fire the first tick immediately and then
        // about once a second.
        if (null == timer && null != gift) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // Ticks, startTimer and stopTimer take turns, so a tick that
                                   // runs on past a dismiss cannot stop the next showing's timer.
                                   synchronized (MorningGiftDialog.this) {
                                       if (null != getGift(MorningGiftDialog.this) && null != getHandler(MorningGiftDialog.this)) {
                                           try {
                                               getGift(MorningGiftDialog.this).setEndTime(System.currentTimeMillis());
                                               getHandler(MorningGiftDialog.this).sendEmptyMessage(0);
                                           }catch (Exception ex){
                                               ex.printStackTrace();
                                           }
                                       } else {
                                           // The gift was cleared or onDestroy nulled the handler,
                                           // so the timer cancels itself. Timer.cancel may be
                                           // called from inside one of its own tasks.
                                           stopTimer();
                                       }
                                   }
                               }
                           }
                    , 0, 1000);
        }
    }

    /**
     * 停止计时器
     */
    public synchronized void stopTimer() {
        try {
            if (null != timer) {
                // cancel stops future ticks but lets a running tick finish. Clearing gift here is
                // what makes such a tick, and any later buy click, see no gift.
                timer.cancel();
                timer = null;
                gift = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int v_id = view.getId();
        if (v_id == R.id.iv_close || v_id == R.id.iv_close1) {
            dismiss();
        }else if(v_id==R.id.tv_btn1){
            // Needs a live gift and drops rapid repeat taps as judged by AppUtils.isFastClick. The
            // charge dialog receives the gift's amount, charge id and descriptions, and this
            // dialog stays open.
            if(null!=gift&&!AppUtils.isFastClick()){
                GamePlayDialog gamePlayDialog=new GamePlayDialog(activity,leftSide,-1,gift.chargeDesc);
                gamePlayDialog.showCharge(gift.amount,gift.chargeId,gift.chargeDesc,gift.tabTypeDesc);
            }
        }
    }

    @Override
    public void onContentReady() {

    }

    /**
     * These static accessors are what the anonymous TimerTask and Handler use to reach the fields
     * of a specific dialog instance.
     */
    public static GiftNewUserBean getGift(MorningGiftDialog dialog) {
        return dialog.gift;
    }

    public static Handler getHandler(MorningGiftDialog dialog) {
        return dialog.handler;
    }

    /**
     * 刷新
     */
    public static void refresh(MorningGiftDialog dialog) {
        dialog.bindInfo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled and the gift dropped after the window closes, so the next
        // showGift starts a fresh timer.
        stopTimer();
    }

}
