/*
 * Turns one user's daily task state, held in public fields, into display rows for a task list.
 * Most tasks follow one pattern: a getter returns the field's value, or a built-in title, type
 * code, target, reward or URL when the field is empty (or 0 for int codes). setData then appends
 * one TaskInfoBaseBean per task to the caller's list in a fixed order. It also counts how many
 * tasks have their done boolean set, and appends a final summary row whose done state and count it
 * writes into finish and finishNum. Fields must be filled before setData runs, since every row is
 * built from their values at that moment; a second call appends a second set of rows to the same
 * list.
 */
package com.selrivel.mwbox.bean.task;

import android.text.TextUtils;

import config.ApiConstants;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import java.util.List;

import util.IntParseUtils;

public class TaskInfoBean {

    /**
     * Dare card state. The getDareCard* getters read these fields with fallbacks. dareCard also
     * picks the title fallback and the "1"/"0" progress text, and dareCardNumFlag goes straight
     * into the row's flag slot. dareCardSize fills the slot where other rows pass a *Score value.
     */
    public String dareCardSize;
    public String dareCardTitle;
    public int dareCardType;
    public String dareCardUrl;
    public boolean daySignFlag;
    public boolean dareCardNumFlag;
    public String dareCardTotalNum;
    public boolean daySign;
    public boolean dareCard;

    /**
     * Progress text for the two first-dare rows comes from the *Num strings through
     * IntParseUtils.formatNum. The *Flag booleans go into each row's flag slot, and firstDare and
     * firstDareSuccess are the done values counted by setData. Targets, rewards and titles for
     * these rows come from fixed getters, not from fields here.
     */
    public String firstDareNum;
    public String firstDareSuccessNum;
    public boolean firstDareFlag;
    public boolean firstDareSuccessFlag;
    public boolean firstDare;
    public boolean firstDareSuccess;

    /**
     * Only these three fields feed the row. Its target "5", reward "188", title and type 26 are
     * written inline in setData.
     */
    public boolean dareFiveTimeFlag;
    public String dareFiveTimeNum;
    public boolean dareFiveTime;
    
    /**
     * Three coin tiers. Each has score, title, type, url and target fields that fall back through
     * getConsumeCoin*, getConsumeCoinFive* and getConsumeCoinOneZero*. Progress for the base tier
     * is consumeCoinTotal; the other two read consumeCoinTotalFive and consumeCoinTotalOneZero,
     * declared further down.
     */
    public String consumeCoinFiveScore;
    public String consumeCoinFiveTitle;
    public int consumeCoinFiveType;
    public String consumeCoinFiveUrl;
    public String consumeCoinFiveTotalNum;
    public boolean consumeCoinTotalFiveFlag;
    public boolean consumeCoinFive;
    public String consumeCoinOneZeroScore;
    public String consumeCoinOneZeroTitle;
    public int consumeCoinOneZeroType;
    public String consumeCoinOneZeroUrl;
    public String consumeCoinOneZeroTotalNum;
    public boolean consumeCoinTotalOneZeroFlag;
    public boolean consumeCoinOneZero;
    public String consumeCoinScore;
    public String consumeCoinTitle;
    public int consumeCoinType;
    public String consumeCoinUrl;
    public String consumeCoinTotal;
    public String consumeCoinTotalNum;
    public boolean consumeCoinTotalFlag;
    public boolean consumeCoin;
    /**
     * The Zero and Two tiers have only progress, flag and done fields. Their type, target, reward,
     * title and URL come from the fixed getCharge30* and getCharge200* getters, so no field of
     * this class changes them.
     */
    public String dayChargeAmountZeroTotal;
    public boolean dayChargeAmountZeroTotalFlag;
    public boolean dayChargeAmountZero;

    /**
     * Tiers One, Three, Five, OneZero, TwoZero and FiveZero share one layout. Score, Title,
     * TotalNum, Type and Url go through getters with fallbacks. Total is the progress text,
     * TotalFlag fills the flag slot and the bare boolean is the done value.
     */
    public String dayChargeAmountOneScore;
    public String dayChargeAmountOneTitle;
    public String dayChargeAmountOneTotal;
    public boolean dayChargeAmountOneTotalFlag;
    public String dayChargeAmountOneTotalNum;
    public int dayChargeAmountOneType;
    public String dayChargeAmountOneUrl;
    public boolean dayChargeAmountOne;
    public String dayChargeAmountTwoTotal;
    public boolean dayChargeAmountTwoTotalFlag;
    public boolean dayChargeAmountTwo;
    public String dayChargeAmountThreeScore;
    public String dayChargeAmountThreeTitle;
    public String dayChargeAmountThreeTotal;
    public boolean dayChargeAmountThreeTotalFlag;
    public String dayChargeAmountThreeTotalNum;
    public int dayChargeAmountThreeType;
    public String dayChargeAmountThreeUrl;
    public boolean dayChargeAmountThree;
    public String dayChargeAmountFiveScore;
    public String dayChargeAmountFiveTitle;
    public String dayChargeAmountFiveTotal;
    public boolean dayChargeAmountFiveTotalFlag;
    public String dayChargeAmountFiveTotalNum;
    public int dayChargeAmountFiveType;
    public String dayChargeAmountFiveUrl;
    public boolean dayChargeAmountFive;
    public String dayChargeAmountOneZeroScore;
    public String dayChargeAmountOneZeroTitle;
    public String dayChargeAmountOneZeroTotal;
    public boolean dayChargeAmountOneZeroTotalFlag;
    public String dayChargeAmountOneZeroTotalNum;
    public int dayChargeAmountOneZeroType;
    public String dayChargeAmountOneZeroUrl;
    public boolean dayChargeAmountOneZero;
    public String dayChargeAmountTwoZeroScore;
    public String dayChargeAmountTwoZeroTitle;
    public String dayChargeAmountTwoZeroTotal;
    public boolean dayChargeAmountTwoZeroTotalFlag;
    public String dayChargeAmountTwoZeroTotalNum;
    public int dayChargeAmountTwoZeroType;
    public String dayChargeAmountTwoZeroUrl;
    public boolean dayChargeAmountTwoZero;
    public String dayChargeAmountFiveZeroScore;
    public String dayChargeAmountFiveZeroTitle;
    public String dayChargeAmountFiveZeroTotal;
    public boolean dayChargeAmountFiveZeroTotalFlag;
    public String dayChargeAmountFiveZeroTotalNum;
    public int dayChargeAmountFiveZeroType;
    public String dayChargeAmountFiveZeroUrl;
    public boolean dayChargeAmountFiveZero;
    public String dayChargeAmountTotal;
    /**
     * These first-charge strings and the type fall back through getDayFirstCharge*. Its done and
     * flag booleans are declared lower down.
     */
    public String dayFirstChargeScore;
    public String dayFirstChargeTitle;
    public String dayFirstChargeTotalNum;
    public int dayFirstChargeType;
    public String dayFirstChargeUrl;

    /**
     * The first-favour getters return fixed values with no field behind them, unlike the charge
     * getters, so the firstFavour* fields do not change them.
     */
    public String getFirstFavourTitle() {
        return "今日点赞";
    }

    public int getFirstFavourType() {
        return 22;
    }

    public String getFirstFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getFirstFavourTotalNum() {
        return "1";
    }

    public String getFirstFavourScore() {
        return "20";
    }

    /**
     * Share values are fixed too; the URL is ApiConstants.SHARE_URL.
     */
    public String getFirstShareScore() {
        return "50";
    }

    public String getFirstShareTitle() {
        return "今日分享";
    }

    public int getFirstShareType() {
        return 21;
    }

    public String getFirstShareUrl() {
        return ApiConstants.SHARE_URL;
    }

    public String getFirstShareTotalNum() {
        return "1";
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset field and one filled with an
     * empty string both yield the fallback title. The same holds for every string getter of this
     * shape below.
     */
    public String getDayFirstChargeTitle() {
        return (TextUtils.isEmpty(dayFirstChargeTitle) ? "今日首充" : dayFirstChargeTitle);
    }

    /**
     * An int field that was never set is 0, so 0 is read as unset: dayFirstChargeType 0 returns 1,
     * while 7 returns 7. The fallback and fixed type codes across this class run 1 to 29 with no
     * code repeated.
     */
    public int getDayFirstChargeType() {
        return (dayFirstChargeType == 0 ? 1 : dayFirstChargeType);
    }

    public String getDayFirstChargeUrl() {
        return (TextUtils.isEmpty(dayFirstChargeUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayFirstChargeUrl);
    }

    public String getDayFirstChargeTotalNum() {
        return (TextUtils.isEmpty(dayFirstChargeTotalNum) ? "1" : dayFirstChargeTotalNum);
    }

    public String getDayFirstChargeScore() {
        return (TextUtils.isEmpty(dayFirstChargeScore) ? "200" : dayFirstChargeScore);
    }

    /**
     * Progress for the first-charge row comes from the dayFirstCharge boolean rather than a count
     * field. True gives "1" and false gives "0", set against the "1" target that
     * getDayFirstChargeTotalNum returns when its field is empty.
     */
    public String getDayFirstChargeTotal() {
        return dayFirstCharge ? "1" : "0";
    }

    /**
     * One tier fallbacks: type 2, target "100", reward "1000". Each charge, coin and win fallback
     * title carries the same figure as its fallback target.
     */
    public String getDayChargeAmountOneTitle() {
        return (TextUtils.isEmpty(dayChargeAmountOneTitle) ? "今日充值100" : dayChargeAmountOneTitle);
    }

    public int getDayChargeAmountOneType() {
        return (dayChargeAmountOneType == 0 ? 2 : dayChargeAmountOneType);
    }

    public String getDayChargeAmountOneUrl() {
        return (TextUtils.isEmpty(dayChargeAmountOneUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountOneUrl);
    }

    public String getDayChargeAmountOneTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountOneTotalNum) ? "100" : dayChargeAmountOneTotalNum);
    }

    public String getDayChargeAmountOneScore() {
        return (TextUtils.isEmpty(dayChargeAmountOneScore) ? "1000" : dayChargeAmountOneScore);
    }

    /**
     * Three tier fallbacks: type 3, target "300", reward "3000".
     */
    public String getDayChargeAmountThreeTitle() {
        return (TextUtils.isEmpty(dayChargeAmountThreeTitle) ? "今日充值300" : dayChargeAmountThreeTitle);
    }

    public int getDayChargeAmountThreeType() {
        return (dayChargeAmountThreeType == 0 ? 3 : dayChargeAmountThreeType);
    }

    public String getDayChargeAmountThreeUrl() {
        return (TextUtils.isEmpty(dayChargeAmountThreeUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountThreeUrl);
    }

    public String getDayChargeAmountThreeTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountThreeTotalNum) ? "300" : dayChargeAmountThreeTotalNum);
    }

    public String getDayChargeAmountThreeScore() {
        return (TextUtils.isEmpty(dayChargeAmountThreeScore) ? "3000" : dayChargeAmountThreeScore);
    }

    /**
     * Five tier fallbacks: type 4, target "500", reward "10000".
     */
    public String getDayChargeAmountFiveTitle() {
        return (TextUtils.isEmpty(dayChargeAmountFiveTitle) ? "今日充值500" : dayChargeAmountFiveTitle);
    }

    public int getDayChargeAmountFiveType() {
        return (dayChargeAmountFiveType == 0 ? 4 : dayChargeAmountFiveType);
    }

    public String getDayChargeAmountFiveUrl() {
        return (TextUtils.isEmpty(dayChargeAmountFiveUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountFiveUrl);
    }

    public String getDayChargeAmountFiveTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountFiveTotalNum) ? "500" : dayChargeAmountFiveTotalNum);
    }

    public String getDayChargeAmountFiveScore() {
        return (TextUtils.isEmpty(dayChargeAmountFiveScore) ? "10000" : dayChargeAmountFiveScore);
    }

    /**
     * OneZero tier fallbacks: type 5, target "1000", reward "20000".
     */
    public String getDayChargeAmountOneZeroTitle() {
        return (TextUtils.isEmpty(dayChargeAmountOneZeroTitle) ? "今日充值1000" : dayChargeAmountOneZeroTitle);
    }

    public int getDayChargeAmountOneZeroType() {
        return (dayChargeAmountOneZeroType == 0 ? 5 : dayChargeAmountOneZeroType);
    }

    public String getDayChargeAmountOneZeroUrl() {
        return (TextUtils.isEmpty(dayChargeAmountOneZeroUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountOneZeroUrl);
    }

    public String getDayChargeAmountOneZeroTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountOneZeroTotalNum) ? "1000" : dayChargeAmountOneZeroTotalNum);
    }

    public String getDayChargeAmountOneZeroScore() {
        return (TextUtils.isEmpty(dayChargeAmountOneZeroScore) ? "20000" : dayChargeAmountOneZeroScore);
    }

    /**
     * TwoZero tier fallbacks: type 6, target "2000", reward "150000".
     */
    public String getDayChargeAmountTwoZeroTitle() {
        return (TextUtils.isEmpty(dayChargeAmountTwoZeroTitle) ? "今日充值2000" : dayChargeAmountTwoZeroTitle);
    }

    public int getDayChargeAmountTwoZeroType() {
        return (dayChargeAmountTwoZeroType == 0 ? 6 : dayChargeAmountTwoZeroType);
    }

    public String getDayChargeAmountTwoZeroUrl() {
        return (TextUtils.isEmpty(dayChargeAmountTwoZeroUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountTwoZeroUrl);
    }

    public String getDayChargeAmountTwoZeroTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountTwoZeroTotalNum) ? "2000" : dayChargeAmountTwoZeroTotalNum);
    }

    public String getDayChargeAmountTwoZeroScore() {
        return (TextUtils.isEmpty(dayChargeAmountTwoZeroScore) ? "150000" : dayChargeAmountTwoZeroScore);
    }

    /**
     * FiveZero tier fallbacks: type 7, target "5000", reward "200000".
     */
    public String getDayChargeAmountFiveZeroTitle() {
        return (TextUtils.isEmpty(dayChargeAmountFiveZeroTitle) ? "今日充值5000" : dayChargeAmountFiveZeroTitle);
    }

    public int getDayChargeAmountFiveZeroType() {
        return (dayChargeAmountFiveZeroType == 0 ? 7 : dayChargeAmountFiveZeroType);
    }

    public String getDayChargeAmountFiveZeroUrl() {
        return (TextUtils.isEmpty(dayChargeAmountFiveZeroUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dayChargeAmountFiveZeroUrl);
    }

    public String getDayChargeAmountFiveZeroTotalNum() {
        return (TextUtils.isEmpty(dayChargeAmountFiveZeroTotalNum) ? "5000" : dayChargeAmountFiveZeroTotalNum);
    }

    public String getDayChargeAmountFiveZeroScore() {
        return (TextUtils.isEmpty(dayChargeAmountFiveZeroScore) ? "200000" : dayChargeAmountFiveZeroScore);
    }

    /**
     * Base coin tier fallbacks: type 8, target "200", reward "100". The coin tiers fall back to
     * the main-page link rather than the deposit link the charge tiers use.
     */
    public String getConsumeCoinTitle() {
        return (TextUtils.isEmpty(consumeCoinTitle) ? "今日消耗200币" : consumeCoinTitle);
    }

    public int getConsumeCoinType() {
        return (consumeCoinType == 0 ? 8 : consumeCoinType);
    }

    public String getConsumeCoinUrl() {
        return (TextUtils.isEmpty(consumeCoinUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : consumeCoinUrl);
    }

    public String getConsumeCoinTotalNum() {
        return (TextUtils.isEmpty(consumeCoinTotalNum) ? "200" : consumeCoinTotalNum);
    }

    public String getConsumeCoinScore() {
        return (TextUtils.isEmpty(consumeCoinScore) ? "100" : consumeCoinScore);
    }

    /**
     * Five coin tier fallbacks: type 11, target "500", reward "200".
     */
    public String getConsumeCoinFiveTitle() {
        return (TextUtils.isEmpty(consumeCoinFiveTitle) ? "今日消耗500币" : consumeCoinFiveTitle);
    }

    public int getConsumeCoinFiveType() {
        return (consumeCoinFiveType == 0 ? 11 : consumeCoinFiveType);
    }

    public String getConsumeCoinFiveUrl() {
        return (TextUtils.isEmpty(consumeCoinFiveUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : consumeCoinFiveUrl);
    }

    public String getConsumeCoinFiveTotalNum() {
        return (TextUtils.isEmpty(consumeCoinFiveTotalNum) ? "500" : consumeCoinFiveTotalNum);
    }

    public String getConsumeCoinFiveScore() {
        return (TextUtils.isEmpty(consumeCoinFiveScore) ? "200" : consumeCoinFiveScore);
    }

    /**
     * OneZero coin tier fallbacks: type 12, target "1000", reward "500".
     */
    public String getConsumeCoinOneZeroTitle() {
        return (TextUtils.isEmpty(consumeCoinOneZeroTitle) ? "今日消耗1000币" : consumeCoinOneZeroTitle);
    }

    public int getConsumeCoinOneZeroType() {
        return (consumeCoinOneZeroType == 0 ? 12 : consumeCoinOneZeroType);
    }

    public String getConsumeCoinOneZeroUrl() {
        return (TextUtils.isEmpty(consumeCoinOneZeroUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : consumeCoinOneZeroUrl);
    }

    public String getConsumeCoinOneZeroTotalNum() {
        return (TextUtils.isEmpty(consumeCoinOneZeroTotalNum) ? "1000" : consumeCoinOneZeroTotalNum);
    }

    public String getConsumeCoinOneZeroScore() {
        return (TextUtils.isEmpty(consumeCoinOneZeroScore) ? "500" : consumeCoinOneZeroScore);
    }

    /**
     * Base win-score fallbacks, for fields declared further down: type 9, target "3000", reward
     * "100".
     */
    public String getWinScoreTitle() {
        return (TextUtils.isEmpty(winScoreTitle) ? "今日赢3000积分" : winScoreTitle);
    }

    public int getWinScoreType() {
        return (winScoreType == 0 ? 9 : winScoreType);
    }

    public String getWinScoreUrl() {
        return (TextUtils.isEmpty(winScoreUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : winScoreUrl);
    }

    public String getWinScoreTotalNum() {
        return (TextUtils.isEmpty(winScoreTotalNum) ? "3000" : winScoreTotalNum);
    }

    public String getWinScoreScore() {
        return (TextUtils.isEmpty(winScoreScore) ? "100" : winScoreScore);
    }

    /**
     * OneZero win-score fallbacks: type 13, target "10000", reward "500".
     */
    public String getWinScoreOneZeroTitle() {
        return (TextUtils.isEmpty(winScoreOneZeroTitle) ? "今日赢10000积分" : winScoreOneZeroTitle);
    }

    public int getWinScoreOneZeroType() {
        return (winScoreOneZeroType == 0 ? 13 : winScoreOneZeroType);
    }

    public String getWinScoreOneZeroUrl() {
        return (TextUtils.isEmpty(winScoreOneZeroUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : winScoreOneZeroUrl);
    }

    public String getWinScoreOneZeroTotalNum() {
        return (TextUtils.isEmpty(winScoreOneZeroTotalNum) ? "10000" : winScoreOneZeroTotalNum);
    }

    public String getWinScoreOneZeroScore() {
        return (TextUtils.isEmpty(winScoreOneZeroScore) ? "500" : winScoreOneZeroScore);
    }

    /**
     * TwoZero win-score fallbacks: type 14, target "20000", reward "1000".
     */
    public String getWinScoreTwoZeroTitle() {
        return (TextUtils.isEmpty(winScoreTwoZeroTitle) ? "今日赢20000积分" : winScoreTwoZeroTitle);
    }

    public int getWinScoreTwoZeroType() {
        return (winScoreTwoZeroType == 0 ? 14 : winScoreTwoZeroType);
    }

    public String getWinScoreTwoZeroUrl() {
        return (TextUtils.isEmpty(winScoreTwoZeroUrl) ? "ddBox://mall/mall/main?page=0&smPage=0&login=true" : winScoreTwoZeroUrl);
    }

    public String getWinScoreTwoZeroTotalNum() {
        return (TextUtils.isEmpty(winScoreTwoZeroTotalNum) ? "20000" : winScoreTwoZeroTotalNum);
    }

    public String getWinScoreTwoZeroScore() {
        return (TextUtils.isEmpty(winScoreTwoZeroScore) ? "1000" : winScoreTwoZeroScore);
    }

    /**
     * Progress strings for the Five and OneZero coin tiers, read in setData through
     * IntParseUtils.formatNum.
     */
    public String consumeCoinTotalFive;
    public String consumeCoinTotalOneZero;
    public boolean winScore;
    public String winScoreScore;
    public String winScoreTitle;
    public String winScoreTotalNum;
    public int winScoreType;
    public String winScoreUrl;
    public boolean winScoreOneZero;
    public String winScoreOneZeroScore;
    public String winScoreOneZeroTitle;
    public String winScoreOneZeroTotalNum;
    public int winScoreOneZeroType;
    public String winScoreOneZeroUrl;
    public boolean winScoreTwoZero;
    public String winScoreTwoZeroScore;
    public String winScoreTwoZeroTitle;
    public String winScoreTwoZeroTotalNum;
    public int winScoreTwoZeroType;
    public String winScoreTwoZeroUrl;
    /**
     * Progress and flag pairs for the three win-score rows. winScoreTotal pairs with
     * winScoreTotalFlag for the base tier, and the OneZero and TwoZero pairs serve the others. The
     * bare winScore* booleans are their done values.
     */
    public String winScoreTotalOneZero;
    public boolean winScoreTotalOneZeroFlag;
    public String winScoreTotalTwoZero;
    public boolean winScoreTotalTwoZeroFlag;
    public String winScoreTotal;
    public boolean winScoreTotalFlag;
    public boolean firstFavourFlag;
    public boolean firstFavour;
    public String firstFavourNum;

    /**
     * firstShare is the share row's done value, firstShareFlag its flag and firstShareNum its
     * progress text.
     */
    public boolean firstShare;
    public boolean firstShareFlag;
    public String firstShareNum;

    /**
     * setData writes finish and finishNum. The other finish fields fall back through getFinish*,
     * and finishTotalNum sets how many done tasks the summary row needs.
     */
    public boolean finishFlag;
    public String finishNum;
    public String finishTotalNum;
    public String finishScore;
    public String finishTitle;
    public int finishType;
    public String finishUrl;
    public boolean finish;

    /**
     * Fixed values with no field behind them: type 23, target "10", reward "100".
     */
    public String getFirstThreeFavourTitle() {
        return "点赞送出10人气";
    }

    public int getFirstThreeFavourType() {
        return 23;
    }

    public String getFirstThreeFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getFirstThreeFavourTotalNum() {
        return "10";
    }

    public String getFirstThreeFavourScore() {
        return "100";
    }

    /**
     * Fixed values with no field behind them: type 24, target "100", reward "200".
     */
    public String getGiveFavourTitle() {
        return "获得100人气";
    }

    public int getGiveFavourType() {
        return 24;
    }

    public String getGiveFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getGiveFavourTotalNum() {
        return "100";
    }

    public String getGiveFavourScore() {
        return "200";
    }

    public boolean giveFavourFlag;
    public boolean firstThreeFavourFlag;
    public boolean firstThreeFavour;
    public String firstThreeFavourNum;
    public String giveFavourNum;

    public boolean giveFavour;

    /**
     * teamCard drives both the title choice and the "1"/"0" progress of the team card row, and
     * teamCardNumFlag fills its flag slot. The row's progress comes from getTeamCardNum, which
     * reads teamCard.
     */
    public boolean teamCardNumFlag;
    public boolean teamCard;
    public String teamCardNum;

    /**
     * These fields feed the box row, which setData builds inline with type 27, target "5" and
     * reward "666".
     */
    public String boxFiveTimeNum;
    public boolean boxFiveTimeFlag;
    public boolean boxFiveTime;
    // 首次魔鬼城组队
    public boolean firstDevilTeam;

    public boolean firstDevilTeamFlag;

    public String firstDevilTeamNum;
    // 魔鬼城组队3次
    public String devilTeamThreeTimeNum;

    public boolean devilTeamThreeTime;

    public boolean devilTeamThreeTimeFlag;

    /**
     * Progress goes through IntParseUtils.formatNum; target, reward, title, type and URL come from
     * the getFirstDareFiveSuc* getters.
     */
    public String firstDareFiveSuccessNum;
    public boolean firstDareFiveSuccessFlag;
    public boolean firstDareFiveSuccess;

    /**
     * dayFirstCharge is the done value of the first-charge row, and through getDayFirstChargeTotal
     * it is also that row's progress text.
     */
    public boolean dayFirstChargeFlag;
    public boolean dayFirstCharge;

    /**
     * The title depends on teamCard alone; no field overrides it, unlike getDareCardTitle.
     */
    public String getTeamCardTitle() {
        return teamCard ? "免费领取今日组队卡" : "达到白银三可免费领取";
    }

    public String getTeamCardUrl() {
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    /**
     * Returns "1" when teamCard is set and "0" otherwise; the teamCardNum field is not read here.
     */
    public String getTeamCardNum() {
        return teamCard ? "1" : "0";
    }

    /**
     * Returns count + 1 when done is true and count otherwise: (true, 3) gives 4, (false, 3)
     * gives 3.
     */
    public int countIfDone(boolean done, int count){
        // ++count changes only the local copy of the argument, so callers must assign the result
        // back, as setData does after every row.
        return done ? ++count : count;
    }

    /**
     * Appends 25 rows to the caller's list, or 26 when checkFlag(0) is true. The list must be
     * non-null and accept add. Every row passes its values in one fixed order: icon, type code,
     * done boolean, flag boolean, progress text, target, reward, title and URL. The list is never
     * cleared, so any entries already in it stay ahead of the new ones.
     */
    public void setData(List<TaskInfoBaseBean> list) {

        // Progress comes from getDareCardNum, and getDareCardSize fills the reward slot. The done
        // value is counted just below.
        list.add(new TaskInfoBaseBean(R.mipmap.tz_icon1, this.getDareCardType(), dareCard, dareCardNumFlag, this.getDareCardNum(), this.getDareCardTotalNum(), this.getDareCardSize(), this.getDareCardTitle(), this.getDareCardUrl()));

        // The running count of done tasks starts here. Each row below is followed by one
        // countIfDone call on its done boolean. For example, dareCard and firstDare true and
        // the rest false give 2.
        int doneCount = countIfDone(dareCard, 0);
        // 首次挑战
        list.add(new TaskInfoBaseBean(R.mipmap.tz_icon1, this.getFirstDareType(), firstDare, firstDareFlag, IntParseUtils.formatNum(firstDareNum), getFirstDareTotalNum(), getFirstDareScore(), this.getFirstDareTitle(), this.getFirstDareUrl()));
        doneCount = countIfDone(this.firstDare, doneCount);
        // 挑战5次
        list.add(new TaskInfoBaseBean(R.mipmap.tz_icon1, 26, dareFiveTime, dareFiveTimeFlag, IntParseUtils.formatNum(this.dareFiveTimeNum), "5", "188", "挑战5次", this.getFiveDareUrl()));
        doneCount = countIfDone(dareFiveTime, doneCount);
        // 首次挑战成功
        list.add(new TaskInfoBaseBean(R.mipmap.tz_icon1, this.getFirstDareSucType(), firstDareSuccess, firstDareSuccessFlag, IntParseUtils.formatNum(firstDareSuccessNum), this.getFirstDareSucTotalNum(), this.getFirstDareSucScore(), this.getFirstDareSucTitle(), getFirstDareSucUrl()));
        doneCount = countIfDone(firstDareSuccess, doneCount);
        // 获得5个挑战勋章
        list.add(new TaskInfoBaseBean(R.mipmap.tz_icon1, getFirstDareFiveSucType(), firstDareFiveSuccess, firstDareFiveSuccessFlag, IntParseUtils.formatNum(firstDareFiveSuccessNum), getFirstDareFiveSucTotalNum(), getFirstDareFiveSucScore(), getFirstDareFiveSucTitle(), getFirstDareFiveSucUrl()));
        doneCount = countIfDone(firstDareFiveSuccess, doneCount);
        // 领取组队卡
        list.add(new TaskInfoBaseBean(R.mipmap.mgc_team_ic, 25, this.teamCard, this.teamCardNumFlag, this.getTeamCardNum(), "1", "2", this.getTeamCardTitle(), this.getTeamCardUrl()));
        doneCount = countIfDone(teamCard, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.mgc_team_ic, 27, this.boxFiveTime, this.boxFiveTimeFlag, IntParseUtils.formatNum(this.boxFiveTimeNum), "5", "666", "获取5个组队宝箱", this.getBoxFiveTimeUrl()));
        doneCount = countIfDone(boxFiveTime, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.mgc_team_ic, 28, firstDevilTeam, firstDevilTeamFlag, IntParseUtils.formatNum(firstDevilTeamNum), "1", "88", "首次魔鬼城组队", this.getFirstDevilTeamUrl()));
        doneCount = countIfDone(firstDevilTeam, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.mgc_team_ic, 29, devilTeamThreeTime, devilTeamThreeTimeFlag, IntParseUtils.formatNum(this.devilTeamThreeTimeNum), "3", "188", "魔鬼城组队三次", this.getDevilTeamThreeUrl()));
        doneCount = countIfDone(devilTeamThreeTime, doneCount);
        // The share row is added only when checkFlag(0) on the app config returns true. The count
        // step after the block runs in both cases.
        if (App.getConfig().checkFlag(0)) {
            list.add(new TaskInfoBaseBean(R.mipmap.vip_today, this.getFirstShareType(), firstShare, firstShareFlag, IntParseUtils.formatNum(firstShareNum), this.getFirstShareTotalNum(), this.getFirstShareScore(), this.getFirstShareTitle(), this.getFirstShareUrl()));
        }
        doneCount = countIfDone(firstShare, doneCount);
        // Progress here is getDayFirstChargeTotal, taken from the done boolean, and is not passed
        // through IntParseUtils.formatNum as the progress of the other field-backed rows is.
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayFirstChargeType(), this.dayFirstCharge, this.dayFirstChargeFlag, this.getDayFirstChargeTotal(), this.getDayFirstChargeTotalNum(), this.getDayFirstChargeScore(), this.getDayFirstChargeTitle(), this.getDayFirstChargeUrl()));
        doneCount = countIfDone(dayFirstCharge, doneCount);
        // Zero tier: fields supply done, flag and progress, and everything else comes from the
        // fixed getCharge30* getters (type 16, target "30", reward "500").
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getCharge30Type(), this.dayChargeAmountZero, this.dayChargeAmountZeroTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountZeroTotal), this.getCharge30TotalNum(), this.getCharge30Score(), this.getCharge30Title(), this.getCharge30Url()));
        doneCount = countIfDone(dayChargeAmountZero, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountOneType(), this.dayChargeAmountOne, this.dayChargeAmountOneTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountOneTotal), this.getDayChargeAmountOneTotalNum(), this.getDayChargeAmountOneScore(), this.getDayChargeAmountOneTitle(), this.getDayChargeAmountOneUrl()));
        doneCount = countIfDone(dayChargeAmountOne, doneCount);
        // Two tier: the rest comes from the fixed getCharge200* getters (type 17, target "200",
        // reward "2000").
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getCharge200Type(), this.dayChargeAmountTwo, this.dayChargeAmountTwoTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountTwoTotal), this.getCharge200TotalNum(), this.getCharge200Score(), this.getCharge200Title(), this.getCharge200Url()));
        doneCount = countIfDone(dayChargeAmountTwo, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountThreeType(), this.dayChargeAmountThree, this.dayChargeAmountThreeTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountThreeTotal), this.getDayChargeAmountThreeTotalNum(), this.getDayChargeAmountThreeScore(), this.getDayChargeAmountThreeTitle(), this.getDayChargeAmountThreeUrl()));
        doneCount = countIfDone(dayChargeAmountThree, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountFiveType(), this.dayChargeAmountFive, this.dayChargeAmountFiveTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountFiveTotal), this.getDayChargeAmountFiveTotalNum(), this.getDayChargeAmountFiveScore(), this.getDayChargeAmountFiveTitle(), this.getDayChargeAmountFiveUrl()));
        doneCount = countIfDone(dayChargeAmountFive, doneCount);

        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountOneZeroType(), this.dayChargeAmountOneZero, this.dayChargeAmountOneZeroTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountOneZeroTotal), this.getDayChargeAmountOneZeroTotalNum(), this.getDayChargeAmountOneZeroScore(), this.getDayChargeAmountOneZeroTitle(), this.getDayChargeAmountOneZeroUrl()));
        doneCount = countIfDone(dayChargeAmountOneZero, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountTwoZeroType(), this.dayChargeAmountTwoZero, this.dayChargeAmountTwoZeroTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountTwoZeroTotal), this.getDayChargeAmountTwoZeroTotalNum(), this.getDayChargeAmountTwoZeroScore(), this.getDayChargeAmountTwoZeroTitle(), this.getDayChargeAmountTwoZeroUrl()));
        doneCount = countIfDone(dayChargeAmountTwoZero, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_deposit, this.getDayChargeAmountFiveZeroType(), this.dayChargeAmountFiveZero, this.dayChargeAmountFiveZeroTotalFlag, IntParseUtils.formatNum(this.dayChargeAmountFiveZeroTotal), this.getDayChargeAmountFiveZeroTotalNum(), this.getDayChargeAmountFiveZeroScore(), this.getDayChargeAmountFiveZeroTitle(), this.getDayChargeAmountFiveZeroUrl()));
        doneCount = countIfDone(dayChargeAmountFiveZero, doneCount);
        // The three coin rows share the vip_coin icon. Progress comes from consumeCoinTotal,
        // consumeCoinTotalFive and consumeCoinTotalOneZero in turn.
        list.add(new TaskInfoBaseBean(R.mipmap.vip_coin, this.getConsumeCoinType(), this.consumeCoin, this.consumeCoinTotalFlag, IntParseUtils.formatNum(this.consumeCoinTotal), this.getConsumeCoinTotalNum(), this.getConsumeCoinScore(), this.getConsumeCoinTitle(), this.getConsumeCoinUrl()));
        doneCount = countIfDone(consumeCoin, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_coin, this.getConsumeCoinFiveType(), this.consumeCoinFive, this.consumeCoinTotalFiveFlag, IntParseUtils.formatNum(this.consumeCoinTotalFive), this.getConsumeCoinFiveTotalNum(), this.getConsumeCoinFiveScore(), this.getConsumeCoinFiveTitle(), this.getConsumeCoinFiveUrl()));
        doneCount = countIfDone(consumeCoinFive, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_coin, this.getConsumeCoinOneZeroType(), this.consumeCoinOneZero, this.consumeCoinTotalOneZeroFlag, IntParseUtils.formatNum(this.consumeCoinTotalOneZero), this.getConsumeCoinOneZeroTotalNum(), this.getConsumeCoinOneZeroScore(), this.getConsumeCoinOneZeroTitle(), this.getConsumeCoinOneZeroUrl()));
        doneCount = countIfDone(consumeCoinOneZero, doneCount);
        // The three win-score rows share the vip_integral icon, with progress from winScoreTotal,
        // winScoreTotalOneZero and winScoreTotalTwoZero.
        list.add(new TaskInfoBaseBean(R.mipmap.vip_integral, this.getWinScoreType(), this.winScore, this.winScoreTotalFlag, IntParseUtils.formatNum(this.winScoreTotal), this.getWinScoreTotalNum(), this.getWinScoreScore(), this.getWinScoreTitle(), this.getWinScoreUrl()));
        doneCount = countIfDone(winScore, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_integral, this.getWinScoreOneZeroType(), this.winScoreOneZero, this.winScoreTotalOneZeroFlag, IntParseUtils.formatNum(this.winScoreTotalOneZero), this.getWinScoreOneZeroTotalNum(), this.getWinScoreOneZeroScore(), this.getWinScoreOneZeroTitle(), this.getWinScoreOneZeroUrl()));
        doneCount = countIfDone(winScoreOneZero, doneCount);
        list.add(new TaskInfoBaseBean(R.mipmap.vip_integral, this.getWinScoreTwoZeroType(), this.winScoreTwoZero, this.winScoreTotalTwoZeroFlag, IntParseUtils.formatNum(this.winScoreTotalTwoZero), this.getWinScoreTwoZeroTotalNum(), this.getWinScoreTwoZeroScore(), this.getWinScoreTwoZeroTitle(), this.getWinScoreTwoZeroUrl()));
        doneCount = countIfDone(winScoreTwoZero, doneCount);
        // daySign is counted without a row of its own. That makes 26 counted booleans in all, so
        // doneCount ends between 0 and 26.
        doneCount = countIfDone(daySign, doneCount);
        // finish is only ever switched on here, never cleared. A true value already in the field
        // survives even when the count falls short. A count at or past the total is finished.
        // Both sides go through getFinishTotalNum, so an empty finishTotalNum is compared as "22".
        // The same 22 is passed as parseInt's second argument.
        if (IntParseUtils.parseInt(getFinishTotalNum(), 22) - doneCount <= 0) {
            finish = true;
        }
        // Overwritten on every call with the count as decimal text (14 becomes "14"). It is the
        // progress the summary row shows.
        finishNum = String.valueOf(doneCount);
        // The summary row comes last, after finish and finishNum are set, so it reflects the count
        // above. Its target is the same getFinishTotalNum value used in the comparison.
        list.add(new TaskInfoBaseBean(R.mipmap.vip_today, this.getFinishType(), finish, finishFlag, finishNum, getFinishTotalNum(), getFinishScore(), this.getFinishTitle(), this.getFinishUrl()));
    }

    /**
     * Fixed links for the box and devil-team rows, with no field to override them.
     */
    public String getBoxFiveTimeUrl(){
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getDevilTeamThreeUrl(){
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getFirstDevilTeamUrl(){
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * Fixed values for the Two tier row, with no field behind them.
     */
    public String getCharge200Url(){
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getCharge200TotalNum(){
        return "200";
    }

    public String getCharge200Score(){
        return "2000";
    }

    public String getCharge200Title(){
        return "今日充值200";
    }

    public int getCharge200Type(){
        return 17;
    }

    /**
     * Fixed values for the Zero tier row, with no field behind them.
     */
    public String getCharge30Url(){
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getCharge30TotalNum(){
        return "30";
    }

    public String getCharge30Score(){
        return "500";
    }

    public String getCharge30Title(){
        return "今日充值30";
    }

    public int getCharge30Type(){
        return 16;
    }

    /**
     * Summary-row reward falls back to "5000".
     */
    public String getFinishScore() {
        return (TextUtils.isEmpty(finishScore) ? "5000" : finishScore);
    }

    public String getFinishTitle() {
        return (TextUtils.isEmpty(finishTitle) ? "今日任务完成" : finishTitle);
    }

    /**
     * Read both in the finish comparison and as the summary row's target. Its "22" fallback keeps
     * the two in step when finishTotalNum is empty.
     */
    public String getFinishTotalNum() {
        return (TextUtils.isEmpty(finishTotalNum) ? "22" : finishTotalNum);
    }

    /**
     * Summary-row type falls back to 10.
     */
    public int getFinishType() {
        return (finishType == 0 ? 10 : finishType);
    }

    /**
     * Unlike the other URL getters this one has no link to fall back to, so null and "" both come
     * back as "".
     */
    public String getFinishUrl() {
        return (TextUtils.isEmpty(finishUrl) ? "" : finishUrl);
    }

    /**
     * checkFlag(0) true gives the link with page=3, and false gives page=0. getFiveDareUrl,
     * getFirstDareFiveSucUrl and getFirstDareSucUrl make the same choice, each asking the config
     * on every call.
     */
    public String getFirstDareUrl() {
        return App.getConfig().checkFlag(0) ? "ddBox://mall/mall/main?page=3&smPage=0&login=true" : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getFiveDareUrl(){
        return App.getConfig().checkFlag(0) ? "ddBox://mall/mall/main?page=3&smPage=0&login=true" : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * Fixed first-dare values: type 18, target "1", reward "50".
     */
    public String getFirstDareTotalNum() {
        return "1";
    }

    public String getFirstDareScore() {
        return "50";
    }

    public String getFirstDareTitle() {
        return "首次挑战";
    }

    public int getFirstDareType() {
        return 18;
    }

    public String getFirstDareFiveSucUrl() {
        return App.getConfig().checkFlag(0) ? "ddBox://mall/mall/main?page=3&smPage=0&login=true" : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * Fixed values for the five-medal row: type 20, target "5", reward "888".
     */
    public String getFirstDareFiveSucTotalNum() {
        return "5";
    }

    public String getFirstDareFiveSucScore() {
        return "888";
    }

    public String getFirstDareFiveSucTitle() {
        return "获得5个挑战勋章";
    }

    public int getFirstDareFiveSucType() {
        return 20;
    }

    public String getFirstDareSucUrl() {
        return App.getConfig().checkFlag(0) ? "ddBox://mall/mall/main?page=3&smPage=0&login=true" : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * Fixed first-success values: type 19, target "1", reward "100".
     */
    public String getFirstDareSucTotalNum() {
        return "1";
    }

    public String getFirstDareSucScore() {
        return "100";
    }

    public String getFirstDareSucTitle() {
        return "首次挑战成功";
    }

    public int getFirstDareSucType() {
        return 19;
    }

    /**
     * Falls back to the deposit link when dareCardUrl is empty.
     */
    public String getDareCardUrl() {
        return (TextUtils.isEmpty(dareCardUrl) ? "ddBox://mall/mall/gameDeposit?login=true" : dareCardUrl);
    }

    public String getDareCardTotalNum() {
        return (TextUtils.isEmpty(dareCardTotalNum) ? "1" : dareCardTotalNum);
    }

    /**
     * A non-empty dareCardTitle is returned in both branches; dareCard only decides which fallback
     * title is used.
     */
    public String getDareCardTitle() {
        if (dareCard) {
            return (TextUtils.isEmpty(dareCardTitle) ? "免费领取今日挑战卡" : dareCardTitle);
        }
        return (TextUtils.isEmpty(dareCardTitle) ? "达到白银三可免费领取" : dareCardTitle);
    }

    /**
     * Returns "1" when dareCard is set and "0" otherwise; the dare-card row has no count field of
     * its own.
     */
    public String getDareCardNum() {
        return dareCard ? "1" : "0";
    }

    /**
     * Dare-card type falls back to 15.
     */
    public int getDareCardType() {
        return (dareCardType == 0 ? 15 : dareCardType);
    }

    /**
     * Falls back to "3". setData passes this value in the slot where other rows carry the reward.
     */
    public String getDareCardSize() {
        return (TextUtils.isEmpty(dareCardSize) ? "3" : dareCardSize);
    }

}
