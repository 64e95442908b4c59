/*
 * Two interfaces that link the game home screen with its presenter. GameMainView is what the
 * presenter calls to push data, dialogs and navigation to the screen, and Presenter is what the
 * screen calls to start loads and actions. GameMainFragment implements GameMainView and holds a
 * GameMainPresenter through Presenter.
 */
package com.selrivel.mwbox.ui.game.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;

import java.util.List;

public class GameMainContract {

    public interface GameMainView extends BaseView {
        void showVipInfo(VipInfoBean vipInfo);

        /**
         * type is a game id; the fragment applies the list only if type appears among the ids of
         * the current comma-separated game type.
         */
        void showDeviceList(boolean isRefresh, int type, List<DeviceLitBean> beans);

        void showGxList(List<GameGxBean> beans);

        /**
         * isTeenager true stores teenager flag 2 and shows the teenager dialog; false stores flag
         * 1 and continues to the real-name step, where isFirst chooses between loading a continued
         * device and refreshing the welfare icons.
         */
        void showTeenagerCheck(boolean isFirst, boolean isTeenager);

        void showTeamList(List<TeamPublicBean> beans);

        void onGameTypeChanged(String url, int adapterType);

        /**
         * level is compared with bean.gameRankId when the device has a rank name; ordinary users
         * below that rank get a level dialog instead of a game.
         */
        void onDeviceClick(DeviceLitBean bean, int gameP, int quick, int level);

        void openTeam(TeamBean bean);

        void showTeenagerDialog(boolean isTeenager);

        void showRealNameTip(boolean isFirst);

        void showGameLimit(GameLimitationBean limitation);

        void showBanners(List<BannerBean> beans);

        /**
         * A non-null limitation shows the limit dialog; null moves on to the teenager or real-name
         * step according to the stored teenager flag.
         */
        void onLimitResult(boolean isFirst, GameLimitationBean limitation);

        void onLiveClick(LiveInfoBean bean, int type);

        void openLive(LiveInfoBean bean);

        void showSuperBanners(List<BannerBean> beans);

        void showLiveRank(String title, List<LiveRankBean> beans);

        void showBirthday(int flag, NewUserBirthdayBase info);

        void showBannerLists(List<BannerBean> bannerBeans, List<BannerBean> recommendBeans);

        void showScoreCoin(GameScoreCoinBean info);

        /**
         * A null or empty list hides the row.
         */
        void showUserList(List<DeviceUserBean> beans);

        void onDeviceTip(DeviceLitBean bean);

        void onDeviceEnter(DeviceLitBean bean, int type);
    }

    public interface Presenter {

        void joinTeam(int type, String gameType, int teamType, String teamNo);

        void loadPublicTeams();

        void connectDevice(String gameMac, int cardId);

        void loadTeenagerState();

        /**
         * isFree is 1 only for games 1, 9 and 10 entered by state; the fragment passes -1 as
         * rankId except from onDeviceEnter.
         */
        void startGame(int jobCode, int isFree, int rankId, DeviceLitBean bean);

        /**
         * isFirst is true only for the check made when the screen first becomes visible.
         */
        void checkLoginState(boolean isFirst);

        void loadDeviceList(boolean isRefresh, int gameType, List<DeviceLitBean> beans);

        void loadBanners();

        void loadRealNameTip();

        void loadLiveRoom();

        void loadGameSign();

        void loadRecommend();

        void openWebUrl(String url);

        void loadHotUsers();

        void loadLiveDetail();

        /**
         * Called with the current game type; isRefresh is passed through to the device list
         * result.
         */
        void refreshDevices(String gameType, boolean isRefresh);

        /**
         * The fragment calls this from the second refreshData onward, and only when not in simple
         * mode.
         */
        void refreshAll();

        void onTeenagerCheck(boolean isFirst);

        void refreshGxList(List<GameGxBean> beans);

        void loadHotDevice(String mac, int rankId, int cardId);

        void loadAds();

        void loadContinueDevice();

        void loadScoreCoin();

        void loadLiveStatus(int type);

        void getEliteRankList(int gameType, String gameName);

        /**
         * GameMainFragment passes -1 to refresh the welfare icons only (after a tip, a real-name
         * prompt or a closed gift dialog), 0 to refresh them and open a gift dialog, 1 when the
         * new-user icon is tapped and 2 when the birthday icon is tapped.
         */
        void getFirstDeposit(int type);

        void getVipInfo();
    }
}
