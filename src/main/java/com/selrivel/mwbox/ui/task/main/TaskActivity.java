/*
 * Drives the task screen on top of TaskBaseActivity. It creates and attaches TaskPresenterImpl,
 * sends requests on resume, on refresh and on tab change, and renders each presenter callback into
 * the views and adapters the base class set up. Taps on rows, the sign button, the sign-gift
 * countdown and the card button become presenter calls or navigation. Claims update single rows
 * through the adapters' mark methods instead of reloading a list. Sign state lives in the
 * sign-progress view's tag and in the progress bar, which onSignSuccess advances locally.
 */
package com.selrivel.mwbox.ui.task.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import util.ActivityRouter;
import util.IntParseUtils;

/**
 * 任务
 */
public class TaskActivity extends TaskBaseActivity<TaskPresenterImpl> implements TaskContract.TaskView {

    @Override
    public void createPresenter() {
        // The presenter must exist before initViews and onResume run, because loadTasks and every
        // click handler call it directly.
        presenter = new TaskPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // cardReceive starts disabled in the base initViews and is enabled only once showCardTask
        // has rendered card data.
        cardReceive.setOnClickListener(this::onCardReceiveClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads common info, the card task and the list of the
        // current tab.
        loadTasks(true);
    }

    /**
     * loadSign true adds the common-info and card-task requests; either way only the selected
     * tab's list is loaded. Tab indices 0, 1 and 2 match the day, week and vip pages in the order
     * the base class added them, and any other index loads no list.
     */
    private void loadTasks(boolean loadSign) {
        if (loadSign) {
            presenter.loadCommonInfo();
            // 请求周卡任务
            presenter.getCardTask();
        }
        // 每日任务
        if (tabLayout.getCurrentTabX() == 0) {
            presenter.loadDayTasks();
        } else if (tabLayout.getCurrentTabX() == 1) {
            // 周任务
            presenter.loadWeekTasks();
        } else if (tabLayout.getCurrentTabX() == 2) {
            // vip专属
            presenter.getVipTask();
        }
    }

    /**
     * total feeds the bar's max and current its progress, with 11 and 0 passed as the parse
     * defaults. For current "3" and total "7" the bar shows 3 of 7.
     */
    private void updateProgress(String current, String total) {
        progressText.setText(String.format(getString(R.string.task_progress_tip), current, total));
        progressBar.setMax(IntParseUtils.parseIntOrDefault(IntParseUtils.parseInt(total), 11));
        // 设置进度
        progressBar.setProgress(IntParseUtils.parseIntOrDefault(IntParseUtils.parseInt(current), 0));
    }

    @Override
    public void onSignRequest() {
        // 请求签到信息
        presenter.loadSignInfo();
    }

    @Override
    public void showSignInfo(TaskSignBaseBean baseSign) {
        // The parsed sign day is kept as an Integer tag, with 0 passed as the default, so
        // onSignSuccess can bump the text without another request.
        signProgress.setTag(IntParseUtils.parseIntOrDefault(baseSign.signDay, 0));
        signProgress.setText(String.format(getString(R.string.task_sign_tip), baseSign.signDay));
        // When already signed, this takes updateSignButton's (false, true) branch, which calls
        // onSignRequest.
        updateSignButton(false, baseSign.isCheckSign());
        signAdapter.setScore(baseSign.score);
    }

    @Override
    public void showDayTasks(List<TaskInfoBaseBean> dayBeans, String current, String total) {
        updateProgress(current, total);
        taskAdapter.notifyDataChanged(true, dayBeans);
    }

    @Override
    public void showWeekTasks(List<TaskInfoWeekBean> weekBeans) {
        weekAdapter.notifyDataChanged(true, weekBeans);
    }

    @Override
    public void showVipTasks(int unfinishedCount, List<VipTaskItemBean> vipBeans) {
        // unfinishedCount is not used here; only the list reaches the adapter.
        vipAdapter.notifyDataChanged(true, vipBeans);
    }

    @Override
    public void showCardTask(CardTaskBean taskBean) {
        cardTime.setText("任务截止时间：" + taskBean.endTime);
        // The selected state set here is what onCardReceiveClick reads: selected claims through
        // the presenter, and unselected opens DepositActivity. Both branches enable the button.
        if (taskBean.mReceive) {
            cardReceive.setEnabled(true);
            cardReceive.setSelected(true);
            cardReceive.setBackground(getDrawableById(R.drawable.r15_ff761c));
            cardReceive.setTextColor(getColorById(R.color.color_FFFFFF));
            cardReceive.setText(String.format("领取x%s", taskBean.number));
            cardPrice.setVisibility(View.GONE);
        } else {
            cardReceive.setEnabled(true);
            cardReceive.setSelected(false);
            cardReceive.setBackground(getDrawableById(R.drawable.r15_00c6a0));
            cardReceive.setTextColor(getColorById(R.color.color_000000));
            cardReceive.setText(getString(R.string.task_to_complete));
            cardPrice.setVisibility(View.VISIBLE);
            // Shows remainder over amount; for example, remainder 30 and amount 100 give "30/100".
            cardPrice.setText(String.format("%1$s/%2$s", taskBean.remainder, taskBean.amount));
        }
        //添加存款领取格式
        String amountText = taskBean.amount + "元";
        String receiveText = String.format(getString(R.string.card_deposit_receive), amountText);
        // The highlight covers the first place the amount text appears in the formatted string.
        // For example, amount "100" gives amountText "100元" and a span of 4 chars.
        int amountStart = receiveText.indexOf(amountText);
        cardNum.setSpanText(amountStart, amountStart + amountText.length(), getColorById(R.color.color_FCCF44), receiveText);
    }

    @Override
    public void onSignSuccess() {
        // 更新签到样式
        signAdapter.markSignToday();
        // (false, true) also fires onSignRequest, so sign info is requested again after the local
        // update.
        updateSignButton(false, true);
        // 设置状态
        int max = progressBar.getMax();
        // Progress grows by one, and if that passes the max, the max is raised to match. With max
        // 5 and progress 5, current 6 exceeds 5 and the bar shows 6 of 6; with max 7 it shows 6 of
        // 7.
        int current = progressBar.getProgress() + 1;
        if (max < current) {
            updateProgress(String.valueOf(current), String.valueOf(current));
        } else {
            // 设置进度
            updateProgress(String.valueOf(current), String.valueOf(max));
        }
        // 设置显示状态
        int signTag = 0;
        // The tag falls back to 0 when absent. It holds the day count from showSignInfo, so a tag
        // of 3 shows 4 here.
        if (signProgress.getTag() != null) {
            signTag = ((Integer) signProgress.getTag());
        }
        signTag += 1;
        signProgress.setText(String.format(getString(R.string.task_sign_tip), String.valueOf(signTag)));
    }

    @Override
    public void onSignGiftLoaded(SignGiftBean data) {
        // signGift is the field the base-class timer reads on each tick, so it must be set before
        // startTimer, which does nothing while it is null.
        signGift = data;
        if (signGift != null && !signGift.isStop()) {
            // 开启签到礼金倒计时
            startTimer();
            signButton.setVisibility(View.GONE);
            timeRoot.setVisibility(View.VISIBLE);
        } else {
            // 停止签到礼金倒计时
            stopTimer();
            // stopTimer clears signGift only if a timer was running; the button then shows the
            // disabled signed state.
            updateSignButton(true, true);
        }
    }

    @Override
    public void signClick(View view) {
        presenter.sign();
    }

    @Override
    public void signClickSignGift(View view) {
        // The gift request is sent only when AppUtils.isFastClick returns false for this tap.
        if (!AppUtils.isFastClick()) {
            presenter.getSignGift();
        }
    }

    @Override
    public void showSignGift(SignGiftBean data) {
        getSignGiftDialog().showGift(data);
    }

    @Override
    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoBaseBean item = taskAdapter.getItem(position);
        // Only taps on the tv_state button act. A done, unclaimed task is claimed by taskType; an
        // unfinished one opens its taskUrl; a done, claimed one does nothing.
        if (!AppUtils.isFastClick() && item != null && view.getId() == R.id.tv_state) {
            if (item.done) {
                if (!item.received) {
                    presenter.receiveDayTask(item.taskType);
                }
            } else {
                ActivityRouter.open(this, item.taskUrl);
            }
        }
    }

    /**
     * taskType is matched against each row's taskType inside markTaskFinished, not against a list
     * position. The progress counts done tasks, and only a done task can be claimed, so it stays
     * as it is.
     */
    @Override
    public void onDayTaskFinished(int taskType) {
        taskAdapter.markTaskFinished(taskType);
    }

    @Override
    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoWeekBean item = weekAdapter.getItem(position);
        // Same rule as the day list, using finish and finishReceive instead of done and received.
        if (!AppUtils.isFastClick() && item != null && view.getId() == R.id.tv_state) {
            if (item.finish) {
                if (!item.finishReceive) {
                    presenter.receiveWeekTask(item.taskType);
                }
            } else {
                ActivityRouter.open(this, item.taskUrl);
            }
        }
    }

    @Override
    public void onWeekTaskReceived(int taskType) {
        weekAdapter.markWeekTaskReceived(taskType);
    }

    @Override
    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean item = vipAdapter.getItem(position);
        // Only a tv_receive tap on an item whose taskReceive is 2 sends a claim, keyed by the
        // item's id.
        if (!AppUtils.isFastClick() && item != null && view.getId() == R.id.tv_receive && item.taskReceive == 2) {
            presenter.getVipReceive(item.id);
        }
    }

    @Override
    public void onReceiveSuccess(String taskId) {
        showToast("领取成功");
        // The row is updated by id through the adapter rather than by reloading the vip list.
        vipAdapter.markVipReceived(taskId);
    }

    @Override
    public void onTabSelected(int position) {
        // Only the selected list is loaded, without the sign and card requests. position is not
        // used, because loadTasks reads the tab index from tabLayout.
        loadTasks(false);
    }

    @Override
    public void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
        // The refresh layout's finishRefresh() is called right after the requests are sent, not when they
        // complete.
        loadTasks(true);
        this.refreshLayout.finishRefresh();
    }

    /**
     * (true, true) shows a disabled "已签到". (false, true) only triggers onSignRequest. signed ==
     * false shows the active sign button whatever showSignBtn is.
     */
    @Override
    public void updateSignButton(boolean showSignBtn, boolean signed) {
        if (signed) {
            if (showSignBtn) {
                // 已签到
                signButton.setVisibility(View.VISIBLE);
                timeRoot.setVisibility(View.GONE);
                signButton.setEnabled(false);
                signButton.setBackground(getDrawableById(R.drawable.r20_4dd8d8d8));
                signButton.setTextColor(getColorById(R.color.color_80FFFFFF));
                signButton.setText("已签到");
            } else {
                onSignRequest();
            }
        } else {
            // 可签到
            signButton.setVisibility(View.VISIBLE);
            timeRoot.setVisibility(View.GONE);
            signButton.setEnabled(true);
            signButton.setBackground(getDrawableById(R.drawable.dra_sign_p));
            signButton.setTextColor(getColorById(R.color.color_092345));
            signButton.setText("签到领取");
        }
    }

    private void onCardReceiveClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        // Unselected (mReceive false in showCardTask) sends the user to DepositActivity; selected
        // falls through to the claim request.
        if (!cardReceive.isSelected()) {
            startActivity(new Intent(this, DepositActivity.class));
            return;
        }
        // 领取存款
        presenter.getCardReceive();
    }
}
