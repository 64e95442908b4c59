/*
 * The game home screen, built as a single shared fragment. Its first visible pass registers for
 * EventBus events, wires the banner and refresh listeners and, if the user is logged in, starts
 * the login check. Each later visible pass or pull-down calls refreshData, which requests the
 * device list for the current game type. The first device list delivered also triggers
 * refreshHome, so banners, coins, VIP and live data load only after the game list has arrived.
 * Device taps pass through rank, deposit and availability checks in enterGame before the presenter
 * starts a game, and the login result is routed through the limit, teenager, real-name and welfare
 * dialogs.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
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
import com.selrivel.mwbox.dialog.game.rz.RealNameDialog;
import com.selrivel.mwbox.dialog.game.rz.TeenagerDialog;
import com.selrivel.mwbox.dialog.game.tip.GameTipDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.live.detail.LiveNewActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import event.HeadNameEvent;
import event.LoginEvent;

import popup.LevelRateDialog;
import popup.NoticeDialog;

import ranking.LiveRankDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ActivityRouter;
import util.ImageLoader;
import util.PrefsUtils;

public class GameMainFragment extends GameBaseMainFragment<GameMainPresenter>
        implements GameMainContract.GameMainView, OnRefreshListener, BannerFlingAdapter.OnClickBannerListener,
        BannerFlingAdapter.OnShowPicBannerListener, BannerViewPager.OnPageClickListener {

    /**
     * Holds the one fragment created by getInstance; later getInstance calls return this same
     * object.
     */
    public static GameMainFragment instance;

    /**
     * Double-checked creation: the unlocked test skips the lock once the fragment exists, and the
     * locked test stops two threads that both saw null from creating two fragments.
     */
    public static GameMainFragment getInstance() {
        if (instance == null) {
            synchronized (GameMainFragment.class) {
                if (instance == null) {
                    instance = new GameMainFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initPresenter() {
        presenter = new GameMainPresenter();
        // Attaching here lets the presenter call the GameMainView methods of this fragment.
        presenter.attachView(this);
    }

    @Override
    public void showVipInfo(VipInfoBean info) {
        // With no VIP data the level icon is cleared with resource 0 and the name shows "--".
        if (info == null) {
            ivLevel.setImageResource(0);
            tvLevel.showText("--");
        } else {
            ImageLoader.loadImage(ivLevel, info.rankUrl, R.mipmap.vip_level, R.mipmap.vip_level);
            tvLevel.showText(info.rankName);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first in case this method runs again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        bannerAdapter.setOnShowPicBannerListener(this);
        bannerAdapter.setOnClickBannerListener(this);
        bannerViewPager.setOnPageClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        updateUserInfo();
        // Guests skip the login check; a LoginEvent triggers it later.
        if (App.getConfig().isLogin()) {
            // 刷新登录后信息
            loginAndRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onFirstVisible. The player is released and set to null so
        // later code finds no player.
        EventBus.getDefault().unregister(this);
        if (aliPlayer != null) {
            aliPlayer.release();
            aliPlayer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(HeadNameEvent messageEvent) {
        // Event type 3 reloads the head wear, type 4 shows the grade row with the event's text and
        // image, and any other type reloads the user info.
        if (messageEvent.type == 3) {
            updateHeadWear();
        } else if (messageEvent.type == 4) {
            // 展示
            llGrade.setVisibility(View.VISIBLE);
            tvGrade.showText(messageEvent.text);
            ImageLoader.loadResource(ivGrade, messageEvent.image);
        } else {
            updateUserInfo();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The marquee and live preview exist only outside simple mode, so they are started and
        // stopped only there.
        if (!isSimpleMode) {
            tvMarquee.setMarqueeEnable(true);
        }
        refreshData(true);
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (!isSimpleMode) {
            tvMarquee.setMarqueeEnable(false);
            // 停止直播
            stopLive(true);
        }
        // Animations and banner loops stop while the screen is hidden; onFragmentVisible restarts
        // the data through refreshData.
        userAdapter.stopGifs();
        bannerViewPager.stopLoop();
        banner.stopAutoPlay();
        flyGxView.stopFly();
        refreshDzAdapter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        refreshData(true);
        refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent messageEvent) {
        // 登录成功后刷新页面
        if (messageEvent.type == 1) {
            loginAndRefresh(false);
        } else {
            checkLogin();
        }
        updateUserInfo();
    }

    /**
     * Only the first check can show the login notice, and only to users who are neither admin nor
     * white-listed; those users see the notice instead of checkLoginState. For example, a first
     * call with a notice set from an admin goes straight to presenter.checkLoginState(true).
     */
    public void loginAndRefresh(boolean isFirst) {
        if (isFirst && !TextUtils.isEmpty(App.getConfig().loginNotice)) {
            if (!App.getConfig().isAdmin && !App.getConfig().isWhiteUser()) {
                new NoticeDialog(activity).showDialog(App.getConfig().loginNotice);
            } else {
                presenter.checkLoginState(isFirst);
            }
        } else {
            presenter.checkLoginState(isFirst);
        }
    }

    /**
     * While the panel is shown, the first call only sets refreshedOnce, so presenter.refreshAll() runs
     * from the second call on.
     */
    @Override
    public void refreshData(boolean refresh) {
        if (!isSimpleMode) {
            if (refreshedOnce) {
                presenter.refreshAll();
            }
            refreshedOnce = true;
        }
        // Both branches request the device list. Home data is reloaded here only once a list has
        // already arrived; before that, refreshDeviceList runs refreshHome when the first list is
        // delivered, so it is not loaded twice.
        if (isZwwListLoaded()) {
            refreshGameList(false);
            refreshHome();
        } else {
            refreshGameList(false);
        }
    }

    /**
     * Every mode loads score coins, ads, banners, VIP info and recommendations. Full mode also
     * loads hot users, the contribution list (passing what the flying view already holds) and live
     * status type 0.
     */
    private void refreshHome() {
        presenter.loadScoreCoin();
        presenter.loadAds();
        presenter.loadBanners();
        presenter.getVipInfo();
        presenter.loadRecommend();
        if (!isSimpleMode) {
            presenter.loadHotUsers();
            presenter.refreshGxList(flyGxView.getGxList());
            // 直播讯息
            openLiveWithType(0);
        }
    }

    @Override
    public void showDeviceList(boolean isRefresh, int type, List<DeviceLitBean> beans) {
        // runOnUiThread lets the presenter call from any thread. If the fragment has no activity,
        // the list is dropped.
        if (activity != null) {
            activity.runOnUiThread(() -> handleDeviceList(isRefresh, type, beans));
        }
    }

    @Override
    public void showGxList(List<GameGxBean> beans) {
        flyGxView.addGxList(beans);
    }

    @Override
    public void showTeenagerCheck(boolean isFirst, boolean isTeenager) {
        // Teenager flag values: 2 means teenager mode is on, 1 means it is off, and 0 (the default
        // read in onLimitResult) means it has not been checked yet.
        if (isTeenager) {
            // 开启防沉迷
            PrefsUtils.putInt("user_key_teenagers", 2);
            new TeenagerDialog(activity).showDialog(true);
            return;
        }
        PrefsUtils.putInt("user_key_teenagers", 1);
        // 非防沉迷模式
        checkRealName(isFirst);
    }

    @Override
    public void showTeamList(List<TeamPublicBean> beans) {
        teamListView.setData(beans);
        // The team list data is always updated, but it is made visible only when the game type is
        // exactly "1".
        if (TextUtils.equals("1", getGameType())) {
            setTeamListVisible(true);
        }
    }

    @Override
    public void onGameTypeChanged(String url, int adapterType) {
        // 点击不同类型
        App.getConfig().adapterType = adapterType;
        // adapterType is stored in the app config before branching. Type 1 opens the mall page,
        // and any other value opens the deposit dialog with argument 5.
        if (adapterType == 1) {
            // 活动界面
            openMallPage(false, url);
        } else {
            getDepositDialog().showDialog(5);
        }
    }

    @Override
    public void onDeviceClick(DeviceLitBean bean, int gameP, int quick, int level) {
        // Clicks that arrive while the fragment is hidden are ignored.
        if (isHidden()) {
            return;
        }
        // The rank check applies only to devices that have a rank name. For example, a user at
        // level 2 tapping a device with gameRankId 3 and levelRatio "+1.5" sees the level dialog
        // with "1.5". An empty ratio shows "1". Admins and white-listed users skip the dialog.
        if (!TextUtils.isEmpty(bean.gameRankName)) {
            if (level < bean.gameRankId && !App.getConfig().isAdmin && !App.getConfig().isWhiteUser()) {
                // 等级不足
                new LevelRateDialog(activity)
                        .showDialog(bean.mLevelRoom, bean.gameRankName,
                                !TextUtils.isEmpty(bean.levelRatio) ? bean.levelRatio.replace("+", "") : "1");
            } else {
                startQuickGame(bean, gameP, quick);
            }
        } else {
            startQuickGame(bean, gameP, quick);
        }
    }

    /** Quick entry to a device chosen in the live room (GameLiveActivity). */
    public void openDevice(DeviceLitBean bean, int gameP, int quick) {
        // Unlike onDeviceClick, this skips the hidden and rank checks.
        startQuickGame(bean, gameP, quick);
    }

    @Override
    public void showBanners(List<BannerBean> beans) {
        gameTabAdapter.notifyDataChangedEm(true, beans);
    }

    @Override
    public void openTeam(TeamBean bean) {
        Intent intent = new Intent(activity, TeamActivity.class);
        // The extras match those used by onTeamJoin to open the team page.
        intent.putExtra("type", 1);
        intent.putExtra("gameType", bean.gameType);
        startActivity(intent);
    }

    @Override
    public void showTeenagerDialog(boolean isOpen) {
        // Stores the same flag values as showTeenagerCheck, so later limit results follow the
        // chosen mode.
        PrefsUtils.putInt("user_key_teenagers", isOpen ? 2 : 1);
        new TeenagerDialog(activity).showDialog(isOpen);
    }

    @Override
    public void showRealNameTip(boolean isFirst) {
        // No dialog is shown over a hidden fragment or a finishing activity.
        if (!isHidden() && !isActivityFinishing()) {
            new RealNameDialog(activity, true, true).showDialog(isFirst);
        }
    }

    @Override
    public void showGameLimit(GameLimitationBean bean) {
        // A null bean closes any open limit dialog.
        if (bean == null) {
            dismissLimitationDialog();
        } else {
            showLimitationDialog(bean);
        }
    }

    private void handleDeviceList(boolean isRefresh, int type, List<DeviceLitBean> beans) {
        refreshDeviceList(isRefresh, type, beans);
    }

    public void refreshDeviceList(boolean isRefresh, int type, List<DeviceLitBean> beans) {
        // The first delivered list marks the list as loaded and loads the home data; refreshData
        // relies on this flag to decide whether to call refreshHome itself.
        if (!isZwwListLoaded()) {
            markZwwListLoaded();
            refreshHome();
        }
        String gameType = getGameType();
        // Type 0, an empty game type, or a type that is not one of the current game type's ids
        // leaves every list unchanged.
        if (type == 0 || TextUtils.isEmpty(gameType) || !("," + gameType + ",").contains("," + type + ",")) {
            return;
        }
        // Ids map to adapters as follows: 1, 9 and 10 go to mgc (1 also loads public teams); 2
        // goes to zww; 3, 8 and 11 go to tbj; 5 goes to bbl; 4 goes to dz; 6 and 7 go to
        // coinBattle. Other ids pass the filter but change no list.
        if (type == 1 || type == 9 || type == 10) {
            if (type == 1) {
                presenter.loadPublicTeams();
            }
            setMgcEmptyVisibility(View.GONE);
            mgcAdapter.notifyDataChanged(true, beans);
            // The list scrolls back to the top only on a refresh that brought at least one device.
            if (isRefresh && beans != null && beans.size() > 0) {
                mgcAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        } else if (type == 2) {
            zwwAdapter.notifyDataChanged(true, beans);
            if (isRefresh && beans != null && beans.size() > 0) {
                zwwAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        } else if (type == 3 || type == 8 || type == 11) {
            setTbjEmptyVisibility(View.GONE);
            tbjAdapter.notifyDataChanged(true, beans);
            if (isRefresh && beans != null && beans.size() > 0) {
                tbjAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        } else if (type == 5) {
            bblAdapter.notifyDataChanged(true, beans);
            if (isRefresh && beans != null && beans.size() > 0) {
                bblAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        } else if (type == 4) {
            dzAdapter.notifyDataChanged(true, beans);
            if (isRefresh && beans != null && beans.size() > 0) {
                dzAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        } else if (type == 6 || type == 7) {
            coinBattleAdapter.notifyDataChanged(true, beans);
            if (isRefresh && beans != null && beans.size() > 0) {
                coinBattleAdapter.getRecyclerView().smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onDeviceTip(DeviceLitBean bean) {
        // 游戏判断
        if (bean != null) {
            new GameTipDialog(activity).showDialog(bean);
            onWelfareAction(-1);
        } else {
            if (!PrefsUtils.getBoolean("user_key_real") && App.getConfig().needRealName(2)) {
                new RealNameDialog(activity, true, true).showDialog();
                onWelfareAction(-1);
                return;
            }
            // 获取首充优惠
            onWelfareAction(0);
        }
    }

    @Override
    public void openLiveRoom() {
        presenter.loadLiveRoom();
    }

    @Override
    public void showSuperBanners(List<BannerBean> beans) {
        updateBannerImages(beans);
    }

    @Override
    public void onLimitResult(boolean isFirst, GameLimitationBean limitation) {
        // A limitation takes priority. Otherwise the teenager flag decides: 0 asks the presenter
        // to check, 2 shows the teenager dialog, and 1 or any other value goes to the real-name
        // step.
        if (limitation != null) {
            showLimitationDialog(limitation);
        } else {
            int flag = PrefsUtils.getInt("user_key_teenagers", 0);
            if (flag == 0) {
                presenter.onTeenagerCheck(isFirst);
            } else if (flag == 2) {
                // 防沉迷
                new TeenagerDialog(activity).showDialog(true);
            } else {
                checkRealName(isFirst);
            }
        }
    }

    private void checkRealName(boolean isFirst) {
        // The first check after visibility looks for a device to continue; later checks only
        // refresh the welfare icons.
        if (isFirst) {
            presenter.loadContinueDevice();
        } else {
            // 没有实名展示首充
            onWelfareAction(-1);
        }
    }

    @Override
    public void openGameVerification() {
        presenter.loadRealNameTip();
    }

    @Override
    public void openGameSign() {
        presenter.loadGameSign();
    }

    @Override
    public void onEliteRankClick(DeviceLitBean bean) {
        presenter.getEliteRankList(bean.gameType, bean.gameName);
    }

    @Override
    public void onLiveClick(LiveInfoBean bean, int type) {
        updateLive(bean, type);
    }

    @Override
    public void openLive(LiveInfoBean bean) {
        Intent intent = new Intent(activity, LiveNewActivity.class);
        intent.putExtra("liveBean", bean);
        startActivity(intent);
    }

    @Override
    public void openDepositPage() {
        startActivity(new Intent(activity, DepositActivity.class));
    }

    @Override
    public void refreshGameList(boolean isRefresh) {
        String gameType = getGameType();
        // refreshData passes false, so it takes the second branch. Only a true refresh after the
        // first list has arrived also reloads the home data here.
        if (isRefresh && isZwwListLoaded()) {
            presenter.refreshDevices(gameType, true);
            refreshHome();
        } else {
            presenter.refreshDevices(gameType, isRefresh);
        }
    }

    @Override
    public void showBirthday(int flag, NewUserBirthdayBase info) {
        updateWelfareState(flag, info);
    }

    @Override
    public void onGameDeviceClick(DeviceLitBean bean) {
        // A plain device tap uses port 1, job code -1, no free play and rank id -1.
        enterGame(bean, 1, -1, 0, -1);
    }

    @Override
    public void onStateClick(DeviceLitBean bean, int state) {
        // Games 1, 9 and 10 are started with isFree 1. state serves as both the port type and the
        // job code.
        if (bean.gameType == 1 || bean.gameType == 9 || bean.gameType == 10) {
            enterGame(bean, state, state, 1, -1);
        } else {
            enterGame(bean, state, state, 0, -1);
        }
    }

    // 进入游戏
    private void enterGame(DeviceLitBean bean, int portType, int jobCode, int isFree, int type) {
        if (App.getConfig().isAdmin || App.getConfig().isWhiteUser()) {
            if (TextUtils.isEmpty(bean.gameTime) && bean.isGameUsable(portType)
                    && !bean.isGameEntFlag(portType)) {
                if (checkLogin()) {
                    presenter.startGame(jobCode, isFree, type, bean);
                }
            } else {
                if (checkLogin()) {
                    presenter.startGame(jobCode, 0, type, bean);
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.gameTime)) {
                // gameTime is inserted into the closing-time message.
                showToast(String.format(getString(R.string.game_time_close), bean.gameTime));
            } else if (!bean.isGameUsable(portType)) {
                // 维护
                showToast(getString(R.string.game_tip7));
            } else if (bean.isGameEntFlag(portType)) {
                // 满员
                showToast(getString(R.string.game_tip8));
            } else if (bean.getCardId(portType) != 0) {
                // 占用
                showToast(getString(R.string.game_tip14));
            } else {
                if (checkLogin()) {
                    presenter.startGame(jobCode, isFree, type, bean);
                }
            }
        }
    }

    @Override
    public void showBannerLists(List<BannerBean> beans, List<BannerBean> recommendBeans) {
        updateBanners(beans, recommendBeans);
    }

    @Override
    public void showScoreCoin(GameScoreCoinBean bean) {
        updateScoreCoin(bean);
    }

    @Override
    public void openLiveWithType(int type) {
        presenter.loadLiveStatus(type);
    }

    @Override
    public void openTeenagerMode() {
        presenter.loadTeenagerState();
    }

    @Override
    public void onWelfareAction(int type) {
        presenter.getFirstDeposit(type);
    }

    @Override
    public void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceUserBean userBean = (DeviceUserBean) adapter.getItem(position);
        // Fast repeat taps, a missing item and a user who is not logged in are all ignored.
        if (!AppUtils.isFastClick() && userBean != null && checkLogin()) {
            presenter.connectDevice(userBean.gameMac, userBean.cardId);
        }
    }

    @Override
    public void showUserList(List<DeviceUserBean> beans) {
        // 隐藏或展示
        if (beans == null || beans.isEmpty()) {
            // The recycler view is null-checked before use. An empty result only hides the row, so
            // the adapter keeps its previous users.
            if (userAdapter.getRecyclerView() != null) {
                userAdapter.getRecyclerView().setVisibility(View.GONE);
            }
        } else {
            if (userAdapter.getRecyclerView() != null) {
                userAdapter.getRecyclerView().setVisibility(View.VISIBLE);
            }
            userAdapter.notifyDataChanged(true, beans);
        }
    }

    @Override
    public void onTeamJoin(TeamPublicBean bean) {
        // 组队去加入队伍
        if (bean.getUserBean(App.getConfig().userId) == null) {
            presenter.joinTeam(1, bean.gameType, 1, bean.teamNo);
        } else {
            // 打开组队
            Intent intent = new Intent(activity, TeamActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("gameType", bean.gameType);
            startActivity(intent);
        }
    }

    @Override
    public void showLiveRank(String title, List<LiveRankBean> beans) {
        new LiveRankDialog(activity).showDialog(title, beans);
    }

    @Override
    public void onDeviceEnter(DeviceLitBean bean, int type) {
        if (isHidden()) {
            return;
        }
        // Users who have never deposited cannot enter game type 3 devices; they get a deposit
        // toast instead.
        if (!App.getConfig().hasDeposit && bean.gameType == 3) {
            // 充值提示
            showToast(getString(R.string.deposit_tip));
        } else {
            enterGame(bean, 1, -1, 0, type);
        }
    }

    @Override
    public void openMallPageInApp(String url) {
        // 打开活动
        presenter.openWebUrl(url);
    }

    @Override
    public void onPageClick(View view, int position) {
        // The position is bounds-checked against the pager data. Super-card banners open their
        // HTML5 URL in the app, and any other banner goes through ActivityRouter.
        if (bannerViewPager.getData().size() > position) {
            BannerBean bean = bannerViewPager.getData().get(position);
            if (bean.isSuperCard()) {
                openMallPageInApp(bean.html5Url);
            } else {
                ActivityRouter.open(bean, activity);
            }
        }
    }

    @Override
    public void onShowPicBanner(ImageView imageView, String url) {
        ImageLoader.loadImage(imageView, url, R.mipmap.home_default, R.mipmap.home_default);
    }

    @Override
    public void onClickBanner(String url, String title, int type, int time, int position) {
        // Same routing as onPageClick, but for the fling banner, bounds-checked against its banner
        // count.
        if (bannerAdapter.getBannerCount() > position) {
            BannerBean bean = bannerAdapter.getBanner(position);
            if (bean.isSuperCard()) {
                openMallPageInApp(bean.html5Url);
            } else {
                ActivityRouter.open(bean, activity);
            }
        }
    }
}
