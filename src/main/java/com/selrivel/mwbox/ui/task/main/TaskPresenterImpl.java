/*
 * Sends each task-centre request through load(), which subscribes to it and turns the answer into
 * one TaskView call. Errors never reach the view's callbacks, only a toast after the base
 * handling. Claim requests ignore the answer and report the task or type that was passed in.
 * getCardReceive chains two requests: the card task is fetched only after a claim succeeds.
 */
package com.selrivel.mwbox.ui.task.main;

import androidx.core.util.Consumer;

import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.http.Api;
import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import io.reactivex.Observable;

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

    /** Runs the request; the answer goes to then, the server's error message to a toast. */
    private <T> void load(Observable<BaseResponse<T>> call, Consumer<T> then) {
        // The view is read when the answer arrives, not when the request starts.
        subscribe(call, new HttpSubscriber<T>() {
            @Override
            public void _onNext(T t) {
                then.accept(t);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.showToast(message);
            }
        });
    }

    @Override
    public void sign() {
        load(api().sign(), o -> view.onSignSuccess());
    }

    @Override
    public void receiveWeekTask(int taskType) {
        // taskType is captured from the call, so the view learns which week task was claimed.
        load(api().receiveWeekTask(taskType), o -> view.onWeekTaskReceived(taskType));
    }

    @Override
    public void getSignGift() {
        load(api().getSignGift(), gift -> view.showSignGift(gift));
    }

    /** The rows are built by TaskInfoBean; progress is its done count of the finish total. */
    @Override
    public void loadDayTasks() {
        load(api().getDayTasks(), info -> {
            // The list starts empty and reaches showDayTasks only after setData has run on it.
            List<TaskInfoBaseBean> list = new ArrayList<>();
            info.setData(list);
            view.showDayTasks(list, info.finishNum, info.getFinishTotalNum());
        });
    }

    @Override
    public void loadWeekTasks() {
        load(api().getWeekTasks(), list -> view.showWeekTasks(list));
    }

    @Override
    public void getVipReceive(String taskId) {
        // taskId is echoed back so the view knows which task to mark.
        load(api().receiveVipTask(taskId), o -> view.onReceiveSuccess(taskId));
    }

    /** Answers through onSignGiftLoaded: showSignInfo would ask for the sign info again. */
    @Override
    public void loadSignInfo() {
        load(api().getSignInfo(), gift -> view.onSignGiftLoaded(gift));
    }

    /** unfinishedCount counts the tasks still to do. */
    @Override
    public void getVipTask() {
        load(api().getVipTasks(), list -> {
            int unfinishedCount = 0;
            // Only taskReceive 1 is counted. States 1, 2, 3, 1 give 2, and an empty list gives 0.
            for (VipTaskItemBean item : list) {
                unfinishedCount += item.taskReceive == 1 ? 1 : 0;
            }
            view.showVipTasks(unfinishedCount, list);
        });
    }

    /** The card task is reloaded after the claim. */
    @Override
    public void getCardReceive() {
        // A failed claim shows a toast and skips the reload.
        load(api().receiveCard(), o -> getCardTask());
    }

    @Override
    public void getCardTask() {
        load(api().getCardTask(), card -> view.showCardTask(card));
    }

    @Override
    public void receiveDayTask(int taskType) {
        load(api().receiveDayTask(taskType), o -> view.onDayTaskFinished(taskType));
    }

    @Override
    public void loadCommonInfo() {
        load(api().getTaskCommonInfo(), sign -> view.showSignInfo(sign));
    }
}
