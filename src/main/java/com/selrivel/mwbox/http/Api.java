/*
 * Declares the app server's calls as Retrofit methods that return RxJava Observables of
 * BaseResponse, so each one can be handed to a HttpSubscriber for unwrapping. Relative paths
 * resolve against the client's BASE_URL. Methods with an @Url parameter take a full address
 * instead, which lets the live and game servers be reached with the same client and its token
 * header. @FormUrlEncoded methods send their @Field values as a form body. JsonNull data marks
 * calls whose answer carries only code and msg.
 */
package com.selrivel.mwbox.http;

import com.selrivel.mwbox.bean.card.CardBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.game.LiveDepositBaseBean;
import com.selrivel.mwbox.bean.game.LiveGiftBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveUserBean;
import com.selrivel.mwbox.bean.me.LoginStatusBean;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameDzRankBase;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.bean.game.BenefitBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;


import io.reactivex.Observable;


import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app server's paths.
 */
public interface Api {
    /**
     * A form POST with the phone number; success has no data, so only the code matters.
     */
    @FormUrlEncoded
    @POST("user/v1/sms/send")
    Observable<BaseResponse<JsonNull>> sendSmsCode(@Field("phone") String phone);

    /**
     * Returns the signed-in user when the phone and code are accepted.
     */
    @FormUrlEncoded
    @POST("user/v1/login/sms")
    Observable<BaseResponse<LoginUserBean>> loginWithSms(@Field("phone") String phone, @Field("code") String code);

    /**
     * Gives the same LoginUserBean result as the SMS login, taken from a WeChat access token and
     * open id.
     */
    @FormUrlEncoded
    @POST("user/v1/login/wechat")
    Observable<BaseResponse<LoginUserBean>> loginWithWechat(@Field("accessToken") String accessToken, @Field("openId") String openId);

    @GET("user/v1/login/status")
    Observable<BaseResponse<LoginStatusBean>> getLoginStatus();

    @GET("user/v1/info")
    Observable<BaseResponse<LoginUserBean>> getUserInfo();

    @GET("user/v1/card/list")
    Observable<BaseResponse<List<CardBean>>> getCardList();

    /**
     * quarterTime is sent as a form string exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("game/v1/competition/history")
    Observable<BaseResponse<CompetitionHistoryBase>> getCompetitionHistory(@Field("quarterTime") String quarterTime);
    @GET("task/v1/common")
    Observable<BaseResponse<TaskSignBaseBean>> getTaskCommonInfo();

    @GET("task/v1/day")
    Observable<BaseResponse<TaskInfoBean>> getDayTasks();

    /**
     * taskType picks which day task to claim, and success carries no data. The week call below
     * works the same way, while the vip claim takes a string id instead.
     */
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

    /**
     * A POST with no fields and no body parameter, so Retrofit sends an empty body.
     */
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
    @GET("game/user/v1/limitation")
    Observable<BaseResponse<GameLimitationBean>> getLimitationGame();

    @GET
    Observable<BaseResponse<LiveInfoBaseBean>> getLiveDetail(@Url String url);

    @FormUrlEncoded
    @POST("game/user/v1/gift/new")
    Observable<BaseResponse<NewUserBirthdayBase>> getNewUserBirthday(@Field("type") int type);

    @FormUrlEncoded
    @POST("game/user/v1/elite/rank")
    Observable<BaseResponse<List<LiveRankBean>>> getEliteRankList(@Field("gameType") int gameType, @Field("gameName") String gameName);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<DeviceLitBean>> getUserHotDevice(@Url String url, @Field("gameMac") String gameMac, @Field("type") int type);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<GameScoreCoinBean>> getGameScoreStart(@Url String url, @Field("gameMac") String gameMac, @Field("type") int type);

    @GET("user/v1/vip/info")
    Observable<BaseResponse<VipInfoBean>> getVipInfo();

    @FormUrlEncoded
    @POST("game/user/v1/dz/rank")
    Observable<BaseResponse<List<GameDzRankBase>>> getDzRank(@Field("gameRooms") String gameRooms, @Field("type") int type);

    /**
     * page is just another form field, so the caller tracks which page comes next.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<DeviceLitBean>>> getDevices(@Url String url, @Field("gameCode") String gameCode, @Field("type") int type, @Field("page") int page);

    /**
     * The answer's data is a Boolean.
     */
    @FormUrlEncoded
    @POST("user/v1/real/check")
    Observable<BaseResponse<Boolean>> gameRz(@Field("type") String type);

    @GET
    Observable<BaseResponse<List<TeamPublicBean>>> getTeamPublicList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TeamBean>> joinTeam(@Url String url, @Field("gameType") String gameType, @Field("teamType") int teamType, @Field("teamNo") String teamNo);

    @FormUrlEncoded
    @POST("game/user/v1/banner/super")
    Observable<BaseResponse<List<BannerBean>>> getShBanner(@Field("type") int type);

    @GET("user/v1/super/card")
    Observable<BaseResponse<Boolean>> getWhetherSuperCard();

    @GET("user/v1/teenagers")
    Observable<BaseResponse<Boolean>> getTeenagersState();

    @GET
    Observable<BaseResponse<GameScoreCoinBean>> getGameScore(@Url String url);

    @GET
    Observable<BaseResponse<List<DeviceUserBean>>> getGameUserHot(@Url String url);

    @GET
    Observable<BaseResponse<DeviceLitBean>> gameKp(@Url String url);

    /** Position 8: the ads and image banners; 9: the shortcut grid. */
    @FormUrlEncoded
    @POST("game/user/v1/banner/{position}")
    Observable<BaseResponse<List<BannerBean>>> getBanner(@Path("position") int position, @Field("type") int type);

    /**
     * A POST to a full address with no body, whose data is a String.
     */
    @POST
    Observable<BaseResponse<String>> getGameSign(@Url String url);

    @GET("game/user/v1/gx/list")
    Observable<BaseResponse<List<GameGxBean>>> getGxGame();
    /** A message of the game session; the answer's data depends on the message. */
    @POST
    Observable<BaseResponse<JsonElement>> sendGame(@Url String url, @Body JsonObject message);

    /**
     * A multipart upload of one file part to a full address; NmwPlayerPresenter builds the part.
     */
    @Multipart
    @POST
    Observable<BaseResponse<JsonElement>> uploadPhoto(@Url String url, @Part MultipartBody.Part file);

    /**
     * gameCode is added to the given address as a query parameter.
     */
    @GET
    Observable<BaseResponse<BenefitBean>> getBenefitCards(@Url String url, @Query("gameCode") String gameCode);


    @GET
    Observable<BaseResponse<LiveDepositBaseBean>> getLiveDeposit(@Url String url);

    /**
     * The live calls take the full address from the caller, which is how the live dialogs reach
     * LIVE_BASE_URL.
     */
    @GET
    Observable<BaseResponse<List<LiveUserBean>>> getLiveRank(@Url String url);

    @GET
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGifts(@Url String url);
}
