/*
 * Drives the main game screen: each public method issues one HTTP call through the inherited
 * request or requestDevices helper with an HttpSubscriber, reshapes the response, and passes the
 * result to the view supplied by BasePresenter. Calls tied to an account hand null to the view at
 * once when App.getConfig() reports no login. Some flows chain requests: connectDevice feeds
 * loadHotDevice, loadLiveRoom feeds loadLiveDetail, and refreshDevices for game type 4 continues
 * into loadDeviceList, with the loader shown by the first request hidden by the last. Several
 * methods change in place the beans they receive or return, so lists passed in by the caller come
 * back changed.
 */
package com.selrivel.mwbox.ui.game.main;

import android.text.TextUtils;

import config.ApiConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameDzRankBase;
import com.selrivel.mwbox.bean.game.GameDzRankBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBaseBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import event.HeadNameEvent;

import org.greenrobot.eventbus.EventBus;

import util.DateUtils;
import util.IntParseUtils;

/**
 * Describe:主页操作
 */
public class GameMainPresenter extends BasePresenter<GameMainContract.GameMainView>
        implements GameMainContract.Presenter {

    /**
     * Reports the active game limitation, or null for none. Null is sent when logged out, when the
     * request fails, when the body is null, or when the end time is not after the server time.
     * init() runs before the comparison, so the times compared are the fields as init leaves them.
     * For example, mEndTime 5000 with sysTime 5000 gives null, because an end equal to the server
     * time counts as expired.
     */
    @Override
    public void checkLoginState(boolean isFirst) {
        if (!App.getConfig().isLogin()) {
            view.onLimitResult(isFirst, null);
            return;
        }
        request(HttpManager.getApi().getLimitationGame(), new HttpSubscriber<GameLimitationBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.onLimitResult(isFirst, null);
            }

            @Override
            public void _onNext(GameLimitationBean value) {
                super._onNext(value);
                if (value != null) {
                    value.init();
                    view.onLimitResult(isFirst, value.mEndTime <= value.sysTime ? null : value);
                    return;
                }
                view.onLimitResult(isFirst, null);
            }
        });
    }

    /**
     * Same expiry rule as checkLoginState, but it feeds showGameLimit and skips the login check.
     * There is no _onError override here, so this method makes no showGameLimit call when the
     * request fails.
     */
    @Override
    public void refreshAll() {
        request(HttpManager.getApi().getLimitationGame(), new HttpSubscriber<GameLimitationBean>() {
            @Override
            public void _onNext(GameLimitationBean value) {
                super._onNext(value);
                if (value != null) {
                    value.init();
                    view.showGameLimit(value.mEndTime <= value.sysTime ? null : value);
                } else {
                    view.showGameLimit(null);
                }
            }
        });
    }

    /**
     * type 1 marks a request the user started, and only then are the loader and the error message
     * shown; other types fail without telling the view. On success onLiveClick is called on both
     * paths: with the live info only when liveStatus is 1, and with null otherwise.
     */
    @Override
    public void loadLiveStatus(int type) {
        request(HttpManager.getApi().getLiveDetail(ApiConstants.LIVE_BASE_URL + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                if (type == 1) {
                    view.hideLoading();
                    view.showError(state);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                if (type == 1) {
                    view.showLoading();
                }
            }

            @Override
            public void _onNext(LiveInfoBaseBean value) {
                super._onNext(value);
                if (type == 1) {
                    view.hideLoading();
                }
                if (value != null && value.liveInfo != null && value.liveInfo.liveStatus == 1) {
                    view.onLiveClick(value.liveInfo, type);
                    return;
                }
                view.onLiveClick(null, type);
            }
        });
    }

    /**
     * Builds one summary bean from the first-deposit list and stores it in mTimeNew. showBirthday
     * is called even when the response is null or its newUser list is null or empty, and in that
     * case mTimeNew is not set here.
     */
    @Override
    public void getFirstDeposit(int type) {
        request(HttpManager.getApi().getNewUserBirthday(0), new HttpSubscriber<NewUserBirthdayBase>() {
            @Override
            public void _onNext(NewUserBirthdayBase value) {
                super._onNext(value);
                if (value != null) {
                    if (value.newUser != null && value.newUser.size() > 0) {
                        // The first entry supplies the images and server times for the whole
                        // summary. mSystemTimeApp and setEndTime both read the device clock on
                        // arrival, which pairs the server times with a local reference.
                        GiftNewUserBean firstDeposit = value.newUser.get(0);
                        GiftNewUserBean summary = new GiftNewUserBean();
                        summary.imageShowUrl = firstDeposit.imageShowUrl;
                        summary.imageUrl = firstDeposit.imageUrl;
                        summary.sysTime = firstDeposit.sysTime;
                        summary.endTime = firstDeposit.endTime;
                        summary.mSystemTimeApp = System.currentTimeMillis();
                        summary.setEndTime(System.currentTimeMillis());
                        // mNewUserDeposit becomes true as soon as any entry has limitFlag false.
                        // For flags true, false, true the loop stops at the second entry. If every
                        // entry is limited, the field keeps the bean's default.
                        for (GiftNewUserBean gift : value.newUser) {
                            if (!gift.limitFlag) {
                                summary.mNewUserDeposit = true;
                                break;
                            }
                        }
                        // chargeList is the same list object as value.newUser, not a copy, so
                        // changes made through either one are seen by both.
                        summary.chargeList = value.newUser;
                        value.mTimeNew = summary;
                    }
                }
                view.showBirthday(type, value);
            }
        });
    }

    /**
     * Shows a blocking loader, then numbers and formats each rank entry in place before
     * showLiveRank receives the list together with gameName. A null or empty list is passed on
     * unchanged.
     */
    @Override
    public void getEliteRankList(int gameType, String gameName) {
        request(HttpManager.getApi().getEliteRankList(gameType, gameName), new HttpSubscriber<List<LiveRankBean>>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(List<LiveRankBean> value) {
                super._onNext(value);
                view.hideLoading();
                if (value != null && value.size() > 0) {
                    for (int i = 0; i < value.size(); i++) {
                        LiveRankBean rankBean = value.get(i);
                        // rankIndex is 1-based, and mNumTip pads it to two digits. Position 0
                        // becomes rankIndex 1 and "01"; position 11 becomes 12 and "12".
                        rankBean.rankIndex = i + 1;
                        rankBean.mNumTip = rankBean.rankIndex < 10 ? "0" + rankBean.rankIndex : String.valueOf(rankBean.rankIndex);
                        // The level icon is looked up by resource name, so grade 5 resolves the
                        // resource named "cp_v5". mLv pads the same way, giving "Lv05" for grade 5
                        // and "Lv12" for grade 12.
                        rankBean.mLvIcon = AppUtils.getResourceId(App.getInstance(), "cp_v" + rankBean.grade);
                        rankBean.mLv = rankBean.grade >= 10 ? "Lv" + rankBean.grade : "Lv0" + rankBean.grade;
                        // score is replaced in place by its formatted text, and the unformatted
                        // value is not kept on the bean.
                        rankBean.score = IntParseUtils.formatNumber(rankBean.score);
                    }
                }
                view.showLiveRank(gameName, value);
            }
        });
    }

    /**
     * There is no _onStart here, so this request shows no loader of its own and hides the one
     * connectDevice showed. The flag sent with the mac is 1 when isTypeOne is set and 2 otherwise.
     * On success cardId is copied onto the device bean as cardIdOther before onDeviceEnter. A null
     * body hides the loader without calling onDeviceEnter.
     */
    @Override
    public void loadHotDevice(String mac, int rankId, int cardId) {
        request(HttpManager.getApi().getUserHotDevice(ApiConstants.GAME_BASE_URL + "game/user/v1/hot/play/mac", mac, App.getConfig().isTypeOne ? 1 : 2), new HttpSubscriber<DeviceLitBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onNext(DeviceLitBean value) {
                super._onNext(value);
                view.hideLoading();
                if (value != null) {
                    value.cardIdOther = cardId;
                    view.onDeviceEnter(value, rankId);
                }
            }
        });
    }

    /**
     * rankId -1 means the caller has no rank yet. In that case the score endpoint is called with
     * the mac from bean.startGameMac(jobCode), and the rankId from that response goes to
     * onDeviceClick. Any other rankId skips the request and calls onDeviceClick at once.
     */
    @Override
    public void startGame(int jobCode, int isFree, int rankId, DeviceLitBean bean) {
        if (rankId == -1) {
            // Unlike connectDevice, the type flag here is 1 when either isTypeOne or
            // isForceTypeOne() is true, and 2 only when both are false.
            request(HttpManager.getApi().getGameScoreStart(ApiConstants.GAME_BASE_URL + "game/user/v2/score", bean.startGameMac(jobCode), App.getConfig().isTypeOne || App.getConfig().isForceTypeOne() ? 1 : 2), new HttpSubscriber<GameScoreCoinBean>() {
                @Override
                public void _onError(String state, int stateCode) {
                    super._onError(state, stateCode);
                    view.hideLoading();
                    view.showError(state);
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    view.showLoading();
                }

                @Override
                public void _onNext(GameScoreCoinBean value) {
                    super._onNext(value);
                    // initScoreCoinBean and setSpLevel run on the response before its rankId is
                    // read and passed on.
                    value.initScoreCoinBean();
                    value.setSpLevel();
                    view.hideLoading();
                    view.onDeviceClick(bean, jobCode, isFree, value.rankId);
                }
            });
            return;
        }
        view.onDeviceClick(bean, jobCode, isFree, rankId);
    }

    /**
     * Fetches VIP data when logged in. When the returned grade differs from
     * App.getConfig().vipGrade, a HeadNameEvent carrying code 4, the level icon id and the level
     * label is posted on the default EventBus. showVipInfo receives the response even when it is
     * null.
     */
    @Override
    public void getVipInfo() {
        if (!App.getConfig().isLogin()) {
            view.showVipInfo(null);
            return;
        }
        request(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
            @Override
            public void _onNext(VipInfoBean value) {
                super._onNext(value);
                if (value != null) {
                    boolean showLevel = false;
                    // showLevel must be computed before saveLevelData, which runs next; computing
                    // it afterwards would compare against whatever that call stores. An empty
                    // grade never triggers the event.
                    if (!TextUtils.isEmpty(value.grade) && !TextUtils.equals(value.grade, App.getConfig().vipGrade)) {
                        showLevel = true;
                    }
                    value.saveLevelData();
                    if (showLevel) {
                        int lvIcon = AppUtils.getResourceId(App.getInstance(), "cp_v" + value.grade);
                        // The label pads by parsed value: "7" gives "Lv07" and "15" gives "Lv15".
                        // A grade that does not parse counts as 0 and gets the "Lv0" prefix.
                        String lv = IntParseUtils.parseInt(value.grade, 0) >= 10 ? "Lv" + value.grade : "Lv0" + value.grade;
                        EventBus.getDefault().post(new HeadNameEvent(4, lvIcon, lv));
                    }
                }
                view.showVipInfo(value);
            }
        });
    }

    /**
     * Requests rank lists for every device group in one call and attaches them to the beans of
     * deviceList in place. The list is shown whether the call fails or succeeds, so a failure only
     * means the devices appear without fresh rank lists.
     */
    @Override
    public void loadDeviceList(boolean refresh, int gameType, List<DeviceLitBean> deviceList) {
        // roomGroup values are joined with commas and no trailing separator, so groups 101 and 102
        // become "101,102". An empty deviceList sends an empty string.
        StringBuilder builder = new StringBuilder();
        for (DeviceLitBean deviceLitBean : deviceList) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(deviceLitBean.roomGroup);
        }
        request(HttpManager.getApi().getDzRank(builder.toString(), 7), new HttpSubscriber<List<GameDzRankBase>>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                // On failure the beans keep whatever rank lists they held from earlier loads.
                view.showDeviceList(refresh, gameType, deviceList);
            }

            @Override
            public void _onNext(List<GameDzRankBase> value) {
                super._onNext(value);
                if (value != null && value.size() > 0) {
                    // Each bean's rank list is replaced by the lookup result, so a group absent
                    // from the response ends up with null even if it had a list before. When the
                    // response is null or empty, the beans keep their earlier lists.
                    for (DeviceLitBean deviceLitBean : deviceList) {
                        deviceLitBean.mDzRankList = findDzRankList(String.valueOf(deviceLitBean.roomGroup), value);
                    }
                }
                view.showDeviceList(refresh, gameType, deviceList);
            }
        });
    }

    /**
     * Matches the decimal text of a roomGroup against gameRoom and returns the list of the first
     * matching entry, or null when none match. Duplicate gameRoom entries after the first are
     * never read.
     */
    private List<GameDzRankBean> findDzRankList(String code, List<GameDzRankBase> gameDzRankList) {
        for (GameDzRankBase bean : gameDzRankList) {
            if (TextUtils.equals(code, bean.gameRoom)) {
                return bean.rankList;
            }
        }
        return null;
    }

    /**
     * An empty gameCode shows a null list with type 0 and makes no request. Otherwise the device
     * list is fetched through requestDevices, and the game type of the first device decides how
     * the list is shaped. Failures also show a null list with type 0.
     */
    @Override
    public void refreshDevices(String gameCode, boolean refresh) {
        if (TextUtils.isEmpty(gameCode)) {
            view.showDeviceList(refresh, 0, null);
            return;
        }
        requestDevices(HttpManager.getApi().getDevices(ApiConstants.GAME_BASE_URL + "game/user/v2/mac/list", gameCode,
                App.getConfig().isTypeOne ? 1 : 2, 0), new HttpSubscriber<List<DeviceLitBean>>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.showDeviceList(refresh, 0, null);
            }

            @Override
            public void _onNext(List<DeviceLitBean> value) {
                super._onNext(value);
                int gameType = 0;
                //列表不为空时取第一项的游戏类型
                if (value != null && value.size() > 0) {
                    // gameType stays 0 for a null or empty list. So the grouped branch below is
                    // entered only with a non-empty list, and splicedDeviceList never receives
                    // null from here.
                    gameType = value.get(0).gameType;
                }
                // These ten types are grouped by roomGroup. Type 4 also fetches rank lists through
                // loadDeviceList, which is skipped when grouping yields nothing. Every other type,
                // including 0 and 2, is handled device by device below.
                if (gameType == 1 || gameType == 9 || gameType == 10 || gameType == 5 || gameType == 3 || gameType == 8
                        || gameType == 11 || gameType == 4 || gameType == 6 || gameType == 7) {
                    if (gameType == 4) {
                        List<DeviceLitBean> list = splicedDeviceList(refresh, value);
                        if (list.size() == 0) {
                            view.showDeviceList(refresh, gameType, list);
                        } else {
                            loadDeviceList(refresh, gameType, list);
                        }
                    } else {
                        view.showDeviceList(refresh, gameType, splicedDeviceList(refresh, value));
                    }
                    return;
                }
                //处理数据
                if (value != null && value.size() > 0) {
                    // Each device is prepared on its own. setNpRoom and setPlayRoom run before
                    // inRoom is read, and on a refresh false is passed to setIdleSort, where the
                    // grouped path passes true.
                    for (DeviceLitBean bean : value) {
                        bean.setNpRoom();
                        bean.setPlayRoom();
                        if (refresh) {
                            bean.setIdleSort(false);
                        }
                        //如果进入的人数与总玩家数量都不为空
                        if (!TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                            // When both counts are present, they are combined through
                            // IntParseUtils.add with 0 as the fallback. When only mTotalPlayNum is
                            // present, it becomes inRoom. When mTotalPlayNum is empty, inRoom is
                            // left as it is.
                            bean.inRoom = IntParseUtils.add(bean.inRoom, bean.mTotalPlayNum, 0);
                        } else if (TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                            bean.inRoom = bean.mTotalPlayNum;
                        }
                    }
                    // Sorts by sort in descending order, so a device with sort 9 comes before one
                    // with sort 3. Collections.sort is stable, so devices with equal sort values
                    // keep the server's order.
                    Collections.sort(value, new Comparator<DeviceLitBean>() {
                        @Override
                        public int compare(DeviceLitBean o1, DeviceLitBean o2) {
                            return o2.sort - o1.sort;
                        }
                    });
                }
                view.showDeviceList(refresh, gameType, value);
            }
        });
    }

    /**
     * 将设备进行归类 把同一属于同一台的归类
     */
    private List<DeviceLitBean> splicedDeviceList(boolean refresh, List<DeviceLitBean> value) {
        // Groups devices that share a roomGroup into one entry. The first device seen for a group
        // becomes that group's entry and is spliced with itself, and each later device of that
        // group is spliced into it. For groups 7, 8, 7 the result has two entries, and the first 7
        // holds both devices of group 7. The returned list is new, but its entries are the same
        // bean objects as the input.
        List<DeviceLitBean> deviceData = new ArrayList<>();
        for (DeviceLitBean bean : value) {
            //未有数据时则增加进去
            if (deviceData.size() == 0) {
                bean.setSpliceData(bean);
                deviceData.add(bean);
                continue;
            }
            //有数据时则与每项进行比较
            int index = -1;
            // A linear search by roomGroup, so n devices cost up to n times the number of groups
            // in comparisons.
            for (int i = 0; i < deviceData.size(); i++) {
                if (bean.roomGroup == deviceData.get(i).roomGroup) {
                    index = i;
                    break;
                }
            }
            //没有在list中找到 是新的则添加到列表中
            if (index == -1) {
                bean.setSpliceData(bean);
                deviceData.add(bean);
                continue;
            }
            //找到时则拼接到已有项
            deviceData.get(index).setSpliceData(bean);
        }
        // Room counts and idle sort are set only on the group entries, after all splicing, so
        // these steps run once per group rather than once per device.
        for (DeviceLitBean bean : deviceData) {
            bean.setNpRoom();
            bean.setPlayRoom();
            if (refresh) {
                bean.setIdleSort(true);
            }
            //如果进入的人数与总玩家数量都不为空
            if (!TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                bean.inRoom = IntParseUtils.add(bean.inRoom, bean.mTotalPlayNum, 0);
            } else if (TextUtils.isEmpty(bean.inRoom) && !TextUtils.isEmpty(bean.mTotalPlayNum)) {
                bean.inRoom = bean.mTotalPlayNum;
            }
        }
        // Same stable descending sort as the per-device path. Groups keep their first-seen order
        // when their sort values tie.
        Collections.sort(deviceData, new Comparator<DeviceLitBean>() {
            @Override
            public int compare(DeviceLitBean o1, DeviceLitBean o2) {
                return o2.sort - o1.sort;
            }
        });
        return deviceData;
    }

    /**
     * The type flag here depends only on isTypeOne, not on isForceTypeOne as in startGame. A
     * failure hides the loader and shows the error without calling loadHotDevice.
     */
    @Override
    public void connectDevice(String gameMac, int cardId) {
        request(HttpManager.getApi().getGameScoreStart(ApiConstants.GAME_BASE_URL + "game/user/v2/score", gameMac, App.getConfig().isTypeOne ? 1 : 2), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean value) {
                super._onNext(value);
                // value is used without a null check, unlike in loadScoreCoin.
                value.setSpLevel();
                // Entering the device is chained through loadHotDevice with the rank from the score
                // response. The loading shown here is hidden in that request's callbacks.
                loadHotDevice(gameMac, value.rankId, cardId);
            }
        });
    }

    /**
     * Shows a loader while querying real-name status with the argument "0", then passes the
     * Boolean, which may be null, straight to showRealNameTip.
     */
    @Override
    public void loadRealNameTip() {
        request(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean value) {
                super._onNext(value);
                view.hideLoading();
                view.showRealNameTip(value);
            }
        });
    }

    /**
     * Loads in the background with no loader and no error handling in this class. The view hears
     * only about successful responses, including a null list.
     */
    @Override
    public void loadPublicTeams() {
        request(HttpManager.getApi().getTeamPublicList(ApiConstants.GAME_BASE_URL + "game/user/v1/public/team"), new HttpSubscriber<List<TeamPublicBean>>() {
            @Override
            public void _onNext(List<TeamPublicBean> value) {
                super._onNext(value);
                view.showTeamList(value);
            }
        });
    }

    /**
     * Shows a loader while joining. A successful call with a null body is treated as a failure and
     * shows a fixed message instead of opening a team.
     */
    @Override
    public void joinTeam(int type, String gameType, int teamType, String teamNo) {
        request(HttpManager.getApi().joinTeam(ApiConstants.GAME_BASE_URL + "game/user/v1/join/team", gameType, teamType, teamNo), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(TeamBean value) {
                super._onNext(value);
                view.hideLoading();
                if (value == null) {
                    view.showError("加入队伍失败");
                    return;
                }
                view.openTeam(value);
            }
        });
    }

    /**
     * The banner request carries 1 when isTypeOne is set and 2 otherwise. The list goes to
     * showSuperBanners unchanged, and failures are not reported to the view.
     */
    @Override
    public void loadRecommend() {
        request(HttpManager.getApi().getShBanner(App.getConfig().isTypeOne ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> value) {
                super._onNext(value);
                view.showSuperBanners(value);
            }
        });
    }

    /**
     * Asks for the super-card status, then calls onGameTypeChanged with the url and 1 for true, or
     * 0 for false or null. The url itself is not sent with the request.
     */
    @Override
    public void openWebUrl(String url) {
        request(HttpManager.getApi().getWhetherSuperCard(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean value) {
                super._onNext(value);
                view.hideLoading();
                view.onGameTypeChanged(url, value != null && value ? 1 : 0);
            }
        });
    }

    /**
     * Quiet variant of loadTeenagerState: no loader, no error report, and a null body counts as
     * false. isFirst is echoed back to showTeenagerCheck.
     */
    @Override
    public void onTeenagerCheck(boolean isFirst) {
        request(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onNext(Boolean value) {
                super._onNext(value);
                view.showTeenagerCheck(isFirst, value != null && value);
            }
        });
    }

    /**
     * Variant started by the user: it shows a loader, reports errors, and passes false to
     * showTeenagerDialog for a null body.
     */
    @Override
    public void loadTeenagerState() {
        request(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean value) {
                super._onNext(value);
                view.hideLoading();
                view.showTeenagerDialog(value != null && value);
            }
        });
    }

    /**
     * Being logged out, a failed request and a null body all lead to showScoreCoin(null). Unlike
     * startGame, this path calls initScoreCoinBean(true) before setSpLevel.
     */
    @Override
    public void loadScoreCoin() {
        if (!App.getConfig().isLogin()) {
            view.showScoreCoin(null);
            return;
        }
        request(HttpManager.getApi().getGameScore(ApiConstants.GAME_BASE_URL + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.showScoreCoin(null);
            }

            @Override
            public void _onNext(GameScoreCoinBean value) {
                super._onNext(value);
                if (value != null) {
                    value.initScoreCoinBean(true);
                    value.setSpLevel();
                    view.showScoreCoin(value);
                    return;
                }
                view.showScoreCoin(null);
            }
        });
    }

    /**
     * Loads recently active players, optionally keeping only the configured game types. It
     * normalizes praise counts, attaches head wear from App.getConfig() by userId, and then
     * shuffles lists longer than two so their order varies between loads. Lists of one or two keep
     * the server order.
     */
    @Override
    public void loadHotUsers() {
        request(HttpManager.getApi().getGameUserHot(ApiConstants.GAME_BASE_URL + "game/user/v1/hot/play/list"), new HttpSubscriber<List<DeviceUserBean>>() {
            @Override
            public void _onNext(List<DeviceUserBean> value) {
                super._onNext(value);
                if (value != null && value.size() > 0) {
                    if (!TextUtils.isEmpty(App.getConfig().gameTypeFilter)) {
                        Iterator<DeviceUserBean> iterator = value.iterator();
                        while (iterator.hasNext()) {
                            DeviceUserBean deviceUserBean = iterator.next();
                            // gameTypeFilter is matched as text against the type between commas.
                            // For example, filter "1,4," keeps type 4 and drops types 2 and 11.
                            if (!("," + App.getConfig().gameTypeFilter).contains("," + deviceUserBean.gameType + ",")) {
                                // Removing through the iterator keeps the loop valid; removing
                                // from value directly inside this loop would throw
                                // ConcurrentModificationException on the next step. Users removed
                                // here skip the normalization below.
                                iterator.remove();
                                continue;
                            }
                            // An empty praise count becomes "0", and a count that
                            // IntParseUtils.greaterThan reports as above "999" is replaced by
                            // "999+" for display.
                            if (TextUtils.isEmpty(deviceUserBean.praiseNum)) {
                                deviceUserBean.praiseNum = "0";
                            } else if (IntParseUtils.greaterThan(deviceUserBean.praiseNum, "999")) {
                                deviceUserBean.praiseNum = "999+";
                            }
                            deviceUserBean.mHeadWear = App.getConfig().getHeadWear(deviceUserBean.userId);
                        }
                    } else {
                        // Without a filter, every user is kept and normalized the same way.
                        // Setting head wear first does not change the result, since it touches a
                        // different field.
                        for (DeviceUserBean deviceUserBean : value) {
                            deviceUserBean.mHeadWear = App.getConfig().getHeadWear(deviceUserBean.userId);
                            if (TextUtils.isEmpty(deviceUserBean.praiseNum)) {
                                deviceUserBean.praiseNum = "0";
                            } else if (IntParseUtils.greaterThan(deviceUserBean.praiseNum, "999")) {
                                deviceUserBean.praiseNum = "999+";
                            }
                        }
                    }
                    if (value.size() > 2) {
                        Collections.shuffle(value);
                    }
                }
                view.showUserList(value);
            }
        });
    }

    /**
     * Offers to resume a device only when the response has a non-empty gameMac. Errors and empty
     * responses both lead to onDeviceTip(null).
     */
    @Override
    public void loadContinueDevice() {
        request(HttpManager.getApi().gameKp(ApiConstants.GAME_BASE_URL + "game/user/v1/mac/continue"), new HttpSubscriber<DeviceLitBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.onDeviceTip(null);
            }

            @Override
            public void _onNext(DeviceLitBean value) {
                super._onNext(value);
                if (value != null && !TextUtils.isEmpty(value.gameMac)) {
                    view.onDeviceTip(value);
                } else {
                    view.onDeviceTip(null);
                }
            }
        });
    }

    /**
     * On failure the error is shown and loadLiveDetail is never called.
     */
    @Override
    public void loadLiveRoom() {
        request(HttpManager.getApi().getGameScore(ApiConstants.GAME_BASE_URL + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean value) {
                super._onNext(value);
                // Success goes on to loadLiveDetail(), whose callbacks hide the loading shown here.
                value.setSpLevel();
                loadLiveDetail();
            }
        });
    }

    @Override
    public void loadLiveDetail() {
        // loadLiveDetail can also be called directly, and then no loader is shown first.
        // hideLoading still runs on every path of this request.
        request(HttpManager.getApi().getLiveDetail(ApiConstants.LIVE_BASE_URL + "live/user/v2/live/list"), new HttpSubscriber<LiveInfoBaseBean>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onNext(LiveInfoBaseBean value) {
                super._onNext(value);
                view.hideLoading();
                // The live room opens only when liveStatus is 1, after setLiveData prepares the
                // info. Any other status, a null body or a missing liveInfo shows the live_empty
                // toast instead.
                if (value != null && value.liveInfo != null && value.liveInfo.liveStatus == 1) {
                    value.setLiveData();
                    view.openLive(value.liveInfo);
                    return;
                }
                view.showToast(R.string.live_empty);
            }
        });
    }

    @Override
    public void loadAds() {
        // Position 8 feeds two lists at once: showType 0 goes to banners only, 1 goes to ads only,
        // and any other value, such as 2, goes to both. showBannerLists always receives two
        // non-null lists, which are empty when the response is null or empty.
        request(HttpManager.getApi().getBanner(8, App.getConfig().isTypeOne ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> value) {
                super._onNext(value);
                List<BannerBean> adsList = new ArrayList<>();
                List<BannerBean> bannerList = new ArrayList<>();
                if (value != null && value.size() > 0) {
                    // One clock reading is shared by every banner, so each banner's mSystemTime
                    // and setBannerTime use the same instant. Banners that lack either time string
                    // keep their time fields unset.
                    long time = System.currentTimeMillis();
                    for (BannerBean bannerBean : value) {
                        if (!TextUtils.isEmpty(bannerBean.currentTime) && !TextUtils.isEmpty(bannerBean.endTime)) {
                            bannerBean.mCurrentTime = DateUtils.parseTime(bannerBean.currentTime, "yyyy-MM-dd HH:mm:ss");
                            bannerBean.mEndTime = DateUtils.parseTime(bannerBean.endTime, "yyyy-MM-dd HH:mm:ss");
                            bannerBean.mSystemTime = time;
                            bannerBean.setBannerTime(time);
                        }
                        if (bannerBean.showType == 0) {
                            bannerList.add(bannerBean);
                        } else if (bannerBean.showType == 1) {
                            adsList.add(bannerBean);
                        } else {
                            bannerList.add(bannerBean);
                            adsList.add(bannerBean);
                        }
                    }
                }
                view.showBannerLists(adsList, bannerList);
            }
        });
    }

    @Override
    public void loadBanners() {
        // Position 9 banners are passed to showBanners unchanged, and failures are not reported to
        // the view.
        request(HttpManager.getApi().getBanner(9, App.getConfig().isTypeOne ? 1 : 2), new HttpSubscriber<List<BannerBean>>() {
            @Override
            public void _onNext(List<BannerBean> value) {
                super._onNext(value);
                view.showBanners(value);
            }
        });
    }

    /**
     * On success the returned text is also passed to showError, so the same display shows both the
     * sign result and any failure.
     */
    @Override
    public void loadGameSign() {
        request(HttpManager.getApi().getGameSign(ApiConstants.GAME_BASE_URL + "game/user/v1/user/sign"), new HttpSubscriber<String>() {
            @Override
            public void _onError(String state, int stateCode) {
                super._onError(state, stateCode);
                view.hideLoading();
                view.showError(state);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(String value) {
                super._onNext(value);
                view.hideLoading();
                view.showError(value);
            }
        });
    }

    /**
     * Copies mAnim from matching entries of the previous gxList onto the new list. When gxList is
     * null or empty, each mAnim keeps its parsed value. A null or empty response means showGxList
     * is not called.
     */
    @Override
    public void refreshGxList(final List<GameGxBean> gxList) {
        request(HttpManager.getApi().getGxGame(), new HttpSubscriber<List<GameGxBean>>() {
            @Override
            public void _onNext(List<GameGxBean> value) {
                super._onNext(value);
                if (value != null && value.size() > 0) {
                    if (gxList != null && gxList.size() > 0) {
                        for (GameGxBean bean : value) {
                            bean.mAnim = isGxAnimatedIn(bean, gxList);
                        }
                    }
                    view.showGxList(value);
                }
            }
        });
    }

    /**
     * 判断当前的数据是否播放过
     *
     * @return 是否播放过
     */
    private boolean isGxAnimatedIn(GameGxBean bean, List<GameGxBean> gxList) {
        // An entry missing any of the four key fields never matches, so it is treated as not yet
        // played. A match needs userId, gameType, createTime and goldName all equal, and the mAnim
        // of the first match is returned.
        if (TextUtils.isEmpty(bean.userId) || TextUtils.isEmpty(bean.gameType)
                || TextUtils.isEmpty(bean.createTime) || TextUtils.isEmpty(bean.goldName)) {
            return false;
        }
        for (GameGxBean gxBean : gxList) {
            if (TextUtils.equals(bean.userId, gxBean.userId) && TextUtils.equals(bean.gameType, gxBean.gameType)
                    && TextUtils.equals(bean.createTime, gxBean.createTime) && TextUtils.equals(bean.goldName, gxBean.goldName)) {
                return gxBean.mAnim;
            }
        }
        return false;
    }
}
