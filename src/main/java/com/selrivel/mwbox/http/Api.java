package com.selrivel.mwbox.http;

import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.google.gson.JsonNull;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app server's paths.
 */
public interface Api {
    @FormUrlEncoded
    @POST("user/v1/sms/send")
    Observable<BaseResponse<JsonNull>> sendSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/v1/login/sms")
    Observable<BaseResponse<LoginUserBean>> loginWithSms(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/v1/login/wechat")
    Observable<BaseResponse<LoginUserBean>> loginWithWechat(@Field("accessToken") String accessToken, @Field("openId") String openId);

    @GET("user/v1/login/status")
    Observable<BaseResponse<LoginStatusBean>> getLoginStatus();

    @GET("user/v1/info")
    Observable<BaseResponse<LoginUserBean>> getUserInfo();

    @GET("user/v1/card/list")
    Observable<BaseResponse<List<CardBean>>> getCardList();

    @FormUrlEncoded
    @POST("game/v1/competition/history")
    Observable<BaseResponse<CompetitionHistoryBase>> getCompetitionHistory(@Field("quarterTime") String quarterTime);
    @GET("task/v1/common")
    Observable<BaseResponse<TaskSignBaseBean>> getTaskCommonInfo();

    @GET("task/v1/day")
    Observable<BaseResponse<TaskInfoBean>> getDayTasks();

    @FormUrlEncoded
    @POST("task/v1/day/receive")
    Observable<BaseResponse<JsonNull>> receiveDayTask(@Field("taskType") int taskType);

    @GET("task/v1/week")
    Observable<BaseResponse<List<TaskInfoWeekBean>>> getWeekTasks();

    @FormUrlEncoded
    @POST("task/v1/week/receive")
    Observable<BaseResponse<JsonNull>> receiveWeekTask(@Field("taskType") int taskType);

    @GET("task/v1/vip")
    Observable<BaseResponse<List<VipTaskItemBean>>> getVipTasks();

    @FormUrlEncoded
    @POST("task/v1/vip/receive")
    Observable<BaseResponse<JsonNull>> receiveVipTask(@Field("id") String id);

    @POST("task/v1/sign")
    Observable<BaseResponse<JsonNull>> sign();

    @GET("task/v1/sign/info")
    Observable<BaseResponse<SignGiftBean>> getSignInfo();

    @GET("task/v1/sign/gift")
    Observable<BaseResponse<SignGiftBean>> getSignGift();

    @GET("task/v1/card")
    Observable<BaseResponse<CardTaskBean>> getCardTask();

    @POST("task/v1/card/receive")
    Observable<BaseResponse<JsonNull>> receiveCard();
}
