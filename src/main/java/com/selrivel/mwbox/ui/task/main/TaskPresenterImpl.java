package com.selrivel.mwbox.ui.task.main;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.http.Api;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

/**
 * The task centre's requests; each answer goes to its TaskView callback, an error to a toast.
 */
public class TaskPresenterImpl extends BasePresenter<TaskContract.TaskView> implements TaskContract.TaskPresenter {

    private static Api api() {
        return HttpManager.getApi();
    }

    @Override
    public void sign() {
        subscribe(api().sign(), new TaskSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                view.onSignSuccess();
            }
        });
    }

    @Override
    public void receiveWeekTask(int periodsType) {
        subscribe(api().receiveWeekTask(periodsType), new TaskSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                view.onWeekTaskReceived(periodsType);
            }
        });
    }

    @Override
    public void getSignGift() {
        subscribe(api().getSignGift(), new TaskSubscriber<SignGiftBean>() {
            @Override
            public void _onNext(SignGiftBean gift) {
                view.showSignGift(gift);
            }
        });
    }

    /** The rows are built by TaskInfoBean; progress is its done count of the finish total. */
    @Override
    public void loadDayTasks() {
        subscribe(api().getDayTasks(), new TaskSubscriber<TaskInfoBean>() {
            @Override
            public void _onNext(TaskInfoBean info) {
                List<TaskInfoBaseBean> list = new ArrayList<>();
                info.setData(list);
                view.showDayTasks(list, info.finishNum, info.getFinishTotalNum());
            }
        });
    }

    @Override
    public void loadWeekTasks() {
        subscribe(api().getWeekTasks(), new TaskSubscriber<List<TaskInfoWeekBean>>() {
            @Override
            public void _onNext(List<TaskInfoWeekBean> list) {
                view.showWeekTasks(list);
            }
        });
    }

    @Override
    public void getVipReceive(String taskId) {
        subscribe(api().receiveVipTask(taskId), new TaskSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                view.onReceiveSuccess(taskId);
            }
        });
    }

    /** Answers through onSignGiftLoaded: showSignInfo would ask for the sign info again. */
    @Override
    public void loadSignInfo() {
        subscribe(api().getSignInfo(), new TaskSubscriber<SignGiftBean>() {
            @Override
            public void _onNext(SignGiftBean gift) {
                view.onSignGiftLoaded(gift);
            }
        });
    }

    /** unFinish counts the tasks still to do. */
    @Override
    public void getVipTask() {
        subscribe(api().getVipTasks(), new TaskSubscriber<List<VipTaskItemBean>>() {
            @Override
            public void _onNext(List<VipTaskItemBean> list) {
                int unFinish = 0;
                for (VipTaskItemBean item : list) {
                    unFinish += item.taskReceive == 1 ? 1 : 0;
                }
                view.showVipTasks(unFinish, list);
            }
        });
    }

    /** The card task is reloaded after the claim. */
    @Override
    public void getCardReceive() {
        subscribe(api().receiveCard(), new TaskSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                getCardTask();
            }
        });
    }

    @Override
    public void getCardTask() {
        subscribe(api().getCardTask(), new TaskSubscriber<CardTaskBean>() {
            @Override
            public void _onNext(CardTaskBean card) {
                view.showCardTask(card);
            }
        });
    }

    @Override
    public void receiveDayTask(int taskId) {
        subscribe(api().receiveDayTask(taskId), new TaskSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull o) {
                view.onDayTaskFinished(taskId);
            }
        });
    }

    @Override
    public void loadCommonInfo() {
        subscribe(api().getTaskCommonInfo(), new TaskSubscriber<TaskSignBaseBean>() {
            @Override
            public void _onNext(TaskSignBaseBean sign) {
                view.showSignInfo(sign);
            }
        });
    }

    /** Shows the server's error message. */
    private class TaskSubscriber<T> extends HttpSubscriber<T> {
        @Override
        public void _onError(String message, int code) {
            super._onError(message, code);
            view.showToast(message);
        }
    }
}
