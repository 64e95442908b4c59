/*
 * Presents a gift with up to three purchasable tiers in a centred dialog, with a day, hour, minute
 * and second countdown. showGift stores the parent gift, shows the dialog, binds each tier that
 * getGifNew returns, then starts a one-second java.util.Timer. Each tick stamps the current time
 * onto the gift under the dialog's monitor and sends an empty message to a Handler, which rebinds
 * the countdown on the Handler's looper thread. Tapping a tier's button opens a GamePlayDialog for
 * that tier. dismiss and onDestroy cancel the timer and clear the gift.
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
import com.selrivel.mwbox.databinding.DialogNewUserGiftBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import mvp.BaseDialog;
import util.ImageLoader;

/**
 * 新用户礼品使用方式
 */
public class NewUserGiftDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 礼品
     */
    private GiftNewUserBean gift;

    /**
     * 定时器
     */
    private Timer timer;

    /**
     * 当前展示谁
     */
    private boolean leftSide;

    /**
     * 绑定组件
     */
    public DialogNewUserGiftBinding binding;

    /**
     * leftSide selects the visible close icon and is forwarded to the charge dialog on purchase.
     */
    public NewUserGiftDialog(@NonNull BaseActivity context, boolean leftSide) {
        super(context, R.style.center_dialogFull_Dim);
        this.leftSide=leftSide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show call, so binding exists only after showGift has shown the dialog.
        binding= DialogNewUserGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window=getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        // The dialog is fixed at the 300dp dimension wide, wraps its content in height, and is
        // centred.
        int width=getDimenPx(R.dimen.dimen_300dp);
        lp.width=width;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);
        // Only one of the two close icons is visible, and both dismiss through onClick.
        if(leftSide){
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.ivClose1.setVisibility(View.GONE);
        }else{
            binding.ivClose.setVisibility(View.GONE);
            binding.ivClose1.setVisibility(View.VISIBLE);
        }

        // Each of the three tier cards gets the same background image.
        ImageLoader.loadResource(binding.ivGiftBg1,R.mipmap.gift_bg);
        ImageLoader.loadResource(binding.ivGiftBg2,R.mipmap.gift_bg);
        ImageLoader.loadResource(binding.ivGiftBg3,R.mipmap.gift_bg);
        binding.ivClose.setOnClickListener(this);
        binding.ivClose1.setOnClickListener(this);
        binding.tvBtn1.setOnClickListener(this);
        // Each tier button routes to onClick, which maps tv_btn1 to tv_btn3 onto tier indexes 0 to
        // 2.
        binding.tvBtn2.setOnClickListener(this);
        binding.tvBtn3.setOnClickListener(this);

    }

    @Override
    public void onContentReady() {

    }

    /**
     * 绑定数据
     */
    private void bindInfo() {
        try {
            // The parent gift carries the countdown for all tiers. While gift is null the views
            // keep their last text.
            if(null!=gift){
                binding.tvDay.setTextValue(gift.mDay);
                binding.tvHour.setTextValue(gift.mHH);
                binding.tvMinute.setTextValue(gift.mMM);
                binding.tvSecond.setTextValue(gift.mSS);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 展示
     * @param gift GiftNewUserBean
     */
    public void showGift(GiftNewUserBean gift) {
        this.gift = gift;
        // show must precede the binding calls because the first show inflates binding. The parent
        // gift must be non-null, because imageUrl is read unchecked.
        if (!isShowing()) show();
        ImageLoader.loadUrl(binding.ivImage, this.gift.imageUrl, R.mipmap.empty, R.mipmap.empty);
        // Tiers are looked up by index 0, 1 and 2. A null tier is skipped, so its views keep
        // whatever the layout or a previous showGift put there.
        GiftNewUserBean g1 = this.gift.getGifNew(0);
        GiftNewUserBean g2 = this.gift.getGifNew(1);
        GiftNewUserBean g3 = this.gift.getGifNew(2);
        if (null != g1) {
            binding.tvAmountScore1.setTextValue(g1.amountScore);
            // The first tier shows team card and dare count fields, where the other two tiers show
            // a discount.
            binding.tvTeamCard1.setTextValue(g1.teamCard);
            binding.tvDareNum1.setTextValue(g1.dareNum);
            // An amount of 68 shows as ¥68. The button is enabled only when this tier's limitFlag
            // is true.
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
        // bindInfo draws the countdown immediately. The timer, if not already running, takes over
        // from here.
        startTimer();
    }

    /**
     * 启动定时器
     */
    private synchronized void startTimer() {
        // A timer that is already running is kept on a repeat showGift, and its ticks pick up the
        // new gift. Delay 0 and period 1000 ms tick at once and then roughly every second.
        if(null==timer&&null!=gift){
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // Ticks, startTimer and stopTimer take turns, so a tick that
                                   // runs on past a dismiss cannot stop the next showing's timer.
                                   synchronized (NewUserGiftDialog.this) {
                                       if(null!=getGift(NewUserGiftDialog.this)&&null!=getHandler(NewUserGiftDialog.this)){
                                           try {
                                               getGift(NewUserGiftDialog.this).setEndTime(System.currentTimeMillis());
                                               getHandler(NewUserGiftDialog.this).sendEmptyMessage(0);
                                           }catch (Exception ex){
                                               ex.printStackTrace();
                                           }
                                       }else{
                                           // With the gift cleared or the handler gone, the timer
                                           // cancels itself from inside its own task.
                                           stopTimer();
                                       }
                                   }
                               }
                           }
                    ,0,1000);
        }
    }

    /**
     * 停止计时器
     */
    public synchronized void stopTimer(){
        try {
            if(null!=timer){
                // A tick that is already running still completes. Clearing gift makes it, and
                // later button taps, find nothing.
                timer.cancel();
                timer=null;
                gift=null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int v_id=view.getId();
        if(v_id==R.id.iv_close||v_id==R.id.iv_close1){
            dismiss();
        }else{
            // g stays null when the gift has been cleared or getGifNew returns null, and then no
            // charge dialog opens.
            GiftNewUserBean g=null;
            if(v_id==R.id.tv_btn1){
                if(null!=gift){
                    // Button n buys tier n-1; for example, tv_btn2 buys getGifNew(1).
                    g=gift.getGifNew(0);
                }
            }else if(v_id==R.id.tv_btn2){
                if(null!=gift){
                    g=gift.getGifNew(1);
                }
            }else if(v_id==R.id.tv_btn3){
                if(null!=gift){
                    g=gift.getGifNew(2);
                }
            }
            // Rapid repeat taps are dropped per AppUtils.isFastClick. The tier's own amount,
            // charge id and descriptions go to the charge dialog.
            if(null!=g&&!AppUtils.isFastClick()){
                GamePlayDialog gamePlayDialog=new GamePlayDialog(activity,leftSide,-1,g.chargeDesc);
                gamePlayDialog.showCharge(g.amount,g.chargeId,g.chargeDesc,g.tabTypeDesc);
            }
        }
    }

    /**
     * These static accessors give the anonymous TimerTask and Handler explicit access to this
     * instance's fields.
     */
    public static GiftNewUserBean getGift(NewUserGiftDialog dialog) {
        return dialog.gift;
    }

    public static Handler getHandler(NewUserGiftDialog dialog) {
        return dialog.handler;
    }

    /**
     * 刷新
     */
    public static void refresh(NewUserGiftDialog dialog) {
        dialog.bindInfo();
    }

    /**
     * 刷新手段
     */
    private Handler handler=new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Executes on the constructing thread's looper, so the view updates for each tick
            // happen there rather than on the Timer thread.
            refresh(NewUserGiftDialog.this);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the timer after the window closes, so the next showGift builds a fresh one.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is nulled after stopping, so a tick still waiting on the monitor takes the
        // self-cancel branch.
        stopTimer();
        handler=null;
    }
}
