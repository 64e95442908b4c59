/*
 * Holds the shared layout of the task screen. It finds all views, builds the day/week/vip pager
 * with its adapters and the sign grid, and wires clicks to hooks that do nothing here and are
 * overridden by the subclass. It also owns the sign-gift countdown: startTimer ticks on a
 * java.util.Timer thread, updates signGift's end time and posts an empty message to TimerHandler,
 * which runs refreshCountdown on the looper the activity was built on. signGift is shared by the
 * timer, the handler and the subclass; stopTimer clears it, and the countdown ends once signGift
 * reports stop.
 */
package com.selrivel.mwbox.ui.task.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cardtip.CardTipDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.ui.vip.VipAdapter;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mvp.BasePresenter;
import signgift.SignGiftDialog;
import util.ActivityUtils;

/**
 * 任务
 */
public abstract class TaskBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * These fields are public so the subclass can fill and read them directly. All are assigned in
     * initViews, so they are null before it runs.
     */
    public TaskSignAdapter signAdapter;
    public TaskAdapter taskAdapter;
    public TaskWeekAdapter weekAdapter;
    public VipAdapter vipAdapter;

    public FixRefreshLayout refreshLayout;
    public RefreshView progressText;
    public ProgressBar progressBar;

    public RefreshView signProgress;
    public View timeRoot;
    public RefreshView timeHour;
    public RefreshView timeMinute;
    public RefreshView timeSecond;
    public RefreshView signButton;

    public RefreshView cardTime;
    public RefreshView cardNum;
    public RefreshView cardPrice;
    public RefreshView cardReceive;
    public SlidingPageBeanLineLayout tabLayout;

    @Override
    public void initViews() {
        // 设置状态栏
        ActivityUtils.initStatusBar(this);
        ActivityUtils.setTopPadding(this, findViewById(R.id.cl_root));

        refreshLayout = findViewById(R.id.smtRefresh);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_progress);

        signProgress = findViewById(R.id.sign_progress);
        timeRoot = findViewById(R.id.time_root);
        timeHour = findViewById(R.id.time_hh);
        timeMinute = findViewById(R.id.time_mm);
        timeSecond = findViewById(R.id.time_ss);
        signButton = findViewById(R.id.sign_btn);

        cardTime = findViewById(R.id.card_time);
        cardNum = findViewById(R.id.card_num);
        cardPrice = findViewById(R.id.card_price);
        cardReceive = findViewById(R.id.card_receive);
        // Stays disabled until the subclass renders card data.
        cardReceive.setEnabled(false);

        findViewById(R.id.card_tip).setOnClickListener(this::onCardTipClick);

        RecyclerView signList = findViewById(R.id.sign_rv);
        // Sign days are laid out three per row.
        signList.setLayoutManager(new GridLayoutManager(this, 3));
        signList.setAdapter(signAdapter = new TaskSignAdapter());
        signAdapter.setSignListener(this);

        tabLayout = findViewById(R.id.commTab);

        ArrayList<View> viewList = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 天数任务
        RecyclerView dayView = (RecyclerView) inflater.inflate(R.layout.layout_recycler_view, null);
        dayView.setLayoutManager(new LinearLayoutManager(this));
        dayView.setAdapter(taskAdapter = new TaskAdapter());
        taskAdapter.setOnItemChildClickListener(this::onTaskItemChildClick);
        // 周任务
        RecyclerView weekView = (RecyclerView) inflater.inflate(R.layout.layout_recycler_view, null);
        weekView.setLayoutManager(new LinearLayoutManager(this));
        weekView.setAdapter(weekAdapter = new TaskWeekAdapter());
        weekAdapter.setOnItemChildClickListener(this::onWeekItemChildClick);
        // vip专属
        RecyclerView vipView = (RecyclerView) inflater.inflate(R.layout.layout_recycler_view, null);
        vipView.setLayoutManager(new LinearLayoutManager(this));
        vipView.setAdapter(vipAdapter = new VipAdapter());
        vipAdapter.setOnItemChildClickListener(this::onVipItemChildClick);
        // viewPager
        MyViewPager viewPager = findViewById(R.id.view_pager);
        // 设置tab
        viewList.add(dayView);
        viewList.add(weekView);
        viewList.add(vipView);
        titles.add(new TitleBean("0", getString(R.string.task_day1)));
        titles.add(new TitleBean("1", getString(R.string.task_week)));
        titles.add(new TitleBean("2", getString(R.string.task_vip)));
        tabLayout.setupWithViewPager(viewPager, titles, viewList);
        tabLayout.setOnTabSelectListener(this::onTabSelected);
        // When module 0 is off, the tabs are hidden but keep their space (INVISIBLE), and swiping
        // between pages is turned off.
        if (App.getConfig().isModuleEnabled(0)) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
        } else {
            tabLayout.setVisibility(View.INVISIBLE);
            viewPager.setCanScroll(false);
        }

        signButton.setOnClickListener(this::signClick);
        timeRoot.setOnClickListener(this::signClickSignGift);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // This dispatches to the subclass override, so the screen opens with the disabled signed
        // button until sign data replaces it.
        updateSignButton(true, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_task;
    }

    // 签到礼金
    public SignGiftBean signGift;
    // 定时器
    private Timer countdownTimer;

    // 签到礼金弹框
    private SignGiftDialog signGiftDialog;

    /**
     * Created lazily and reused. refreshCountdown, onPause and onDestroy only touch an existing
     * dialog, so they do nothing to it until this has run once.
     */
    public SignGiftDialog getSignGiftDialog() {
        if (signGiftDialog == null) {
            signGiftDialog = new SignGiftDialog(this);
        }
        return signGiftDialog;
    }

    /**
     * The null check inside the synchronized method means a second call while a timer exists does
     * nothing, and nothing starts while signGift is null. The task runs at once and then every
     * 1000 ms on the timer's own thread, so it touches no views; it only updates signGift and
     * posts to timerHandler.
     */
    public synchronized void startTimer() {
        if (countdownTimer == null && signGift != null) {
            // 创建一个Timer实例
            countdownTimer = new Timer();
            // 设置定时器1秒刷新一次
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Once the gift is cleared, the timer cancels itself from its own thread.
                    if (signGift == null || (timerHandler == null)) {
                        stopTimer();
                        return;
                    }
                    try {
                        signGift.setEndTime(System.currentTimeMillis());
                        timerHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * signGift is cleared only when a timer existed. After that, the TimerTask and the handler see
     * null and stop working.
     */
    public void stopTimer() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                signGift = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCardTipClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        new CardTipDialog(this).show();
    }

    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
    }

    public void onTabSelected(int position) {
    }

    public void signClickSignGift(View v) {

    }

    public void signClick(View v) {

    }

    public void updateSignButton(boolean showSignBtn, boolean signed) {
    }

    public void onSignRequest() {
    }

    private static class TimerHandler extends Handler {
        /**
         * Keeps a strong reference to the activity; ticks are ignored once signGift is null.
         */
        private final TaskBaseActivity<?> activity;

        public TimerHandler(TaskBaseActivity<?> activity) {
            // Looper.myLooper() is the looper of the thread constructing the activity, so messages
            // are handled on that thread, where view updates are allowed.
            super(Looper.myLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity.signGift != null) {
                activity.refreshCountdown();
            }
        }
    }

    private TimerHandler timerHandler = new TimerHandler(this);

    /**
     * Copies the gift's mHH, mMM and mSS into the three views, and into the dialog if it is
     * showing. Once the gift reports stop, the timer and the gift are cleared, the button turns to
     * the disabled signed state and the dialog closes. Any exception is printed and that tick is
     * skipped.
     */
    private void refreshCountdown() {
        try {
            timeHour.setText(signGift.mHH);
            timeMinute.setText(signGift.mMM);
            timeSecond.setText(signGift.mSS);
            // 弹框
            if (signGiftDialog != null && signGiftDialog.isShowing()) {
                signGiftDialog.updateCountdown(signGift);
            }
            // 是否停止
            if (signGift.isStop()) {
                // 停止
                stopTimer();
                // 刷新签到按钮
                updateSignButton(true, true);
                if (signGiftDialog != null && signGiftDialog.isShowing()) {
                    signGiftDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen; the dialog gets its own cleanup call.
        stopTimer();
        if (signGiftDialog != null) {
            signGiftDialog.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 签到礼金
        if (signGiftDialog != null && signGiftDialog.isShowing()) {
            signGiftDialog.dismiss();
        }
    }
}
