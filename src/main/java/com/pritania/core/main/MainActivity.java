/*
 * Hosts the main tabbed screen and drives the work that runs around it. On open it shows
 * ad-related prompts and logs in a tourist account when no user is stored, then starts config
 * fetches and a per-second scheduler for ad preloading and timed interstitials. A five-minute
 * countdown checks raffle results twice and shows a tower pop-up when it ends. Each resume also
 * checks the clipboard for a shared help id. Guide overlays advance one step per tap: the first
 * guide starts from a GuideEvent, and the exchange and bidding guides start when the server
 * reports records. The flags isMainVisible and isInsertVisible are volatile because the
 * scheduler's task runs on the Timer's background thread, while lifecycle methods and ad callbacks
 * also write them.
 */
package com.pritania.core.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.ad.SpAdShowTimes;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.guide.SpGuide;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.raffle_pool.activity.RafflePoolRecordActivity;
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.core.raffle_pool.dialog.RafflePoolOpenPrizeDialog;
import com.pritania.core.raffle_pool.model.RafflePoolModel;
import com.pritania.core.risk.EmulatorActivity;
import com.pritania.core.update.UpdateViewModel;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.LoginBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.event.SwitchMainTabbEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.NewNormalCallBack;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.CheckDeviceHelper;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.PlatformUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.Util;
import com.pritania.util.log.KLog;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.DiyAutoRewardBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.callback.RiskCallBack;
import com.yanzhenjie.permission.AndPermission;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager_main)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_layout_main)
    TabLayout mTabLayout;
    @BindView(R.id.cl_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.cl_guide0)
    ConstraintLayout clGuide0;
    @BindView(R.id.cl_guide1)
    ConstraintLayout clGuide1;
    @BindView(R.id.tv_current_price3)
    TextView tvCurrentPrice3;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.tv_tip0_guide)
    TextView tvTip0;
    @BindView(R.id.cl_guide_exchange_record)
    ConstraintLayout clGuideExchange;
    @BindView(R.id.cl_guide_my)
    ConstraintLayout clGuideMy;
    @BindView(R.id.cl_guide_bidding_my)
    ConstraintLayout clGuideMyBidding;
    @BindView(R.id.cl_guide_exchange_bidding_record)
    ConstraintLayout clGuideExchangeBidding;
    @BindView(R.id.iv_guide_0)
    ImageView ivGuide0;

    /**
     * Looked up again on each resume while the bidding guide is unfinished; ViewModelProvider
     * returns the same instance for this activity, so every resume shares one list request result.
     */
    private ExchangeBiddingViewModel viewModel;

    /**
     * Five-minute countdown whose ticks trigger raffle-result checks and whose end shows a tower
     * pop-up. A null value means no countdown exists, which onResume and initTimer use to decide
     * whether to create one.
     */
    private CountDownTimerSupport mTimer;

    /**
     * Coin figure taken from the last GuideEvent and shown in the first guide overlay.
     */
    private int coinCount;

    /**
     * Set when the server reports at least one exchange record while the exchange guide is
     * unfinished; cleared when that guide's last overlay is tapped, and read when the first guide
     * ends to decide whether to chain into it.
     */
    private boolean guideExchange = false;
    /**
     * Same role for the bidding guide: set when the bidding list is non-empty, cleared on its last
     * tap, and read when the exchange guide ends.
     */
    private boolean guideExchangeBidding = false;

    //定时插屏广告
    private Timer mAppTimer;
    /**
     * Per-second task scheduled on mAppTimer; a new one is built and scheduled each time
     * initLayout runs.
     */
    private TimerTask mAppTimerTask;
    /**
     * Seconds counted while this screen is in front; compared with Config.INSERT_TIME to time the
     * next interstitial and reset to 0 when one is due.
     */
    private int mInsertTime = 0;
    /**
     * Set in onResume and cleared in onPause, so the insert counter only advances while this
     * screen is visible.
     */
    private volatile boolean isMainVisible = true;
    /**
     * True from an interstitial's onAdShow until its onReward or onError, so the scheduler does
     * not request a second interstitial over one that is still showing.
     */
    private volatile boolean isInsertVisible = false;
    /**
     * Cover over the tab area, controlled only by MainTabCoverEvent.
     */
    @BindView(R.id.iv_main_tab_cover)
    ImageView ivMainTabCover;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        // Registered before the helpers below run, since they may post events this class
        // subscribes to; unregistered in onDestroy.
        EventBusHelper.register(this);
        AdManage.getInstance().initAutoAd(this);
        new MainTabHelper(this).init(mTabLayout, mViewPager);
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore(this)) {
                // Outside app-store builds the ad-count threshold for the location prompt becomes
                // 0, so for any non-negative stored count only the other two conditions decide.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }
            // The three branches are exclusive. The location prompt wins, then the one-time
            // interstitial for scores of 5000 or more, then the sign-in flow. So on a launch that
            // shows the prompt, no sign-in or tower pop-up opens from here.
            if (SpPermission.isShowLocationPermission() && SpAdShowTimes.getTime(this) >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES
                    && !AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(this, "为了展示附近的福利商品及相关信息需要开启定位信息权限", "", "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // When the system prompt was already shown once and the permission is
                        // marked always denied, Android shows no request dialog, so the app's
                        // details page in Settings is opened instead.
                        if (SpPermission.isShowOriginLocationPermission() && AndPermission.hasAlwaysDeniedPermission(MainActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})){
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this));
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // The grant and deny callbacks are empty; the outcome is not acted on
                            // here.
                            AndPermission.with(MainActivity.this)
                                    .runtime()
                                    .permission("android.permission.ACCESS_FINE_LOCATION")
                                    .onGranted(permissions -> {
                                    })
                                    .onDenied(permissions -> {

                                    })
                                    .start();
                            // Recorded once the request is started, so a later confirm can take
                            // the settings branch if the user denied permanently.
                            SpPermission.saveIsShowOriginLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (ScoreManager.getInstance().getScore() >= 5000 && SpMainInsertTimes.getTimes() < 1) {
                //打开插屏
                SpMainInsertTimes.addTimes();
                AdManage.getInstance().showInsertAd(this, null);
            } else {
                if (AdConfig.OPEN_AD) {
                    if (SpUser.checkLogin() && SpGuide.isGuide()) {
                        // Only for logged-in users who finished the first guide. The tower pop-up
                        // runs after the sign-in step calls back, and the pop-up's callbacks in
                        // turn start the countdown.
                        SignHelper.openSignAtMain(this, () -> {
                            //塔气泡
                            initTowerPop();
                        });
                    }
                }
            }
        }
        // Without a stored login, a tourist account is built from the device id and a generated
        // uid; risk checks then run inside login's success callback instead of the branch below.
        if (!SpUser.checkLogin()) {
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://cdn.example/static/head/head_black.png", LoginPlatform.Tourist);
            login(entity);
        } else {
            // With a stored login, the token is handed to AppStoreTfHelper, score and activity are
            // refreshed with empty callbacks, and the device check runs straight away.
            AppStoreTfHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.bindPlatform(this);
            new ScoreModel().getUserScoreInfo(bean -> {
            });
            ActiveModel.getInstance().getUserActivity(bean -> {
            });
            if (Constant.IS_SKIN) {
                // The bidding service is started only in skin builds.
                startService(new Intent(this, MyBiddingService.class));
            }
            //检测风控
            CheckDeviceHelper.checkDevice(MainActivity.this, () -> {
                // The check's callback opens EmulatorActivity only if AdConfig.RISK_FZ is set at
                // the moment it runs.
                if (AdConfig.RISK_FZ) {
                    KLog.e("sw_riskfz");
                    startActivity(new Intent(this, EmulatorActivity.class));
                }
            });

        }
        // Scoped to this activity; the version check is posted 2000 ms later on a Handler so it
        // runs after these config requests are sent.
        MainViewModel model = new ViewModelProvider(this).get(MainViewModel.class);
        //请求基础配置接口
        model.getCommonConfig();
        //拉去自定义相关信息
        model.getWaterfallFlowGroup();
        //版本更新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //升级
                new ViewModelProvider(MainActivity.this).get(UpdateViewModel.class)
                        .getVersionInfo(MainActivity.this);
            }
        }, 2000);
        // Sets the first-main flag on entry; onStop clears it. Trace: launch sets it true, the
        // first onResume skips initTimer, leaving the screen clears it, and the next onResume
        // creates the countdown.
        if (!SpFirst.getIsFirstMain()) {
            SpFirst.saveIsFirstMain(true);
        }
        // The Timer object is reused if it already exists, but the task below is always new.
        if (mAppTimer == null) {
            mAppTimer = new Timer();
        }
        mAppTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each ad slot's counter rises by one per tick; when it reaches the configured
                // cache time, it resets and that slot's ad is loaded again. Example: with cache
                // time 30, a slot at 29 reaches 30 on this tick, drops to 0 and reloads.
                if (SpInitConfig.openDiyAutoReward()) {
                    List<DiyAutoRewardBean> adList = SpInitConfig.getInitConfig().getAdList();
                    for (DiyAutoRewardBean bean : adList
                    ) {
                        bean.setCacheTime(bean.getCacheTime() + 1);
                        if (bean.getCacheTime() >= SpInitConfig.getInitConfig().getCacheTime()) {
                            bean.setCacheTime(0);
                            AdManage.getInstance().initDiyAutoAd(MainActivity.this, bean.posId);
                        }
                    }
                    // The changed counters are written back with setAdList on every tick, so the
                    // next tick starts from them.
                    SpInitConfig.saveInitConfig(SpInitConfig.getInitConfig().setAdList(adList));
                }

                // Counts only visible seconds. Example: with INSERT_TIME 60, 40 seconds in front,
                // a pause, then 20 more seconds reach 60 and make an interstitial due.
                if (isMainVisible) {
                    mInsertTime++;
                }
                // A value of 0 or less turns timed interstitials off completely.
                if (Config.INSERT_TIME > 0) {
                    if (mInsertTime >= Config.INSERT_TIME) {
                        // Reset comes before the visibility check, so a due slot that finds an
                        // interstitial still on screen is skipped, and a full new interval must
                        // pass.
                        mInsertTime = 0;
                        if (isInsertVisible){
                            return;
                        }
                        // The callbacks keep isInsertVisible in step with the ad; onAdClicked and
                        // onAdComplete leave it unchanged.
                        AdManage.getInstance().showInsertAd(MainActivity.this, new RewardVideoAdCallBack() {
                            @Override
                            public void onReward() {
                                isInsertVisible = false;
                            }

                            @Override
                            public void onAdShow() {
                                isInsertVisible = true;
                            }

                            @Override
                            public void onError(String error) {
                                isInsertVisible = false;
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdComplete() {

                            }
                        });
                    }
                }

            }
        };
        // No initial delay and a 1000 ms period, so each run of the task counts as one second; the
        // task runs on the Timer's thread, not the main thread.
        mAppTimer.schedule(mAppTimerTask, 0, 1000);

    }

    /**
     * Posts the login request for the given account. Success stores the user, token, score and
     * activity, then starts risk checks. In app-store builds, a network error or a result code
     * other than 1 turns ads off, sets the risk flag and opens EmulatorActivity.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        MyHttpUtil.post(HttpAPI.URL_LOGIN, LoginUtil.getLoginParameter(entity, this))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Outside app-store builds a failed request is ignored here, and the user
                        // stays logged out.
                        if (AppStoreHelper.isAppStore()) {
                            //关闭广告，走风控
                            AdConfig.RISK_FZ = true;
                            AdConfig.OPEN_AD = false;
                            KLog.e("sw_riskfz");
                            startActivity(new Intent(MainActivity.this, EmulatorActivity.class));
                        }
                    }

                    @Override
                    public void onResponse(Result<LoginBean> result, int id) {
                        // Only result code 1 counts as success, and a null result takes the
                        // failure branch. The stored icon URL and platform come from the passed
                        // entity, not from the response.
                        if (result != null && result.getResultCode() == 1) {
                            //登录成功
                            SpUser.saveUserInfo(new UserInfoEntity(result.getResultBody().getUserId(),
                                    result.getResultBody().getUid(),
                                    result.getResultBody().getRegTime(),
                                    result.getResultBody().getName(),
                                    result.getResultBody().getTelephone(),
                                    entity.getIconUrl(),
                                    entity.getLoginPlatform()));
                            //缓存token
                            SpToken.saveToken(result.getResultBody().getToken());
                            // Bound only after the token is stored, matching the stored-login path
                            // in initLayout.
                            AppStoreTfHelper.bindPlatform(MainActivity.this);
                            // Each saved value is followed by the matching MyApplication update
                            // call.
                            SpScore.saveScore(result.getResultBody().getIntegral());
                            MyApplication.updateScore();
                            SpActive.saveActive(result.getResultBody().getActivity());
                            MyApplication.updateActive();
                            // Posted after user, token, score and activity are stored, so
                            // subscribers see a complete login.
                            EventBusHelper.post(new LoginStatusEvent(true));
                            CheckDeviceHelper.checkDevice(MainActivity.this, () -> {
                                if (AdConfig.RISK_FZ) {
                                    KLog.e("sw_riskfz");
                                    startActivity(new Intent(MainActivity.this, EmulatorActivity.class));
                                }
                            });
                            // Risk login runs only when strategy 1 is open. A danger verdict opens
                            // EmulatorActivity, and errors from RiskApi are ignored.
                            if (RiskStrategyHelper.openStrategy(1)) {
                                RiskApi.login(result.getResultBody().getUid(), result.getResultBody().getName(),
                                        result.getResultBody().getRegTime(),
                                        PlatformUtil.getRiskType(entity.getLoginPlatform()), new RiskCallBack() {
                                            @Override
                                            public void onCall(int score) {
                                                if (RiskApi.isDanger()) {
                                                    KLog.e("sw_riskrisk danger limit. score:" + RiskApi.getScore());
                                                    startActivity(new Intent(MainActivity.this, EmulatorActivity.class));
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {

                                            }
                                        });
                            }
                        } else {
                            if (AppStoreHelper.isAppStore()) {
                                //关闭广告，走风控
                                AdConfig.RISK_FZ = true;
                                AdConfig.OPEN_AD = false;
                                KLog.e("sw_riskfz");
                                startActivity(new Intent(MainActivity.this, EmulatorActivity.class));
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With ads on, back shows the quit dialog instead of closing the screen.
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the insert counter starts advancing again.
        isMainVisible = true;
        initRedPoint();
        EventBusHelper.post(new ResetFloatEvent());
        // An existing countdown resumes from where onPause paused it. A new one is created only
        // when none exists and the first-main flag is clear.
        if (mTimer != null) {
            mTimer.resume();
        } else if (!SpFirst.getIsFirstMain()) {
            initTimer();
        }

        // While the exchange guide is unfinished, each resume asks whether any exchange record
        // exists. A null result or an empty list leaves the guide dormant.
        if (!SpGuide.isGuideExchange()) {
            //判断有没有兑换记录
            ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    if (bean == null) {
                        return;
                    }
                    if (bean.getList().size() > 0) {
                        guideExchange = true;
                        // If the first guide is not done yet, only the flag is set, and the
                        // cl_guide1 tap starts this guide later.
                        if (AdConfig.OPEN_AD && SpGuide.isGuide()) {
                            initGuideExchangeStep(0);
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

        // While the bidding guide is unfinished, each resume requests the bidding list again and
        // observes its result.
        if (!SpGuide.isGuideExchangeBidding()){
            viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
            viewModel.getBiddingList();
            // One observer at a time: the one of an earlier resume goes.
            viewModel.getBiddingListResult().removeObservers(this);
            viewModel.getBiddingListResult().observe(this,list -> {
                if (list==null||list.size()<=0){
                    return;
                }
                guideExchangeBidding = true;
                if (AdConfig.OPEN_AD && SpGuide.isGuide()) {
                    // Waits while an exchange guide is pending and unfinished, so the two guides
                    // never show together; the exchange guide's last tap starts this one instead.
                    if (SpGuide.isGuideExchange()||!guideExchange){
                        initGuideExchangeBiddingStep(0);
                    }
                }
            });
        }

        //获取剪贴板信息 id
        if (mTabLayout != null) {
            // Runs 500 ms after resume on the main thread, through the tab layout's handler; any
            // exception inside is caught and printed.
            mTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String copy = Util.getCopy(MainActivity.this);
                        if (TextUtils.isEmpty(copy)) {
                            return;
                        }
                        // The id is cut from between the first and second '*' positions that
                        // Util.getPosition reports: from p1 up to, not including, p2 - 1. Either
                        // position being -1 ends the check.
                        int p1 = Util.getPosition(copy, 1, '*');
                        int p2 = Util.getPosition(copy, 2, '*');
                        if (p1 == -1 || p2 == -1) {
                            return;
                        }
                        String id = copy.substring(p1, p2 - 1);
                        if (TextUtils.isEmpty(id)) {
                            return;
                        }
                        KLog.e("fuck==id=" + id);
                        // A non-numeric id makes Integer.parseInt in getHelpInfo throw before any
                        // request is sent, and the catch below handles it.
                        getHelpInfo(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    /**
     * Asks whether tower counts exist. onCall shows the badge and posts RedPointEvent(true); an
     * error hides it and posts false, so other subscribers follow the same state.
     */
    private void initRedPoint() {
        ExchangeModel.getInstance().hasTowerCount( new NewNormalCallBack() {
            @Override
            public void onCall() {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.VISIBLE);
                }
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String error) {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.GONE);
                }
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
    }

    /**
     * Loads the sharer's help info for the id. Unless the sharer is the current user, it offers a
     * help dialog whose result leads to a result dialog.
     */
    private void getHelpInfo(String id) {
        RankingModel.getInstance().getHelpInfo(this, Integer.parseInt(id), new HelpInfoCallBack() {
            @Override
            public void OnHelpInfo(HelpInfoBean helpInfoBean) {
                try{
                    // Runs before the self-check, so the clipboard is replaced even when the
                    // sharer turns out to be the current user.
                    clearCopy();
                    // Users are compared by display name; any exception in this block, such as
                    // from a null name, is caught and printed.
                    if (helpInfoBean.getName().equals(SpUser.getUserInfo().getName())) {
                        ToastUtil.show("不可以自己给自己助力哦");
                        return;
                    }
                    DialogUtil.showRankingHelpDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "看视频为他助力", new RankingHelpDialog.Listener() {
                        @Override
                        public void onConfirm(String result) {
                            // Only the exact string "success" gets the thank-you text; any other
                            // result string is shown to the user as the message.
                            if (result.equals("success")) {
                                DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), "谢谢您为我助力", "我也要拿福利");
                            } else {
                                DialogUtil.showRankingHelpResultDialog(MainActivity.this, Integer.parseInt(id), helpInfoBean.getImgUrl(), helpInfoBean.getName(), result, "我也要拿福利");
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void clearCopy() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip labelled "Label" whose text is null.
        ClipData clipData = ClipData.newPlainText("Label", null);
        if (clipData != null && clipData.getItemCount() > 0) {
            cm.setPrimaryClip(clipData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UmSharePlug after the base handling.
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Fetches a tower pop-up. When one exists, both dialog buttons start the countdown, and
     * confirm also opens RankingActivity for it. An error also starts the countdown, but a null
     * pop-up starts none.
     */
    private void initTowerPop() {
        RankingModel.getInstance().getTowerPop(this, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity bean) {
                if (bean != null) {
                    DialogUtil.showWarnRankingStrongDialog(MainActivity.this, bean, new WarnRankingStrongDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            initTimer();
                            RankingActivity.start(MainActivity.this, bean.getId(), bean.getPid());
                        }

                        @Override
                        public void onCancel() {
                            initTimer();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                initTimer();
            }
        });
    }

    /**
     * Creates and starts a 300000 ms countdown with 1000 ms ticks only when none exists, so
     * repeated calls from the tower pop-up paths do not stack timers.
     */
    private void initTimer() {
        if (mTimer == null) {
            mTimer = new CountDownTimerSupport(300000, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only ticks that report exactly 299000 or 150000 ms left check raffle
                    // results: about one second in, and halfway through the five minutes.
                    if (millisUntilFinished == 299000 || millisUntilFinished == 150000) {
                        initOpenRafflePoolPrize();
                    }
                }

                @Override
                public void onFinish() {
                    // Cleared before initTowerPop, so the pop-up's callbacks can create the next
                    // countdown. This gives a cycle of five minutes, a pop-up, then five minutes
                    // again, until a fetch returns no pop-up.
                    mTimer = null;
                    initTowerPop();
                }

                @Override
                public void onCancel() {

                }
            });
            mTimer.start();
        }
    }


    @OnClick({R.id.cl_guide0, R.id.cl_guide1, R.id.cl_guide_exchange_record, R.id.cl_guide_my,
            R.id.cl_guide_bidding_my, R.id.cl_guide_exchange_bidding_record, R.id.btn_to_stock_bidding_upload})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within FastClickUtil's window are dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_guide0:
                initGuideStep(1);
                break;
            // Last step of the first guide: hides both overlays and the container, marks the guide
            // done, and hands on to the exchange guide when records were found.
            case R.id.cl_guide1:
                initGuideStep(2);
                SpGuide.setGuide(true);
                clGuide.setVisibility(View.GONE);
                //开启引导
                if (guideExchange) {
                    initGuideExchangeStep(0);
                }
                break;
            // Finishing the exchange guide starts the bidding guide if that guide was found
            // pending in the meantime.
            case R.id.cl_guide_exchange_record:
                SpGuide.setGuideExchange(true);
                guideExchange = false;
                initGuideExchangeStep(2);
                if (guideExchangeBidding){
                    initGuideExchangeBiddingStep(0);
                }
                break;
            case R.id.cl_guide_my:
                // Page 3 is opened before the record overlay shows, and the same happens for the
                // bidding guide below.
                mViewPager.setCurrentItem(3);
                initGuideExchangeStep(1);
                break;
            case R.id.cl_guide_exchange_bidding_record:
                SpGuide.setGuideExchangeBidding(true);
                guideExchangeBidding = false;
                initGuideExchangeBiddingStep(2);
                break;
            case R.id.cl_guide_bidding_my:
                mViewPager.setCurrentItem(3);
                initGuideExchangeBiddingStep(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the guide container with both step overlays hidden, then step 0 reveals the first;
     * coin is the figure written into tvCurrentPrice3.
     */
    private void guide(int coin) {
        clGuide.setVisibility(View.VISIBLE);
        clGuide0.setVisibility(View.INVISIBLE);
        clGuide1.setVisibility(View.INVISIBLE);
        tvCurrentPrice3.setText(coin + "金币");
        initGuideStep(0);
    }

    /**
     * Exchange guide steps: 0 shows clGuideMy, 1 shows clGuideExchange, 2 hides both, and any
     * other value changes nothing.
     */
    private void initGuideExchangeStep(int step) {
        switch (step) {
            case 0:
                clGuideMy.setVisibility(View.VISIBLE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Bidding guide steps: 0 shows clGuideMyBidding, 1 shows clGuideExchangeBidding, 2 hides both,
     * and any other value changes nothing.
     */
    private void initGuideExchangeBiddingStep(int step) {
        switch (step) {
            case 0:
                clGuideMyBidding.setVisibility(View.VISIBLE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point of the first guide. Outside skin builds, the first overlay gets a different
     * image and tip text, then the guide opens with the event's coin figure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        coinCount = event.getItemOneCoin();
        if (!Constant.IS_SKIN) {
            ivGuide0.setImageResource(R.mipmap.bg_miaosha);
            tvTip0.setText("0元抽奖在这里");
        }
        guide(coinCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMainTabbEvent(SwitchMainTabbEvent event) {
        // Jumps to the posted tab without the smooth-scroll animation.
        mViewPager.setCurrentItem(event.getPosition(), false);
    }

    /**
     * First guide steps: 0 shows clGuide0, 1 shows clGuide1, 2 hides both, and any other value
     * changes nothing.
     */
    private void initGuideStep(int step) {
        switch (step) {
            case 0:
                clGuide0.setVisibility(View.VISIBLE);
                clGuide1.setVisibility(View.GONE);
                break;
            case 1:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Only a started countdown is paused; onResume resumes it.
        if (mTimer != null && mTimer.isStart()) {
            mTimer.pause();
        }
        isMainVisible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in initLayout. The countdown and the insert-ad timer are
        // stopped along with it.
        EventBusHelper.unregister(this);
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mAppTimer != null) {
            mAppTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads the last raffle draws; a null bean, an empty list or an error does nothing.
     */
    private void initOpenRafflePoolPrize() {
        RafflePoolModel.getInstance().getLastDrawRecord(new CommonCallBack<RafflePoolLastDrawRecordBean>() {
            @Override
            public void onCallBack(RafflePoolLastDrawRecordBean bean) {
                if (bean != null) {
                    if (bean.getList().size() > 0) {
                        // 暂停 抽奖 塔
                        if (mTimer != null && mTimer.isStart()) {
                            mTimer.pause();
                        }
                        DialogUtil.showRafflePoolOpenDialog(MainActivity.this, bean.getList(), new RafflePoolOpenPrizeDialog.Listener() {
                            @Override
                            public void onConfirm(int winCount) {
                                // A positive winCount opens the record page; zero or less opens
                                // the raffle page.
                                if (winCount > 0) {
                                    toLinkPageNormal(RafflePoolRecordActivity.class);
                                } else {
                                    toLinkPageNormal(RafflePoolActivity.class);
                                }
                                if (mTimer != null){
                                    mTimer.resume();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (mTimer != null){
                                    mTimer.resume();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onStop() {
        // Clearing the flag here lets the next onResume create the countdown, paired with
        // initLayout setting it on entry.
        super.onStop();
        if (SpFirst.getIsFirstMain()) {
            SpFirst.saveIsFirstMain(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenTabCoverEvent(MainTabCoverEvent event) {
        // State 0 shows a transparent cover, 1 a dark tinted cover, and any other value hides it.
        switch (event.getCoverState()) {
            case 0:
                ivMainTabCover.setVisibility(View.VISIBLE);
                ivMainTabCover.setBackgroundResource(R.color.transparent);
                break;
            case 1:
                ivMainTabCover.setVisibility(View.VISIBLE);
                ivMainTabCover.setBackgroundResource(R.color.black_CC000000);
                break;
            default:
                ivMainTabCover.setVisibility(View.GONE);
                break;
        }
    }

}
