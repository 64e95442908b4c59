/*
 * Builds the shared game home screen: a header with user info, score and coin, two banner areas,
 * one tab per game family with its own list, a draggable live-stream window, and welfare and
 * limitation dialogs. initView wires every view once, and initTabs creates one list page and one
 * title per enabled game from config strings. Subclasses fill the empty hooks such as refreshData,
 * refreshGameList, openDepositPage and onWelfareAction, and push results back through
 * updateScoreCoin, updateBanners, updateBannerImages, updateLive and updateWelfareState.
 * getGameType turns the selected tab and sub-tab into the type string used for rules, teams and
 * tips, and startGamePage maps a device's numeric gameType to a player activity.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConstants;

import mvp.BasePresenter;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.dialog.dz.RoomGroupDialog;
import com.selrivel.mwbox.dialog.gift.NewUserGiftDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity;
import com.selrivel.mwbox.ui.game.dz.DzPlayerActivity;
import com.selrivel.mwbox.ui.game.jbcs.JbcsPlayerActivity;
import com.selrivel.mwbox.ui.game.jbcs.NmwPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.CclxjPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.KzlnPlayerActivity;
import com.selrivel.mwbox.ui.game.mgc.MgcPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.ui.web.WebActivity;
import com.selrivel.mwbox.utils.AppUtils;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.FlyGxView;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.TeamListView;
import com.selrivel.mwbox.widget.TipRadioButton;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import popup.LevelRateDialog;

import java.util.ArrayList;
import java.util.List;

import deposit.DepositDialog;

import util.ActivityRouter;
import util.ActivityUtils;
import util.DateUtils;
import util.ImageLoader;
import util.IntParseUtils;
import util.PrefsUtils;

import birthday.BirthdayDialog;

import limitation.LimitationDialog;

/**
 * 游戏主页基类
 *
 * @param <P> P
 */
public abstract class GameBaseMainFragment<P extends BasePresenter> extends BaseMainFragment<P> {

    /**
     * Set once in initView to true when config switch 0 is off; it then hides the marquee,
     * game-tab grid and seek icon, keeps the banner image strip hidden in updateBanners, and hides
     * both welfare icons in updateWelfareState.
     */
    public boolean isSimpleMode, refreshedOnce;

    /**
     * ui
     */
    public View clRoot, llLevel, llGrade, llCommTab, flBrush, ivBrush, ivTip, ivSeek, tbjTip, tbjEmptyView, mgcTeamRoot, mgcImgRoot, mgcEmptyView, bblImgRoot, tbjImgRoot, bannerRoot;
    /**
     * Sub-tab groups inside the mgc and circus headers; they stay null until those tabs are built,
     * which is why getGameType checks them for null.
     */
    public RadioGroup mgcTabGroup, tbjTabGroup;
    public MarqueeTextView tvMarquee;
    public RefreshView tvName, tvLevel, tvGrade, tvScore, tvCoin;
    /**
     * The mgc, bbl and tbj image pairs are filled by updateBannerImages and open collect or
     * ranking pages when tapped.
     */
    public AppCompatImageView ivLevel, ivGrade, ivWelfare, ivBirthday, mgcImgLeft, mgcImgRight, mgcTabImage, bblImgLeft, bblImgRight, tbjImgLeft, tbjImgRight, tbjTabImage;
    public CircleImageView civHead, civHeadWear; //头像,头像框
    public FixRefreshLayout refreshLayout;
    public SlidingPageBeanLineLayout commTab;
    public MyViewPager viewPager;
    public BannerViewPager<BannerBean> bannerViewPager;
    public Banner banner;
    public TeamListView teamListView;
    public FlyGxView flyGxView;
    /**
     * Its selected flag gates type-0 live updates: initView sets it true and playLiveUrl sets it
     * false, and no other method in this class sets it back.
     */
    public DragConstraintLayout liveDrag;//直播窗口
    public SurfaceView liveSurfaceView;//直播画面
    /**
     * Shown while playback is stopped by stopLivePlay; tapping it calls openLiveWithType(1).
     */
    public View liveState;//直播暂停状态
    public AppCompatImageView liveIv;
    //数据
    public AliPlayer aliPlayer;
    /**
     * Built lazily by getRotateAnimation and reused for every spin of the refresh icon.
     */
    private RotateAnimation rotateAnimation;
    public BannerFlingAdapter bannerAdapter;
    public GameTabAdapter gameTabAdapter;//游戏类型排列
    /**
     * Each adapter is assigned only when addTabByType builds its tab, so any of them can stay null
     * when that game is turned off.
     */
    public GameListAdapter mgcAdapter, zwwAdapter, tbjAdapter, bblAdapter, coinBattleAdapter;
    public GameDzAdapter dzAdapter;
    public GameUserAdapter userAdapter;
    /**
     * Kept so repeated limitation notices reuse one dialog; dismissLimitationDialog nulls it, so
     * the next notice creates a fresh one.
     */
    private LimitationDialog limitationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_main;
    }

    @Override
    public void initView(View view) {
        // initView must set up header views, banners and tabs before the listeners are attached,
        // because initTabs reads getGameType and updateTipVisibility reads commTab.
        clRoot = view.findViewById(R.id.cl_root);
        ActivityUtils.fitStatusBar(mContext, clRoot);
        refreshLayout = view.findViewById(R.id.smtRefresh);
        flBrush = view.findViewById(R.id.fl_brush);
        ivBrush = view.findViewById(R.id.iv_brush);
        ivTip = view.findViewById(R.id.iv_tip);
        ivSeek = view.findViewById(R.id.iv_seek);
        civHead = view.findViewById(R.id.civ_head);
        civHeadWear = view.findViewById(R.id.civ_head_wear);
        tvName = view.findViewById(R.id.tv_name);
        llLevel = view.findViewById(R.id.ll_level);
        tvLevel = view.findViewById(R.id.tv_level);
        ivLevel = view.findViewById(R.id.iv_level);
        llGrade = view.findViewById(R.id.ll_grade);
        ivGrade = view.findViewById(R.id.iv_grade);
        tvGrade = view.findViewById(R.id.tv_grade);
        // The grade block and both welfare icons start hidden; the update methods later reveal
        // them only when the server data supports it.
        llGrade.setVisibility(View.GONE);
        tvScore = view.findViewById(R.id.tv_score);
        tvCoin = view.findViewById(R.id.tv_coin);
        ivWelfare = view.findViewById(R.id.iv_welfare);
        ivBirthday = view.findViewById(R.id.iv_birthday);
        ivWelfare.setVisibility(View.GONE);
        ivBirthday.setVisibility(View.GONE);
        ivWelfare.setOnClickListener(this::onWelfareClick);
        ivBirthday.setOnClickListener(this::onBirthdayClick);
        tvMarquee = view.findViewById(R.id.tv_marquee);
        banner = view.findViewById(R.id.banner);
        // Banner height follows its width through this ratio; the second argument is a spacing
        // dimension passed to the widget.
        banner.setRatio(0.22134F, R.dimen.dimen_2dp);
        banner.setPlayerEnabled(false);
        bannerAdapter = new BannerFlingAdapter(this);
        banner.setAdapter(bannerAdapter);
        // Switch 0 must be read before toggleBannerVisibility, which branches on isSimpleMode.
        isSimpleMode = !App.getConfig().isSwitchOn(0);
        RecyclerView rvTab = view.findViewById(R.id.rv_tab);
        initGameTabList(rvTab);
        toggleBannerVisibility(rvTab);

        bannerRoot = view.findViewById(R.id.banner_root);
        bannerViewPager = view.findViewById(R.id.banner_viewPage);
        bannerViewPager.setAdapter(new BannerViewPageAdapter(bannerViewPager));
        DrawableIndicator bannerIndicator = view.findViewById(R.id.banner_indicator);
        bannerIndicator.setVisibility(View.VISIBLE);
        int size = getDimen(R.dimen.dimen_5dp);
        bannerIndicator.setIndicatorGap(size);
        bannerIndicator.setIndicatorDrawable(R.mipmap.cb_bn, R.mipmap.cb_bp);
        bannerIndicator.setIndicatorSize(size, size, getDimen(R.dimen.dimen_10dp), size);
        bannerViewPager.setIndicatorVisibility(View.GONE);
        bannerViewPager.setIndicatorSlideMode(4);
        bannerViewPager.setScrollDuration(800);
        bannerViewPager.setIndicatorView(bannerIndicator);
        bannerViewPager.setAutoPlay(true);
        // Banner image pages are 60% of the usable width and the rest is reveal space for the next
        // page. With 1080px screen width and 30dp resolving to 90px: width 990, page 594, height
        // (int)(594*0.52)=308, reveal (int)(990-594)=396.
        float width = AppUtils.getScreenWidth(mContext) - getDimen(R.dimen.dimen_30dp);
        float bannerWidth = 0.6F * width;
        ViewGroup.LayoutParams bannerLayoutParams = bannerViewPager.getLayoutParams();
        bannerLayoutParams.height = (int) (bannerWidth * 0.52);
        bannerViewPager.setLayoutParams(bannerLayoutParams);
        bannerViewPager.setPageMargin(0).setRevealWidth(0, (int) (width - bannerWidth));
        // The image strip stays hidden until updateBanners receives a non-empty list outside
        // simple mode.
        bannerRoot.setVisibility(View.GONE);
        RecyclerView rvUser = view.findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The user list is horizontal and hidden here; no method in this class makes it visible
        // again.
        rvUser.setAdapter(userAdapter = new GameUserAdapter());
        userAdapter.setRecyclerView(rvUser);
        userAdapter.setOnItemClickListener(this::onUserItemClick);
        rvUser.setVisibility(View.GONE);
        //恭喜中奖的动画
        flyGxView = view.findViewById(R.id.gly_gx);
        flyGxView.setVisibility(View.GONE);
        llCommTab = view.findViewById(R.id.ll_commTab);
        commTab = view.findViewById(R.id.commTab);
        viewPager = view.findViewById(R.id.viewPager);
        // Tabs must exist before updateTipVisibility, which calls getGameType and so reads
        // commTab's current type.
        initTabs(view);
        updateTipVisibility();
        updateTabBackground();
        commTab.setOnTabSelectListener(this::onTabSelected);
        //游戏直播
        liveDrag = view.findViewById(R.id.live_drag);
        liveDrag.setScrollEnable(false);
        liveSurfaceView = view.findViewById(R.id.live_surfaceView);
        liveState = view.findViewById(R.id.live_state);
        liveIv = view.findViewById(R.id.live_iv);
        liveDrag.setSelected(true);
        liveDrag.setVisibility(View.GONE);
        liveState.setVisibility(View.GONE);
        view.findViewById(R.id.live_close).setOnClickListener(this::onLiveCloseClick);
        liveDrag.setOnClickListener(this::onLiveClick);
        liveState.setOnClickListener(this::onLiveStateClick);

        tvCoin.setOnClickListener(this::onCoinClick);
        civHead.setOnClickListener(this::onHeadClick);
        tvName.setOnClickListener(this::onNameClick);
        ivTip.setOnClickListener(this::onRuleClick);
        ivSeek.setOnClickListener(this::onDepositClick);
        flBrush.setOnClickListener(this::onBrushClick);
        view.findViewById(R.id.iv_kf).setOnClickListener(this::onCustomerServiceClick);
    }

    private void onCustomerServiceClick(View view) {
        // Every click handler starts with isFastClick, so a second tap inside the debounce window
        // is ignored.
        if (AppUtils.isFastClick()) return;
        ActivityRouter.openCustomerService(mContext);
    }

    private void onBrushClick(View view) {
        // Order matters: login first, then network, and only then refreshData(true) and the icon
        // spin, so the spin only runs when a refresh really starts.
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        if (!AppUtils.isNetworkConnected()) {
            showToast(getString(R.string.network_error));
            return;
        }
        refreshData(true);
        ivBrush.startAnimation(getRotateAnimation());
    }

    /**
     * Handler for the seek icon: after login and network checks it forces a manual game-list
     * refresh through refreshGameList(true).
     */
    private void onDepositClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        if (!AppUtils.isNetworkConnected()) {
            showToast(getString(R.string.network_error));
            return;
        }
        refreshGameList(true);
    }

    /**
     * No login check here; openGameRulePage works for guests too.
     */
    private void onRuleClick(View view) {
        if (AppUtils.isFastClick()) return;
        openGameRulePage();
    }

    /**
     * Tapping the name or the avatar opens settings, but only for a logged-in user.
     */
    private void onNameClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    private void onHeadClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    /**
     * Coin taps go through the openDepositPage hook, which does nothing in this class.
     */
    private void onCoinClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        openDepositPage();
    }

    private void initGameTabList(RecyclerView rvTab) {
        // A five-column grid; each cell is a BannerBean whose html5Url decides what a tap does in
        // onBannerItemClick.
        rvTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvTab.setAdapter(gameTabAdapter = new GameTabAdapter());
        gameTabAdapter.setOnItemClickListener(this::onBannerItemClick);
    }

    /**
     * Routes a tap on a game-tab cell by substring tests on its html5Url; known keywords open
     * in-app hooks after a login check, anything else goes to ActivityRouter.openBanner.
     */
    private void onBannerItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastClick()) return;
        BannerBean bannerBean = gameTabAdapter.getItem(position);
        // A null bean or empty URL is ignored, so cells without a target do nothing.
        if (bannerBean == null || TextUtils.isEmpty(bannerBean.html5Url)) {
            return;
        }
        // The tests run in this order and the first match wins, so a URL containing both gameSign
        // and gameLive only opens sign-in.
        if (bannerBean.html5Url.contains("gameVerification")) {
            if (checkLogin()) {
                openGameVerification();
            }
        } else if (bannerBean.html5Url.contains("gameDeposit")) {
            if (checkLogin()) {
                openDepositPage();
            }
        } else if (bannerBean.html5Url.contains("gameSign")) {
            if (checkLogin()) {
                openGameSign();
            }
        } else if (bannerBean.html5Url.contains("gameTeenagers")) {
            if (checkLogin()) {
                openTeenagerMode();
            }
        } else if (bannerBean.html5Url.contains("gameLive")) {
            if (checkLogin()) {
                openLiveRoom();
            }
        } else {
            // Falls through to the router with the bean fetched again by position, not the local
            // copy.
            ActivityRouter.openBanner(gameTabAdapter.getItem(position), mContext);
        }
    }

    /**
     * 游戏打开充值页
     */
    public void openDepositPage() {
    }

    /**
     * 游戏打开直播间
     */
    public void openLiveRoom() {
    }

    /**
     * 游戏页打开游戏玩法介绍
     */
    public void openGameRulePage() {
        // The rule page index comes from the current type: "1" gives rule 1, "5" gives rule 2, and
        // the combined "6,7" gives rule 3. Types such as "9", "10", "3", "11" or "2" match none of
        // these, so the tap does nothing.
        String gameType = getGameType();
        if (TextUtils.equals("1", gameType)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", ApiConstants.GAME_RULE_URL + "1");
            // showTitle false asks WebActivity to hide its title bar.
            intent.putExtra("showTitle", false);
            startActivity(intent);
        } else if (TextUtils.equals("5", gameType)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", ApiConstants.GAME_RULE_URL + "2");
            intent.putExtra("showTitle", false);
            startActivity(intent);
        } else if (TextUtils.equals("6,7", gameType)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", ApiConstants.GAME_RULE_URL + "3");
            intent.putExtra("showTitle", false);
            startActivity(intent);
        }
    }

    /**
     * 游戏验证
     */
    public void openGameVerification() {
    }

    /**
     * 游戏页打开签到
     */
    public void openGameSign() {
    }

    /**
     * 游戏页打开青少年模式
     */
    public void openTeenagerMode() {
    }

    /**
     * 游戏页信息更新
     */
    public void updateUserInfo() {
        int defaultHead = R.mipmap.user_head;
        // The avatar loads from prefs even when logged out; the default picture covers the
        // missing-value case.
        ImageLoader.loadUrl(civHead, PrefsUtils.getString("user_key_userpic"), defaultHead, defaultHead);
        // Logged-out users see the login prompt and no head-wear frame.
        if (App.getConfig().isLogin()) {
            tvName.setContent(PrefsUtils.getString("user_key_nickname"));
            updateHeadWear();
        } else {
            civHeadWear.setVisibility(View.INVISIBLE);
            tvName.setContent("登录/注册");
        }
    }

    /**
     * 刷新数据
     *
     * @param refresh 是否手动刷新
     */
    public void refreshData(boolean refresh) {
    }

    /**
     * 头像框更新
     */
    public void updateHeadWear() {
        // A head-wear value of 0 means no frame, so the frame view is made invisible rather than
        // loaded.
        int headWear = App.getConfig().getHeadWear();
        if (headWear == 0) {
            civHeadWear.setVisibility(View.INVISIBLE);
        } else {
            civHeadWear.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(civHeadWear, headWear);
        }
    }

    /**
     * 更新游戏积分/米币
     *
     * @param gameScoreCoinBean 游戏积分/米币
     */
    public void updateScoreCoin(GameScoreCoinBean gameScoreCoinBean) {
        // A missing bean shows "0" for both values instead of keeping stale numbers.
        if (gameScoreCoinBean == null) {
            tvCoin.setContent("0");
            tvScore.setContent("0");
            return;
        }
        tvCoin.setContent(gameScoreCoinBean.gameCoin);
        tvScore.setContent(gameScoreCoinBean.gameScore);
    }

    /**
     * 更新直播
     *
     * @param liveInfo livePlayModel
     */
    public void updateLive(LiveInfoBean liveInfo, int type) {
        // Only liveStatus 1 counts as live; any other status, or null info, fully tears the window
        // down through stopLive(false).
        if (liveInfo != null && liveInfo.liveStatus == 1) {
            // While the fragment is hidden the stream is stopped and the paused-state badge shown
            // instead.
            if (isHidden()) {
                stopLivePlay();
                return;
            }
            // type 1 always plays; type 0 plays only while liveDrag is selected, which is true
            // from initView until the first playLiveUrl. A later type-0 update therefore goes to
            // stopLivePlay and shows the paused badge.
            if (type == 1 || (type == 0 && liveDrag.isSelected())) {
                playLiveUrl(liveInfo.liveUrl);
            } else {
                stopLivePlay();
            }
        } else {
            stopLive(false);
        }
    }

    /**
     * Hides the live window and stops the player; saveState true leaves the paused badge as it is,
     * false hides it too.
     */
    public void stopLive(boolean saveState) {
        try {
            liveDrag.setScrollEnable(false);
            liveDrag.setVisibility(View.GONE);
            // The gif is stopped before the badge can be hidden, because
            // updateLiveStateIcon(false) only acts while the badge is visible.
            updateLiveStateIcon(false);
            if (!saveState) liveState.setVisibility(View.GONE);
            if (aliPlayer != null) {
                aliPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds tabs in check mode from shopPlay alone, in the order circus "8", mgc "1", bbl "5",
     * coin battle "6,7", claw "2". An empty shopPlay enables every game; otherwise each needs its
     * comma-terminated token.
     */
    private void addDefaultGameTabs(LayoutInflater inflater, ArrayList<View> lists, List<TitleBean> titles, String shopPlay) {
        commTab.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("8,")) {
            // Circus also needs the showCircus flag, so it can be skipped even when shopPlay lists
            // it.
            if (App.getConfig().showCircus) {
                addTabByType(inflater, lists, "8", shopPlay);
                titles.add(new TitleBean("8", "马戏团"));
            }
        }
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("1,")) {
            addTabByType(inflater, lists, "1", shopPlay);
            titles.add(new TitleBean("1", "魔鬼城"));
        }
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("5,")) {
            addTabByType(inflater, lists, "5", shopPlay);
            titles.add(new TitleBean("5", "宝石爆爆乐"));
        }
        // The combined type matches either order, so shopPlay "7,6," also enables it.
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("6,7,") || shopPlay.contains("7,6,")) {
            addTabByType(inflater, lists, "6,7", shopPlay);
            titles.add(new TitleBean("6,7", "金币大战"));
        }
        // Channels "8" and "9" never get a claw tab. Elsewhere claw is added when enabled or, as a
        // fallback, when no other tab was added: shopPlay "3," adds nothing before this point, so
        // claw becomes the only tab.
        if (!(TextUtils.equals("8", App.getInstance().getChannelId()) || TextUtils.equals("9", App.getInstance().getChannelId()))) {
            if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("2,") || titles.size() == 0) {
                addTabByType(inflater, lists, "2", shopPlay);
                titles.add(new TitleBean("2", "娃娃机"));
            }
        }
    }


    /**
     * Same order and shopPlay rules as addDefaultGameTabs, but each game must also appear in
     * tabsVision.
     */
    private void addGameTabs(LayoutInflater inflater, ArrayList<View> lists, List<TitleBean> titles, String shopPlay, String tabsVision) {
        // A tabsVision of two characters or less, such as "1," or "0", hides the tab strip while
        // still building the single page.
        commTab.setVisibility(tabsVision.length() <= 2 ? View.GONE : View.VISIBLE);
        //马戏团
        if (tabsVision.contains("8,")) {
            if ((TextUtils.isEmpty(shopPlay) || shopPlay.contains("8,")) && App.getConfig().showCircus) {
                addTabByType(inflater, lists, "8", shopPlay);
                titles.add(new TitleBean("8", "马戏团"));
            }
        }
        //魔鬼城
        if (tabsVision.contains("1,") && (TextUtils.isEmpty(shopPlay) || shopPlay.contains("1,"))) {
            addTabByType(inflater, lists, "1", shopPlay);
            titles.add(new TitleBean("1", "魔鬼城"));
        }
        //宝石爆爆乐
        if (tabsVision.contains("5,") && (TextUtils.isEmpty(shopPlay) || shopPlay.contains("5,"))) {
            addTabByType(inflater, lists, "5", shopPlay);
            titles.add(new TitleBean("5", "宝石爆爆乐"));
        }
        //金币大战
        if (tabsVision.contains("6,7,") && (TextUtils.isEmpty(shopPlay) || shopPlay.contains("6,7,") || shopPlay.contains("7,6,"))) {
            addTabByType(inflater, lists, "6,7", shopPlay);
            titles.add(new TitleBean("6,7", "金币大战"));
        }
        //娃娃机
        if (!(TextUtils.equals("8", App.getInstance().getChannelId()) || TextUtils.equals("9", App.getInstance().getChannelId()))) {
            // A tabsVision of exactly "0" also allows the claw tab, and the titles-empty fallback
            // from check mode applies here too.
            if ((tabsVision.contains("2,") || TextUtils.equals("0", tabsVision)) && (TextUtils.isEmpty(shopPlay) || shopPlay.contains("2,") || titles.size() == 0)) {
                addTabByType(inflater, lists, "2", shopPlay);
                titles.add(new TitleBean("2", "娃娃机"));
            }
        }
    }

    /**
     * Creates the adapter and page view for one tab value and stores the adapter in its field. Two
     * separate chains test 1/8/2 and 5/"6,7"/4, and each value matches at most one branch, so one
     * call adds exactly one page for a known value and none for an unknown one.
     */
    private void addTabByType(LayoutInflater inflater, ArrayList<View> tabs, String value, String shopPlay) {
        if (TextUtils.equals("1", value)) {
            // The circus tab ("8") and the bbl and coin-battle tabs reuse the bbl item layout; the
            // adapter also receives the tab value.
            tabs.add(createMgcTabView(mgcAdapter = new GameListAdapter(mContext, R.layout.item_game_list_mgc, value), inflater, shopPlay));
        } else if (TextUtils.equals("8", value)) {
            tabs.add(createTbjTabView(tbjAdapter = new GameListAdapter(mContext, R.layout.item_game_list_bbl, value), inflater, shopPlay));
        } else if (TextUtils.equals("2", value)) {
            tabs.add(createZwwListView(zwwAdapter = new GameListAdapter(mContext, R.layout.item_game_list_zww, value), inflater));
        }
        if (TextUtils.equals("5", value)) {
            tabs.add(createBblListView(bblAdapter = new GameListAdapter(mContext, R.layout.item_game_list_bbl, value), inflater));
        } else if (TextUtils.equals("6,7", value)) {
            tabs.add(createCoinBattleView(coinBattleAdapter = new GameListAdapter(mContext, R.layout.item_game_list_bbl, value), inflater));
        } else if (TextUtils.equals("4", value)) {
            // The dz page takes no adapter argument; the field must be set first because
            // createDzListView reads dzAdapter directly.
            dzAdapter = new GameDzAdapter(mContext);
            tabs.add(createDzListView(inflater));
        }
    }

    private void initTabs(View view) {
        // tabs and titles are appended in pairs by the add methods, so index i in both lists
        // describes the same page when handed to the tab strip.
        ArrayList<View> tabs = new ArrayList<>();
        ArrayList<TitleBean> titles = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Switch 1 chooses the check-mode path, which ignores the server tabsVision string.
        boolean isCheckMode = App.getConfig().isSwitchOn(1);
        String vision = App.getConfig().getTabsVision();
        String shopPlay = App.getConfig().shopPlay;
        if (isCheckMode) {
            addDefaultGameTabs(inflater, tabs, titles, shopPlay);
        } else {
            addGameTabs(inflater, tabs, titles, shopPlay, vision);
        }
        // Binds pages and titles to the ViewPager; getGameType relies on this for getCurrentType.
        commTab.setViewPager(viewPager, titles, tabs);
    }

    /**
     * mgc视图
     *
     * @param gameListAdapter 适配器
     * @param inflater        inflater
     * @param shopPlay        游戏支持
     * @return 视图
     */
    private View createMgcTabView(GameListAdapter gameListAdapter, LayoutInflater inflater, String shopPlay) {
        // The empty view is added as a second header instead of the adapter's empty view, so the
        // sub-tab header stays on screen when the list is empty; setMgcEmptyVisibility toggles it.
        mgcEmptyView = inflater.inflate(R.layout.layout_empty, null);
        setMgcEmptyVisibility(View.VISIBLE);
        View header = inflater.inflate(R.layout.item_game_type_mgc_header, null);
        View tabRoot = header.findViewById(R.id.mgc_tab_root);
        ViewGroup.LayoutParams params = tabRoot.getLayoutParams();
        // The sub-tab bar height tracks screen width; with 990px usable width it becomes
        // (int)(990*0.09296)=92px.
        params.height = (int) ((AppUtils.getScreenWidth(mContext) - getDimen(R.dimen.dimen_30dp)) * 0.09296);
        tabRoot.setLayoutParams(params);
        mgcTabImage = header.findViewById(R.id.mgc_tab_image);
        mgcTabGroup = header.findViewById(R.id.mgc_tab_rg);
        TipRadioButton rbLn = header.findViewById(R.id.mgc_rb_ln);
        TipRadioButton rbCc = header.findViewById(R.id.mgc_rb_cc);
        // Sub-tabs are disabled unless shopPlay is empty or lists their token, "9," for the first
        // and "10," for the second.
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("9,")) {
            rbLn.setEnabled(true);
        } else {
            rbLn.setEnabled(false);
        }
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("10,")) {
            rbCc.setEnabled(true);
        } else {
            rbCc.setEnabled(false);
        }
        mgcTeamRoot = header.findViewById(R.id.mgc_team_root);
        ImageLoader.loadResource(header.findViewById(R.id.mgc_team_image), R.mipmap.team_mt);
        header.findViewById(R.id.mgc_team_create).setOnClickListener(this::onCreateTeamClick);
        header.findViewById(R.id.mgc_team_join).setOnClickListener(this::onJoinTeamClick);
        //设置邀请列表
        teamListView = header.findViewById(R.id.mgc_team_rv);
        // The public team list starts hidden; setTeamListVisible shows it only when it has data
        // and the main mgc sub-tab is selected.
        teamListView.setOnItemClickListener(this::onTeamItemClick);
        setTeamListVisible(false);
        ImageLoader.loadResource(mgcTabImage, R.mipmap.mgc_tab_1);
        mgcTabGroup.setOnCheckedChangeListener(this::onMgcTabChanged);
        mgcImgRoot = header.findViewById(R.id.mgc_img_root);
        mgcImgLeft = header.findViewById(R.id.mgc_img_left);
        mgcImgRight = header.findViewById(R.id.mgc_img_right);
        mgcImgLeft.setOnClickListener(this::onMgcCollectClick);
        mgcImgRight.setOnClickListener(this::onMgcRankingClick);
        mgcImgRoot.setVisibility(View.GONE);
        // The mgc header and empty view are headers of this list, so the whole tab scrolls as one
        // RecyclerView.
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type_mgc, null);
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(contentView);
        gameListAdapter.addHeaderView(header);
        gameListAdapter.addHeaderView(mgcEmptyView);
        gameListAdapter.setOnItemChildClickListener(this::onGameChildClick);
        return contentView;
    }

    /**
     * Switching sub-tab swaps the tab image, shows team controls only for the main mgc sub-tab,
     * empties the list and shows the empty view before reloading. Clearing first keeps rows of the
     * previous sub-tab off screen until refreshGameList returns.
     */
    private void onMgcTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.mgc_rb_mgc) {
            mgcTeamRoot.setVisibility(View.VISIBLE);
            setTeamListVisible(true);
            ImageLoader.loadResource(mgcTabImage, R.mipmap.mgc_tab_1);
        } else if (checkedId == R.id.mgc_rb_ln) {
            mgcTeamRoot.setVisibility(View.GONE);
            setTeamListVisible(false);
            ImageLoader.loadResource(mgcTabImage, R.mipmap.mgc_tab_2);
        } else {
            mgcTeamRoot.setVisibility(View.GONE);
            setTeamListVisible(false);
            ImageLoader.loadResource(mgcTabImage, R.mipmap.mgc_tab_3);
        }
        mgcAdapter.clearData();
        setMgcEmptyVisibility(View.VISIBLE);
        // The tip icon is recomputed because getGameType now returns a different value for this
        // sub-tab.
        updateTipVisibility();
        refreshGameList(false);
    }

    /**
     * 设置是否可以查看队伍邀请
     *
     * @param isLook 可查看
     */
    public void setTeamListVisible(boolean isLook) {
        // teamListView is null until the mgc tab is built, so calls before that are ignored; a
        // list with no data stays hidden even when isLook is true.
        if (teamListView != null) {
            if (isLook && teamListView.getDataSize() > 0) {
                teamListView.setVisibility(View.VISIBLE);
            } else {
                teamListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置mgc的空条目view可以显示
     *
     * @param visibility 可显示
     */
    public void setMgcEmptyVisibility(int visibility) {
        // mgcEmptyView must already exist; it is created only when the mgc tab is built.
        mgcEmptyView.setVisibility(visibility);
    }

    /**
     * BBL视图
     *
     * @param gameListAdapter 适配器
     * @param inflater        inflater
     * @return 视图
     */
    private View createBblListView(GameListAdapter gameListAdapter, LayoutInflater inflater) {
        // The bbl header holds only the collect and ranking images, hidden until
        // updateBannerImages finds both banners.
        View header = inflater.inflate(R.layout.item_game_type_bbl_header, null);
        bblImgRoot = header.findViewById(R.id.bbl_img_root);
        bblImgLeft = header.findViewById(R.id.bbl_img_left);
        bblImgRight = header.findViewById(R.id.bbl_img_right);
        bblImgLeft.setOnClickListener(this::onBblCollectClick);
        bblImgRight.setOnClickListener(this::onBblRankingClick);
        bblImgRoot.setVisibility(View.GONE);
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type_more, null);
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(contentView);
        gameListAdapter.addHeaderView(header);
        // Unlike mgc and circus, this list uses the adapter's own empty view, which the adapter
        // shows in place of its content when there is no data.
        gameListAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        gameListAdapter.setOnItemChildClickListener(this::onGameChildClick);
        return contentView;
    }

    /**
     * 两列网格视图
     *
     * @param gameListAdapter 适配器
     * @param inflater        inflater
     * @return 视图
     */
    private View createGridListView(GameListAdapter gameListAdapter, LayoutInflater inflater) {
        // Two-column grid page with item clicks routed to onGameItemClick; addTabByType has no
        // branch that builds it.
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type, null);
        contentView.setLayoutManager(new GridLayoutManager(mContext, 2));
        contentView.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(contentView);
        gameListAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        gameListAdapter.setOnItemClickListener(this::onGameItemClick);
        return contentView;
    }

    /**
     * 金币大战视图
     *
     * @param gameListAdapter 适配器
     * @param inflater        inflater
     * @return 视图
     */
    private View createCoinBattleView(GameListAdapter gameListAdapter, LayoutInflater inflater) {
        // Same list setup as bbl but with no header; row buttons go to onGameChildClick.
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type_more, null);
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(contentView);
        gameListAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        gameListAdapter.setOnItemChildClickListener(this::onGameChildClick);
        return contentView;
    }

    /**
     * dz列表视图
     *
     * @param inflater inflater
     * @return 视图
     */
    private View createDzListView(LayoutInflater inflater) {
        // Uses the dzAdapter field, so addTabByType must assign it before calling this.
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type_more, null);
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.setAdapter(dzAdapter);
        dzAdapter.setRecyclerView(contentView);
        dzAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        dzAdapter.setOnItemChildClickListener(this::onGameChildClick);
        return contentView;
    }

    /**
     * 娃娃机视图
     *
     * @param gameListAdapter 娃娃机列表
     * @param inflater        inflater
     * @return 视图
     */
    private View createZwwListView(GameListAdapter gameListAdapter, LayoutInflater inflater) {
        // Claw rows react to whole-item clicks, which open a device through onGameDeviceClick
        // after a login check.
        RecyclerView contentView = (RecyclerView) inflater.inflate(R.layout.item_game_type_zww, null);
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(contentView);
        gameListAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        gameListAdapter.setOnItemClickListener(this::onGameItemClick);
        return contentView;
    }

    /**
     * 马戏团视图
     *
     * @param gameListAdapter 马戏团列表
     * @param inflater        inflater
     * @param shopPlay        游戏支持
     * @return 视图
     */
    private View createTbjTabView(GameListAdapter gameListAdapter, LayoutInflater inflater, String shopPlay) {
        // Built like the mgc tab: an empty view kept as a second header under the sub-tab header,
        // with the same width-based bar height.
        tbjEmptyView = inflater.inflate(R.layout.layout_empty, null);
        setTbjEmptyVisibility(View.VISIBLE);
        View header = inflater.inflate(R.layout.item_game_type_tbj_header, null);
        View tabRoot = header.findViewById(R.id.tbj_tab_root);
        ViewGroup.LayoutParams params = tabRoot.getLayoutParams();
        params.height = (int) ((AppUtils.getScreenWidth(mContext) - getDimen(R.dimen.dimen_30dp)) * 0.09296);
        tabRoot.setLayoutParams(params);
        tbjTabImage = header.findViewById(R.id.tbj_tab_image);
        tbjTabGroup = header.findViewById(R.id.tbj_tab_rg);
        AppCompatRadioButton tbjMxt = header.findViewById(R.id.tbj_rb_mxt);
        AppCompatRadioButton tbjOnline = header.findViewById(R.id.tbj_rb_mfOnline);
        // The sub-tab buttons are enabled by their shopPlay tokens, "3," and "11,", or when
        // shopPlay is empty.
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("3,")) {
            tbjMxt.setEnabled(true);
        } else {
            tbjMxt.setEnabled(false);
        }
        if (TextUtils.isEmpty(shopPlay) || shopPlay.contains("11,")) {
            tbjOnline.setEnabled(true);
        } else {
            tbjOnline.setEnabled(false);
        }
        ImageLoader.loadResource(tbjTabImage, R.mipmap.mgc_tab_1);
        tbjTabGroup.setOnCheckedChangeListener(this::onTbjTabChanged);
        tbjImgRoot = header.findViewById(R.id.tbj_img_root);
        tbjImgLeft = header.findViewById(R.id.tbj_img_left);
        tbjImgRight = header.findViewById(R.id.tbj_img_right);
        tbjImgLeft.setOnClickListener(this::onTbjCollectClick);
        tbjImgRight.setOnClickListener(this::onTbjRankingClick);
        tbjImgRoot.setVisibility(View.GONE);
        View contentView = inflater.inflate(R.layout.item_game_type_tbj, null);
        tbjTip = contentView.findViewById(R.id.tbj_tip);
        // The tip text is consumed once: it is shown and then cleared in config, so a tab built
        // again later shows no tip.
        if (TextUtils.isEmpty(App.getConfig().tbjTipText)) {
            tbjTip.setVisibility(View.GONE);
        } else {
            ((RefreshView) contentView.findViewById(R.id.tbj_content)).setContent(App.getConfig().tbjTipText);
            App.getConfig().tbjTipText = "";
            long time = PrefsUtils.getLong("game_tbj_time_tip", 0);
            //超过12小时候显示
            if (time != 0 && DateUtils.getHoursBetween(time, System.currentTimeMillis()) < 12) {
                tbjTip.setVisibility(View.GONE);
            } else {
                tbjTip.setVisibility(View.VISIBLE);
            }
            contentView.findViewById(R.id.tbj_close).setOnClickListener(this::onTbjTipCloseClick);
        }
        // Here the RecyclerView is a child of the inflated layout and the outer layout is returned
        // as the page, so the tip sits outside the scrolling list.
        RecyclerView rvContent = contentView.findViewById(R.id.tbj_rv);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(gameListAdapter);
        gameListAdapter.setRecyclerView(rvContent);
        gameListAdapter.addHeaderView(header);
        gameListAdapter.addHeaderView(tbjEmptyView);
        gameListAdapter.setOnItemChildClickListener(this::onGameChildClick);
        return contentView;
    }

    /**
     * Only the image and list are reset here; unlike onMgcTabChanged, the tip icon is not
     * recomputed.
     */
    private void onTbjTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tbj_rb_mf) {
            ImageLoader.loadResource(tbjTabImage, R.mipmap.mgc_tab_1);
        } else if (checkedId == R.id.tbj_rb_mfOnline) {
            ImageLoader.loadResource(tbjTabImage, R.mipmap.mgc_tab_2);
        } else {
            ImageLoader.loadResource(tbjTabImage, R.mipmap.mgc_tab_3);
        }
        // The list is cleared and the empty view shown before reload, so old rows of another
        // sub-tab do not linger.
        tbjAdapter.clearData();
        setTbjEmptyVisibility(View.VISIBLE);
        refreshGameList(false);
    }

    /**
     * 设置马戏团的空条目view可以显示
     *
     * @param visibility 可显示
     */
    public void setTbjEmptyVisibility(int visibility) {
        // tbjEmptyView is created only when the circus tab is built.
        tbjEmptyView.setVisibility(visibility);
    }

    /**
     * 刷新游戏列表
     *
     * @param isRefresh 是否手动刷新
     */
    public void refreshGameList(boolean isRefresh) {
    }

    /**
     * 游戏列表单条点击操作
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceLitBean litBean;
        // The position is checked against the adapter's item count so a stale index yields null
        // instead of a lookup past the end.
        if (adapter.getItemCount() > position) {
            litBean = (DeviceLitBean) adapter.getItem(position);
        } else {
            litBean = null;
        }
        // The debounce runs after the null check, so taps on missing rows do not consume the
        // fast-click window.
        if (litBean == null || AppUtils.isFastClick()) return; //防抖动
        if (!checkLogin()) return;
        onGameDeviceClick(litBean);
    }

    /**
     * 点击游戏
     *
     * @param litBean model
     */
    public void onGameDeviceClick(DeviceLitBean litBean) {
    }

    /**
     * 游戏列表单条内部点击操作
     *
     * @param adapter  adapter
     * @param position position
     */
    private void onGameChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same guarded lookup as onGameItemClick; the tapped child's id then chooses the action.
        DeviceLitBean litBean;
        if (adapter.getItemCount() > position) {
            litBean = (DeviceLitBean) adapter.getItem(position);
        } else {
            litBean = null;
        }
        if (litBean == null || AppUtils.isFastClick()) return; //防抖动
        int id = view.getId();
        if (id == R.id.ll_rate) {//显示倍率
            // The ratio has its "+" signs removed and defaults to "1" when empty: "+3" is shown as
            // "3".
            new LevelRateDialog(mContext).showRate(litBean.mLevelRoom, "", !TextUtils.isEmpty(litBean.levelRatio) ? litBean.levelRatio.replace("+", "") : "1");
        } else if (id == R.id.ll_elite_rank) {//精英申请排行
            onEliteRankClick(litBean);
        } else if (id == R.id.ll1_state
                || id == R.id.ll2_state
                || id == R.id.ll3_state
                || id == R.id.ll4_state
                || id == R.id.ll5_state) {//精英申请
            // Maps the five state buttons to eliteFrom 1 to 5; ll3_state gives 3, and only
            // ll5_state reaches the final else.
            int eliteFrom;
            if (id == R.id.ll1_state) {
                eliteFrom = 1;
            } else if (id == R.id.ll2_state) {
                eliteFrom = 2;
            } else if (id == R.id.ll3_state) {
                eliteFrom = 3;
            } else if (id == R.id.ll4_state) {
                eliteFrom = 4;
            } else {
                eliteFrom = 5;
            }
            onStateClick(litBean, eliteFrom);
        } else if (id == R.id.tv_more) {//更多详情
            // The group dialog needs the network, so offline taps show the error toast instead.
            if (!AppUtils.isNetworkConnected()) {
                showToast(getString(R.string.network_error));
                return;
            }
            new RoomGroupDialog(mContext, true).showGroup(String.valueOf(litBean.roomGroup));
        }
    }

    /**
     * 精英申请排行
     *
     * @param litBean mode
     */
    public void onEliteRankClick(DeviceLitBean litBean) {
    }

    /**
     * 精英申请
     *
     * @param litBean mode
     */
    public void onStateClick(DeviceLitBean litBean, int eliteFrom) {
    }

    /**
     * 选项卡切换
     *
     * @param position 位置
     */
    private void onTabSelected(int position) {
        // Refresh work is posted on commTab 150 ms after selection rather than run inside the
        // callback.
        commTab.postDelayed(this::refreshAfterTabSwitch, 150L);
    }


    @Override
    public void onFirstVisible() {
    }


    /**
     * 更新轮播图
     *
     * @param banners 主播
     * @param images  banner
     */
    public void updateBanners(List<BannerBean> banners, List<BannerBean> images) {
        // An empty list stops the top banner but leaves its old data in the adapter; with one item
        // the banner shows without auto-play.
        if (banners == null || banners.size() == 0) {
            banner.stopPlay();
        } else {
            bannerAdapter.setData(banners);
            banner.setPlayerEnabled(banners.size() > 1);
            banner.startPlay();
        }
        // Simple mode hides the image strip even when images exist, and stopLoop stops its
        // auto-scroll.
        if (images == null || images.size() == 0 || isSimpleMode) {
            bannerRoot.setVisibility(View.GONE);
            bannerViewPager.stopLoop();
        } else {
            bannerRoot.setVisibility(View.VISIBLE);
            bannerViewPager.refreshData(images);
            bannerViewPager.notifyIndicator();
            bannerViewPager.startLoop();
        }
    }

    /**
     * 更新游戏顶部图片
     *
     * @param banners 顶部banner
     */
    public void updateBannerImages(List<BannerBean> banners) {
        // Placeholder 0 is passed for both placeholder and error image.
        int placeholder = 0;
        //mgc收藏/排行
        if (mgcImgRoot != null) {
            BannerBean left = findBanner(11, 1, banners);
            BannerBean right = findBanner(11, 2, banners);
            if (left == null || right == null || TextUtils.isEmpty(left.imageUrl) || TextUtils.isEmpty(right.imageUrl)) {
                mgcImgRoot.setVisibility(View.GONE);
            } else {
                mgcImgRoot.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(mgcImgLeft, left.imageUrl, placeholder, placeholder);
                ImageLoader.loadUrl(mgcImgRight, right.imageUrl, placeholder, placeholder);
            }
        }
        //bbl收藏/排行
        if (bblImgRoot != null) {
            BannerBean left = findBanner(12, 1, banners);
            BannerBean right = findBanner(12, 2, banners);
            if (left == null || right == null || TextUtils.isEmpty(left.imageUrl) || TextUtils.isEmpty(right.imageUrl)) {
                bblImgRoot.setVisibility(View.GONE);
            } else {
                bblImgRoot.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(bblImgLeft, left.imageUrl, placeholder, placeholder);
                ImageLoader.loadUrl(bblImgRight, right.imageUrl, placeholder, placeholder);
            }
        }
        //马戏团收藏/排行
        if (tbjImgRoot != null) {
            BannerBean left = findBanner(13, 1, banners);
            BannerBean right = findBanner(13, 2, banners);
            if (left == null || right == null || TextUtils.isEmpty(left.imageUrl) || TextUtils.isEmpty(right.imageUrl)) {
                tbjImgRoot.setVisibility(View.GONE);
            } else {
                tbjImgRoot.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(tbjImgLeft, left.imageUrl, placeholder, placeholder);
                ImageLoader.loadUrl(tbjImgRight, right.imageUrl, placeholder, placeholder);
            }
        }
    }

    /**
     * 获取指定banner
     *
     * @param type        banner位置
     * @param activityKey 哪一个广告位
     * @param banners     banner集合
     * @return BannerBean
     */
    private BannerBean findBanner(int type, int activityKey, List<BannerBean> banners) {
        // Returns the first banner whose type matches and whose activityTitle parses to the key. A
        // non-numeric title parses to the default 0, which matches neither key 1 nor 2, so such
        // banners are skipped.
        if (banners != null && banners.size() > 0) {
            for (BannerBean bannerBean : banners) {
                if (type == bannerBean.type
                        && activityKey == IntParseUtils.parseInt(bannerBean.activityTitle, 0)) {
                    return bannerBean;
                }
            }
        }
        return null;
    }

    /**
     * 福利图标更新
     *
     * @param giftBase model
     */
    public void updateWelfareState(int from, NewUserBirthdayBase giftBase) {
        // Nothing shows when there is no data, when neither gift part exists, or in simple mode.
        if (giftBase == null || (giftBase.birthday == null && giftBase.mTimeNew == null) || isSimpleMode) {
            ivWelfare.setVisibility(View.GONE);
            ivBirthday.setVisibility(View.GONE);
            return;
        }
        // from -1 only refreshes icons. from 0 refreshes and opens a dialog: with both icons
        // showing, the new-user dialog wins unless its deposit flag is set, in which case the
        // birthday dialog opens. from 1 and 2 refresh one icon and open its dialog.
        if (from == -1) {
            //更新本地图标
            updateWelfareIcons(giftBase);
        } else if (from == 0) {
            updateWelfareIcons(giftBase);
            if (ivWelfare.getVisibility() == View.VISIBLE && ivBirthday.getVisibility() == View.VISIBLE) {
                if (giftBase.mTimeNew != null && !giftBase.mTimeNew.mNewUserDeposit) {
                    showNewUserGiftDialog(giftBase);
                } else {
                    showBirthdayDialog(giftBase);
                }
            } else if (ivWelfare.getVisibility() == View.VISIBLE && ivBirthday.getVisibility() == View.GONE) {
                //只显示了新用户
                showNewUserGiftDialog(giftBase);
            } else if (ivWelfare.getVisibility() == View.GONE && ivBirthday.getVisibility() == View.VISIBLE) {
                //只显示了生日
                showBirthdayDialog(giftBase);
            }
        } else if (from == 1) {//新用户
            // Each targeted branch touches only its own icon and leaves the other as it was.
            if (giftBase.mTimeNew == null) {
                ivWelfare.setVisibility(View.GONE);
                return;
            }
            ivWelfare.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(ivWelfare, giftBase.mTimeNew.imageShowUrl, R.mipmap.empty, R.mipmap.empty);
            showNewUserGiftDialog(giftBase);
        } else if (from == 2) {//生日
            if (giftBase.birthday == null) {
                ivBirthday.setVisibility(View.GONE);
                return;
            }
            ivBirthday.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivBirthday, R.mipmap.bd_tip);
            showBirthdayDialog(giftBase);
        }
    }

    /**
     * Shows each icon only when its data part exists; the branches in updateWelfareState then read
     * these visibilities to pick a dialog.
     */
    private void updateWelfareIcons(NewUserBirthdayBase giftBase) {
        if (giftBase.mTimeNew == null) {
            ivWelfare.setVisibility(View.GONE);
        } else {
            ivWelfare.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(ivWelfare, giftBase.mTimeNew.imageShowUrl, R.mipmap.empty, R.mipmap.empty);

        }
        if (giftBase.birthday == null) {
            ivBirthday.setVisibility(View.GONE);
        } else {
            ivBirthday.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(ivBirthday, R.mipmap.bd_tip);
        }
    }

    /**
     * 福利页面显示
     *
     * @param model model
     */
    private void showNewUserGiftDialog(NewUserBirthdayBase model) {
        // No dialog is shown while the fragment is hidden; its icon still updates.
        if (isHidden()) {
            return;
        }
        if (model.mTimeNew != null) {
            NewUserGiftDialog newUserGiftDialog = new NewUserGiftDialog(mContext, true);
            // Dismissing either gift dialog calls onWelfareAction(-1), letting the subclass
            // refresh after the user closes it.
            newUserGiftDialog.setOnDismissListener(this::onGiftDialogDismiss);
            newUserGiftDialog.showGift(model.mTimeNew);
        }
    }

    /**
     * 福利页面显示
     *
     * @param model model
     */
    private void showBirthdayDialog(NewUserBirthdayBase model) {
        if (isHidden()) {
            return;
        }
        // Unlike the new-user dialog this one does not check its data part; callers reach it only
        // when birthday is non-null.
        BirthdayDialog birthdayDialog = new BirthdayDialog(mContext, true);
        birthdayDialog.setOnDismissListener(this::onBirthdayDialogDismiss);
        birthdayDialog.showBirthday(model.birthday);
    }

    /**
     * 游戏限制提示
     */
    public synchronized void showLimitationDialog(GameLimitationBean model) {
        // synchronized with lazy creation keeps one dialog, and a dialog already showing is not
        // shown again, so repeated notices do not stack.
        if (limitationDialog == null) {
            limitationDialog = new LimitationDialog(mContext);
        }
        if (!limitationDialog.isShowing()) {
            limitationDialog.showLimitation(model.sysTime, model.mEndTime);
        }
    }

    public void dismissLimitationDialog() {
        if (limitationDialog != null) {
            if (limitationDialog.isShowing()) {
                limitationDialog.dismiss();
            }
            // Dropping the reference means the next showLimitationDialog builds a new dialog.
            limitationDialog = null;
        }
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        // Both dismiss listeners report the same -1 action, so the subclass cannot tell which
        // dialog closed.
        onWelfareAction(-1);
    }

    private void onBirthdayDialogDismiss(DialogInterface dialog) {
        onWelfareAction(-1);
    }

    /**
     * 游戏福利事件
     *
     * @param type -1 关闭窗口
     *             1 新用户礼金 新用户首冲奖励
     *             2 生日礼金  (生日首冲奖励)
     */
    public void onWelfareAction(int type) {
    }

    /**
     * Icon taps pass type 1 for the new-user gift and 2 for the birthday gift, after debounce and
     * login checks.
     */
    private void onWelfareClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        onWelfareAction(1);
    }

    private void onBirthdayClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        onWelfareAction(2);
    }


    private RotateAnimation getRotateAnimation() {
        if (rotateAnimation == null) {
            // One full turn around the view's centre in 1000 ms at constant speed, played once;
            // fillAfter false returns the icon to its start angle.
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing on end removes the animation from the icon so it can be started
                    // again on the next tap.
                    ivBrush.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return rotateAnimation;
    }

    /**
     * 游戏切换刷新
     */
    private void refreshAfterTabSwitch() {
        // Called from onTabSelected after the delay: refresh the dz list if it exists, recompute
        // the tip icon, then reload the list for the new type.
        refreshDzAdapter();
        updateTipVisibility();
        refreshGameList(false);
    }

    public void openMallPage(boolean inApp, String url) {
        // inApp false hands the URL to the scheme router; true goes to the openMallPageInApp hook,
        // which is empty here.
        if (!inApp) {
            ActivityRouter.openScheme(mContext, url);
            return;
        }
        openMallPageInApp(url);
    }

    /**
     * 打开商城页面
     *
     * @param url 携带的数据,也是商城携带的参数
     */
    public void openMallPageInApp(String url) {
    }

    /**
     * BBL收藏
     *
     * @param view view
     */
    private void onBblCollectClick(View view) {
        // Collect pages open through the in-app hook and ranking pages through the scheme router;
        // both require login.
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        //打开BBL收藏页面
        openMallPage(true, "ddBox://mall/mall/bblCollect?login=true");
    }

    /**
     * BBL排名
     *
     * @param view view
     */
    private void onBblRankingClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        //打开BBL排名页面
        openMallPage(false, "ddBox://mall/mall/bblRanking?login=true");
    }

    /**
     * tbj收藏
     *
     * @param view view
     */
    private void onTbjCollectClick(View view) {
        if (AppUtils.isFastClick()) return;
        //打开收藏页面
        if (!checkLogin()) return;
        openMallPage(true, "ddBox://mall/mall/tbjCollect?login=true");
    }

    /**
     * tbj排名
     *
     * @param view view
     */
    private void onTbjRankingClick(View view) {
        if (AppUtils.isFastClick()) return;
        //打开排名页面
        if (!checkLogin()) return;
        openMallPage(false, "ddBox://mall/mall/tbjRanking?login=true");
    }

    /**
     * 创建队伍
     *
     * @param view View
     */
    private void onCreateTeamClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        //创建队伍
        Intent intent = new Intent(mContext, TeamActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("gameType", getGameType());
        startActivity(intent);
    }

    /**
     * 加入队伍
     *
     * @param view View
     */
    private void onJoinTeamClick(View view) {
        if (AppUtils.isFastClick()) return;
        if (!checkLogin()) return;
        //加入队伍
        Intent intent = new Intent(mContext, TeamActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("gameType", getGameType());
        startActivity(intent);
    }

    /**
     * 获取游戏类型
     *
     * @return String
     */
    public String getGameType() {
        // Starts from the tab strip's type and refines it by sub-tab: circus gives "3" or "11" and
        // mgc gives "9" or "10". Any other checked button, such as tbj_rb_mf or the main mgc one,
        // keeps the tab value, so "8" or "1" is returned.
        String gameType = commTab.getCurrentType();
        //马戏团游戏
        if (TextUtils.equals("8", gameType)) {
            if (tbjTabGroup != null) {
                if (tbjTabGroup.getCheckedRadioButtonId() == R.id.tbj_rb_mxt) {
                    return "3";
                } else if (tbjTabGroup.getCheckedRadioButtonId() == R.id.tbj_rb_mfOnline) {
                    return "11";
                }
            }
        }
        //mgc游戏
        if (TextUtils.equals("1", gameType)) {
            if (mgcTabGroup != null) {
                if (mgcTabGroup.getCheckedRadioButtonId() == R.id.mgc_rb_ln) {
                    return "9";
                } else if (mgcTabGroup.getCheckedRadioButtonId() == R.id.mgc_rb_cc) {
                    return "10";
                }
            }
        }
        return gameType;
    }

    private void toggleBannerVisibility(View contentView) {
        // Simple mode hides the marquee, grid and seek icon with GONE but makes the banner
        // INVISIBLE, so the banner still takes its layout space.
        if (!isSimpleMode) {
            tvMarquee.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            ivSeek.setVisibility(View.VISIBLE);
        } else {
            tvMarquee.setVisibility(View.GONE);
            banner.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.GONE);
            ivSeek.setVisibility(View.GONE);
        }
    }

    /**
     * 特定渠道的背景样式
     */
    private void updateTabBackground() {
        // Channels "6" to "9" get alternate backgrounds for the header chips, tab strip and pager;
        // other channels keep the layout defaults.
        String channelId = App.getInstance().getChannelId();
        if (TextUtils.equals("6", channelId) || TextUtils.equals("7", channelId) || TextUtils.equals("8", channelId) || TextUtils.equals("9", channelId)) {
            tvCoin.setBackgroundResource(R.drawable.rt4_1e334e);
            tvScore.setBackgroundResource(R.drawable.rt4_1e334e);
            llLevel.setBackgroundResource(R.drawable.rt10_1c273c);
            llGrade.setBackgroundResource(R.drawable.rt10_1c273c);
            tvMarquee.setBackgroundColor(getColorRes(R.color.color_1A000000));
            llCommTab.setBackgroundResource(R.drawable.rt15_26324a);
            viewPager.setBackgroundResource(R.drawable.rb15_1c273c);
        }
    }

    private void onTeamItemClick(TeamPublicBean team) {
        // Null teams are ignored before the debounce, so they do not use up the fast-click window.
        if (team != null) {
            if (AppUtils.isFastClick()) {
                return;
            }
            onTeamJoin(team);
        }
    }

    /**
     * 公共队伍加入
     *
     * @param team {@link TeamPublicBean}
     */
    public void onTeamJoin(TeamPublicBean team) {
    }

    private void onTbjTipCloseClick(View view) {
        // The close time is saved so createTbjTabView keeps the tip hidden for the next 12 hours.
        tbjTip.setVisibility(View.GONE);
        PrefsUtils.putLong("game_tbj_time_tip", System.currentTimeMillis());
    }

    /**
     * 更新状态
     */
    private void updateTipVisibility() {
        // The rule icon shows only for type "5" or "6,7", which openGameRulePage can serve; "1"
        // has a rule page but no icon here.
        String type = getGameType();
        if (TextUtils.equals("5", type) || TextUtils.equals("6,7", type)) {
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the bbl pair: collect opens in-app, ranking through the scheme router.
     */
    private void onMgcCollectClick(View view) {
        if (AppUtils.isFastClick()) return;
        //打开收藏页面
        if (!checkLogin()) return;
        openMallPage(true, "ddBox://mall/mall/mgcCollect?login=true");

    }

    private void onMgcRankingClick(View view) {
        if (AppUtils.isFastClick()) return;
        //打开排名页面
        if (!checkLogin()) return;
        openMallPage(false, "ddBox://mall/mall/mgcRanking?login=true");
    }

    private void playLiveUrl(String liveUrlPath) {
        //设置视图可用
        liveDrag.setSelected(false);
        liveDrag.setScrollEnable(true);
        liveDrag.setVisibility(View.VISIBLE);
        // The gif is stopped while the badge is still visible, then the badge is hidden.
        updateLiveStateIcon(false);
        liveState.setVisibility(View.GONE);
        // The player is created on first use; later calls reuse it and only change its data
        // source.
        if (aliPlayer == null) {
            getOrCreatePlayer();
        }
        // SDK：直播源地址播放。
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveUrlPath);
        aliPlayer.setDataSource(urlSource);
        // autoPlay makes playback start as soon as prepare completes, with no separate start call.
        aliPlayer.setAutoPlay(true);
        aliPlayer.prepare();
    }

    /**
     * close true starts the paused gif and false stops it; both act only while the badge is
     * visible, so callers must set the badge's visibility in the right order around this call.
     */
    public void updateLiveStateIcon(boolean close) {
        if (close) {
            if (liveState.getVisibility() == View.VISIBLE) {
                ImageLoader.loadGif(liveIv, R.drawable.live_ic4);
            }
        } else {
            try {
                // The drawable is stopped only when it is a GifDrawable; any failure is logged and
                // ignored.
                if (liveState.getVisibility() == View.VISIBLE && liveIv.getDrawable() != null && liveIv.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) liveIv.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopLivePlay() {
        //设置视图不可用
        liveDrag.setScrollEnable(false);
        liveDrag.setVisibility(View.GONE);
        // The badge is made visible before updateLiveStateIcon(true), which loads the gif only
        // into a visible badge.
        liveState.setVisibility(View.VISIBLE);
        updateLiveStateIcon(true);
        if (aliPlayer != null) {
            aliPlayer.stop();
        }
    }

    /**
     * 创建播放
     */
    public synchronized AliPlayer getOrCreatePlayer() {
        // synchronized with a null check keeps one player per fragment. The surface callback feeds
        // the SurfaceView's surface to the player, reports size changes, and detaches it when the
        // surface is destroyed.
        if (aliPlayer == null) {
            //1.创建实例
            aliPlayer = AliPlayerFactory.createAliPlayer(mContext);
            liveSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    aliPlayer.setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    aliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    aliPlayer.setSurface(null);
                }
            });
            // Network timeout is 5000 ms with five retries; the config is read, changed and
            // written back.
            PlayerConfig config = aliPlayer.getConfig();
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 5;
            aliPlayer.setConfig(config);
            // Aspect-fill scaling fills the window and crops video that does not match its aspect
            // ratio.
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Any player error just stops playback; the window stays visible and nothing
                    // retries.
                    aliPlayer.stop();
                }
            });
        }
        return aliPlayer;
    }

    /**
     * 是否接口返回的应季娃娃机列表为空
     */
    public boolean isZwwListLoaded() {
        // Returns true when there is no claw tab, so callers treat a missing tab as already
        // handled; otherwise it reflects the adapter's flag.
        return zwwAdapter == null || zwwAdapter.loaded;
    }

    /**
     * 标记应季娃娃机列表不为空
     */
    public void markZwwListLoaded() {
        // Sets the flag on the claw adapter; with no claw tab this does nothing.
        if (zwwAdapter != null) {
            zwwAdapter.loaded = true;
        }
    }

    /**
     * 充值弹窗
     */
    private DepositDialog depositDialog;

    /**
     * 获取充值dialog
     *
     * @return DepositDialog
     */
    public synchronized DepositDialog getDepositDialog() {
        // Created once per fragment and reused, with onDepositConfirm as its confirm callback.
        if (depositDialog == null) {
            depositDialog = new DepositDialog(mContext, this::onDepositConfirm);
        }
        return depositDialog;
    }

    /**
     * Confirming opens the deposit screen on page 2 and then dismisses the dialog; the from and
     * text arguments are not used.
     */
    private void onDepositConfirm(DepositDialog dialog, int from, String text) {
        //先充值
        Intent intent = new Intent(mContext, DepositActivity.class);
        intent.putExtra("page", 2);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * 进入游戏
     *
     * @param litBean 机器
     * @param gameP   位置
     */
    public void startGame(DeviceLitBean litBean, int gameP) {
        // A normal start passes quick 0, tzTime 0 and an empty tzCoin.
        startGamePage(litBean, gameP, 0, 0, "");
    }

    /**
     * 快速进入游戏
     *
     * @param litBean 机器
     * @param gameP   位置
     * @param quick   快速进入
     */
    public void startQuickGame(DeviceLitBean litBean, int gameP, int quick) {
        startGamePage(litBean, gameP, quick, 0, "");
    }

    /**
     * 按游戏类型打开对应的游戏页面
     */
    public void startGamePage(DeviceLitBean litBean, int gameP, int quick, int tzTime, String tzCoin) {
        // A null device shows a toast and opens nothing.
        if (litBean == null) {
            showToast("机器数据为空,请重新进入");
            return;
        }
        Intent intent = new Intent();
        int gameType = litBean.gameType;
        // Numeric types map to player screens: 1 mgc, 9 and 10 the mgc sub-games, 2 claw, 3 and 8
        // one circus screen, 11 the online circus, 4 dz, 5 bbl, 6 and 7 the two coin-battle
        // screens. Every branch except claw also passes gameP.
        if (gameType == 1) {
            intent.setClass(mContext, MgcPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 9) {
            intent.setClass(mContext, KzlnPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 10) {
            intent.setClass(mContext, CclxjPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 2) {
            intent.setClass(mContext, ZwwPlayerActivity.class);
        } else if (gameType == 3 || gameType == 8) {
            intent.setClass(mContext, TbjPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 11) {
            intent.setClass(mContext, TbjPlayerOnlineActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 4) {
            intent.setClass(mContext, DzPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 5) {
            intent.setClass(mContext, BblPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 6) {
            intent.setClass(mContext, JbcsPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        } else if (gameType == 7) {
            intent.setClass(mContext, NmwPlayerActivity.class);
            intent.putExtra("gameP", gameP);
        }
        // The device, quick flag, tzTime and tzCoin are added for every type.
        intent.putExtra("device", litBean);
        intent.putExtra("quick", quick);
        intent.putExtra("tzTime", tzTime);
        intent.putExtra("tzCoin", tzCoin);
        startActivity(intent);
    }

    private void onLiveCloseClick(View view) {
        // Closing the window keeps the paused badge visible, so the stream can be reopened from
        // it.
        stopLivePlay();
    }

    private void onLiveClick(View view) {
        if (AppUtils.isFastClick()) return;
        // Tapping the playing window uses the openLiveRoom hook, while the paused badge uses
        // openLiveWithType(1).
        openLiveRoom();
    }

    private void onLiveStateClick(View view) {
        if (AppUtils.isFastClick()) return;
        openLiveWithType(1);
    }

    /**
     * 打开直播界面
     */
    public void openLiveWithType(int type) {
    }

    /**
     * 用户列表点击
     */
    public void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void refreshDzAdapter() {
        // dzAdapter exists only when a dz tab was built, so this does nothing otherwise.
        if (dzAdapter != null) {
            dzAdapter.refreshData();
        }
    }
}
