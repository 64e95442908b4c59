package com.selrivel.mwbox.http;

import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.google.gson.JsonNull;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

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

    @GET
    Observable<BaseResponse<LiveInfoBaseBean>> getLiveDetail(@Url String url);

    @GET
    Observable<BaseResponse<LiveDepositBaseBean>> getLiveDeposit(@Url String url);

    @GET
    Observable<BaseResponse<List<LiveUserBean>>> getLiveRank(@Url String url);

    @GET
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGifts(@Url String url);
}
