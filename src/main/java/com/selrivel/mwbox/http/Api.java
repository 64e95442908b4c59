package com.selrivel.mwbox.http;

import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.game.BenefitBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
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

    /** A message of the game session; the answer's data depends on the message. */
    @POST
    Observable<BaseResponse<JsonElement>> sendGame(@Url String url, @Body JsonObject message);

    @Multipart
    @POST
    Observable<BaseResponse<JsonElement>> uploadPhoto(@Url String url, @Part MultipartBody.Part file);

    @GET
    Observable<BaseResponse<BenefitBean>> getBenefitCards(@Url String url, @Query("gameCode") String gameCode);
}
