/*
 * Shows a refuel offer with up to three purchasable tiers and an hour, minute and second
 * countdown, and tracks whether the offer has been taken. showGift records a caller-supplied
 * state, resets the clicked flag, shows the dialog, binds the tiers, and starts a one-second
 * java.util.Timer. Each tick stamps the current time onto the gift under the dialog's monitor and
 * sends an empty message, and the Handler then rebinds the countdown on its looper thread.
 * isPendingTake combines state and clicked so callers can see whether a state-1 showing is still
 * untouched. Any buy-button tap marks the offer clicked and opens a GamePlayDialog for that tier.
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
import com.selrivel.mwbox.databinding.DialogRefuelGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import mvp.BaseDialog;
import util.ImageLoader;

/**
 * 加油礼品框架
 */
public class RefuelGiftDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 封装的组件
     */
    public DialogRefuelGiftBinding binding;

    /**
     * 礼品
     */
    private GiftNewUserBean gift;

    /**
     * 定时器
     */
    private Timer timer;

    /**
     * 当前状态
     */
    private int state = 0;

    /**
     * 是否点击过购买按钮
     * <b>0</b> 未点击
     * <b>1</b> 已点击
     */
    private int clicked = 0;

    /**
     * 当前展示谁
     */
    private boolean leftSide;

    /**
     * leftSide chooses the visible close icon and is forwarded to the charge dialog.
     */
    public RefuelGiftDialog(@NonNull BaseActivity context, boolean leftSide) {
        super(context, R.style.center_dialogFull_Dim);
        this.leftSide=leftSide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first show call runs onCreate, so binding is null until showGift has shown the
        // dialog.
        binding = DialogRefuelGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed at the 300dp dimension, the height wraps, and the window is centred.
        int width = getDimenPx(R.dimen.dimen_300dp);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Exactly one close icon is shown, and both dismiss through onClick.
        if(leftSide){
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.ivClose1.setVisibility(View.GONE);
        }else{
            binding.ivClose.setVisibility(View.GONE);
            binding.ivClose1.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadResource(binding.ivGiftBg1, R.mipmap.gift_bg);
        ImageLoader.loadResource(binding.ivGiftBg2, R.mipmap.gift_bg);
        ImageLoader.loadResource(binding.ivGiftBg3, R.mipmap.gift_bg);

        binding.ivClose.setOnClickListener(this);
        binding.ivClose1.setOnClickListener(this);
        binding.tvBtn1.setOnClickListener(this);
        binding.tvBtn2.setOnClickListener(this);
        binding.tvBtn3.setOnClickListener(this);
    }

    /**
     * 礼品实体
     */
    public static GiftNewUserBean getGift(RefuelGiftDialog dialog) {
        // Used inside the TimerTask, which holds the dialog's monitor while it reads the gift.
        return dialog.gift;
    }

    /**
     * 刷新手段
     */
    public static Handler getHandler(RefuelGiftDialog dialog) {
        return dialog.handler;
    }

    private Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Runs on the looper of the constructing thread, so timer ticks update views there.
            // The message's contents are ignored.
            refresh(RefuelGiftDialog.this);
        }
    };

    /**
     * 刷新
     */
    public static void refresh(RefuelGiftDialog dialog) {
        dialog.bindInfo();
    }

    /**
     * 绑定数据
     */
    private void bindInfo() {
        try {
            // While gift is null, which is before showGift or after stopTimer, the countdown keeps
            // its last text.
            if (null != gift) {
                binding.tvHour.setTextValue(gift.mHH);
                binding.tvMinute.setTextValue(gift.mMM);
                binding.tvSecond.setTextValue(gift.mSS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onContentReady() {

    }

    /**
     * 启动定时器
     */
    private synchronized void startTimer() {
        // A repeat showGift keeps an existing timer, whose ticks then read the new gift. Delay 0
        // and period 1000 ms tick immediately and then about once a second.
        if (null == timer && null != gift) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // Ticks, startTimer and stopTimer take turns, so a tick that
                                   // runs on past a dismiss cannot stop the next showing's timer.
                                   synchronized (RefuelGiftDialog.this) {
                                       if (null != getGift(RefuelGiftDialog.this) && null != getHandler(RefuelGiftDialog.this)) {
                                           try {
                                               getGift(RefuelGiftDialog.this).setEndTime(System.currentTimeMillis());
                                               getHandler(RefuelGiftDialog.this).sendEmptyMessage(0);
                                           } catch (Exception ex) {
                                               ex.printStackTrace();
                                           }
                                       } else {
                                           // With the gift cleared or the handler nulled, the
                                           // timer cancels itself from within its own task.
                                           stopTimer();
                                       }
                                   }
                               }
                           }
                    , 0, 1000);
        }
    }

    /**
     * 展示前三种礼物
     *
     * @param state int
     * @param list GiftNewUserBean
     */
    public void showGift(int state, GiftNewUserBean list) {
        // showGift is the only place clicked is reset. For example, showGift(1, g) makes
        // isPendingTake true until a buy button is tapped.
        this.state = state;
        this.clicked = 0;
        this.gift = list;
        // show must come first because the first show inflates binding. The gift must be non-null,
        // because imageUrl is read unchecked.
        if (!isShowing()) show();
        ImageLoader.loadUrl(binding.ivImage, this.gift.imageUrl, R.mipmap.empty, R.mipmap.empty);
        // A null tier is skipped, leaving its views as the layout or an earlier showGift set them.
        GiftNewUserBean g1 = this.gift.getGifNew(0);
        GiftNewUserBean g2 = this.gift.getGifNew(1);
        GiftNewUserBean g3 = this.gift.getGifNew(2);
        if (null != g1) {
            binding.tvAmountScore1.setTextValue(g1.amountScore);
            binding.tvDiscounts1.setTextValue(g1.discounts);
            // An amount of 12 renders as ¥12. The button is enabled only while this tier's
            // limitFlag is true.
            binding.tvBtn1.setTextValue("¥" + g1.amount);
            binding.tvBtn1.setEnabled(g1.limitFlag);
        }
        if (null != g2) {
            binding.tvAmountScore2.setTextValue(g2.amountScore);
            binding.tvDiscounts2.setTextValue(g2.discounts);
            binding.tvBtn2.setTextValue("¥" + g2.amount);
            binding.tvBtn2.setEnabled(g2.limitFlag);
        }
        if (null != g3) {
            binding.tvAmountScore3.setTextValue(g3.amountScore);
            binding.tvDiscounts3.setTextValue(g3.discounts);
            binding.tvBtn3.setTextValue("¥" + g3.amount);
            binding.tvBtn3.setEnabled(g3.limitFlag);
        }
        bindInfo();
        // bindInfo shows the countdown at once, and the timer keeps it updating.
        startTimer();
    }

    /**
     * 以状态0展示礼物
     *
     * @param gift GiftNewUserBean
     */
    public void showFirstGift(GiftNewUserBean gift) {
        // This uses state 0, so isPendingTake stays false unless setState(1) follows.
        showGift(0, gift);
    }

    /**
     * 状态为1且未点击过购买按钮
     *
     * @return boolean
     */
    public boolean isPendingTake() {
        // After showGift(1, g) this is true. After any buy tap, clicked is 1, so it is false. With
        // state 0 or 2 it is false whatever clicked holds.
        return state == 1 && clicked == 0;
    }

    /**
     * 设置框的状态
     *
     * @param state int
     */
    public void setState(int state) {
        // Leaves clicked as it is, so setState(1) after a buy tap still gives isPendingTake false
        // until the next showGift.
        this.state = state;
    }

    /**
     * 停止定时器
     */
    public synchronized void stopTimer() {
        try {
            if (null != timer) {
                // A running tick still finishes. Clearing gift means it, and later taps, find no
                // gift. state and clicked are not reset here.
                timer.cancel();
                timer = null;
                gift = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int v_id = view.getId();
        if (v_id == R.id.iv_close || v_id == R.id.iv_close1) {
            dismiss();
        } else {
            GiftNewUserBean g = null;
            if (v_id == R.id.tv_btn1) {
                // clicked is set before the gift and fast-click checks, so a tap counts as taken
                // even when no charge dialog opens. Button n maps to tier n-1.
                clicked = 1;
                if (null != gift) {
                    g = gift.getGifNew(0);
                }
            } else if (v_id == R.id.tv_btn2) {
                clicked = 1;
                if (null != gift) {
                    g = gift.getGifNew(1);
                }
            } else if (v_id == R.id.tv_btn3) {
                clicked = 1;
                if (null != gift) {
                    g = gift.getGifNew(2);
                }
            }
            // AppUtils.isFastClick filters rapid repeat taps. The chosen tier's amount, charge id
            // and descriptions go to the charge dialog.
            if(null!=g&&!AppUtils.isFastClick()){
                GamePlayDialog gamePlayDialog=new GamePlayDialog(activity,leftSide,-1,g.chargeDesc);
                gamePlayDialog.showCharge(g.amount,g.chargeId,g.chargeDesc,g.tabTypeDesc);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the timer and gift are cleared, so state and clicked survive the close and
        // isPendingTake still reflects this showing.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is nulled after stopping, so any tick still waiting on the monitor takes the
        // self-cancel branch.
        stopTimer();
        handler = null;
    }
}
