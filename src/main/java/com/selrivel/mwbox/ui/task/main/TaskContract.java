/*
 * Pairs the presenter's requests with the view callbacks that render their results. TaskActivity
 * calls TaskPresenter methods from loads and clicks, and TaskPresenterImpl answers through
 * TaskView. Day and week claims are keyed by an int taskType and vip claims by a String task id;
 * the matching callbacks carry the same key back so an adapter can update one row.
 */
package com.selrivel.mwbox.ui.task.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;

import java.util.List;

/**
 * task契约
 */
public class TaskContract {

    public interface TaskPresenter {
        /**
         * 签到
         */
        void sign();

        /**
         * 领取周任务
         */
        void receiveWeekTask(int taskType);

        /**
         * 获取签到礼金
         */
        void getSignGift();

        /**
         * 获取每日任务
         */
        void loadDayTasks();

        /**
         * 获取周任务
         */
        void loadWeekTasks();

        /**
         * 领取vip任务
         */
        void getVipReceive(String taskId);

        /**
         * 获取签到信息
         */
        void loadSignInfo();

        /**
         * vip专属任务
         */
        void getVipTask();

        /**
         * 领取周卡奖励
         */
        void getCardReceive();

        /**
         * 获取周卡任务
         */
        void getCardTask();

        /**
         * 领取每日任务
         */
        void receiveDayTask(int taskType);

        /**
         * In TaskActivity this is called only when loadTasks runs with loadSign true, alongside
         * getCardTask.
         */
        void loadCommonInfo();
    }

    /**
     * The show methods feed an adapter or view with loaded data. The on-prefixed callbacks report
     * a finished action so the screen updates locally; for example, onDayTaskFinished marks one
     * day row as claimed.
     */
    public interface TaskView extends BaseView {
        /**
         * 每日任务加载
         */
        void showDayTasks(List<TaskInfoBaseBean> taskInfoBeans, String current, String total);

        /**
         * 周任务加载
         */
        void showWeekTasks(List<TaskInfoWeekBean> taskInfoWeekBeans);

        /**
         * 签到信息加载完成
         */
        void showSignInfo(TaskSignBaseBean signInfoBean);

        /**
         * 预览签到礼金
         */
        void showSignGift(SignGiftBean signGiftBean);

        /**
         * vip专属任务
         */
        void showVipTasks(int unfinishedCount, List<VipTaskItemBean> taskList);

        /**
         * 签到成功
         */
        void onSignSuccess();

        /**
         * 任务完成
         */
        void onDayTaskFinished(int taskType);

        /**
         * 领取vip列表任务
         */
        void onReceiveSuccess(String taskId);

        /**
         * 领取周任务列表任务完成
         */
        void onWeekTaskReceived(int taskType);

        /**
         * 週卡信息
         */
        void showCardTask(CardTaskBean cardBean);

        // 签到礼金
        void onSignGiftLoaded(SignGiftBean signGiftBean);
    }
}
