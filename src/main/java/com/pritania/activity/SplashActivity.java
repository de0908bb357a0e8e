/*
 * Drives app launch: a one-time disclaimer, an optional runtime permission request, an open-ad
 * config request, a tourist login when there is no session, a device check, and then a splash ad
 * before leaving for the main or emulator screen. Control moves through chained callbacks:
 * initLayout, checkPermission, preInit, request, init, then login or the device check, init2,
 * showSplashAd and toMainLayout. The steps share state mostly through static flags such as
 * AdConfig.OPEN_AD and AdConfig.RISK_FZ, which several of them overwrite, so each later step sees
 * the last value written. Back presses are ignored while this runs.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.splash.SpSplash;
import com.pritania.cache.token.SpToken;
import com.pritania.config.APP;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainViewModel;
import com.pritania.core.risk.EmulatorActivity;
import com.pritania.entity.LoginBean;
import com.pritania.entity.PreloadConfigBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppUtils;
import com.pritania.util.CheckDeviceHelper;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.PlatformUtil;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.callback.RiskCallBack;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

import okhttp3.Call;

/**
 * <p>启动页</p>
 */
public class SplashActivity extends BaseActivity {
    /**
     * The runtime permissions asked for together in checkPermission and tested together before
     * asking.
     */
    private static String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    @BindView(R.id.splashContainer)
    FrameLayout splashContainer;
    /**
     * Set on the first splash-ad error so the second error stops retrying and leaves the screen.
     */
    private boolean splashLoadErrored = false;
    //开屏广告是否已经展示
    private boolean splashAdShow = false;
    private PreloadConfigBean mPreloadConfigBean;
    /**
     * Marks that the config request has already been retried once against the alternate host, so a
     * second failure stops retrying.
     */
    private boolean errorTry = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initLayout() {
        // First launch: the SDKs are initialised on the UI thread only after the disclaimer is
        // accepted, and then the permission step runs.
        if (!SpFirst.isKnow()) {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                runOnUiThread(MyApplication::initSDK);
                checkPermission();
            });
        } else {
            // On later launches, permissions are asked again only when SpPermission allows it;
            // otherwise startup goes straight on.
            if (SpPermission.isShowPermission()) {
                checkPermission();
            } else {
                preInit();
            }
        }
    }

    /**
     * Left empty so the back key cannot interrupt the startup chain halfway through.
     */
    @Override
    public void onBackPressed() {

    }

    private void checkPermission() {
        // Asks only when a permission is missing and the build is not the app-store one; granted
        // and denied both continue to preInit, so the answer never blocks startup.
        if (!AndPermission.hasPermissions(this, permissions) && !AppStoreHelper.isAppStore(this)) {
            AndPermission.with(this).runtime().permission(permissions)
                    .onGranted(permissions -> {
                        preInit();
                    })
                    .onDenied(permissions -> {
                        preInit();
                    })
                    .start();
            // The prompt time is saved as soon as the request starts, not when the user answers.
            SpPermission.saveShowPermissionTime();
        } else {
            preInit();
        }
    }

    private void preInit() {
        OaidHelper.getOaid(this);
        // For these two app variants skin mode is switched off before the config request and
        // anything after it runs.
        if (ConfigManager.app == APP.KoiKing || ConfigManager.app == APP.MagicPlayHuaWei) {
            Constant.IS_SKIN = false;
        }
        request();
    }

    /**
     * Sends the channel, ad id and version code and applies the returned open-ad settings before
     * init runs.
     */
    private void request() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", ChannelPlug.getChannel(this));
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        map.put("version_code", String.valueOf(AppUtils.getVersionCode(this)));
        MyHttpUtil.post("config/showNewAd3", map)
                .execute(new ClassCallBack<Result2<OpenAdBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Second failure: ads are forced on and startup continues without any
                        // server config.
                        if (errorTry) {
                            AdConfig.OPEN_AD = true;
                            init();
                        } else {
                            // First failure: the base URL and host are switched to alternate
                            // values and the same request is sent again.
                            BaseHttpConfig.BASE_URL = "https://backup.example/";
                            BaseHttpConfig.HOST_PROMISUS = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                            request();
                            errorTry = true;
                        }
                    }

                    @Override
                    public void onResponse(Result2<OpenAdBean> response, int id) {
                        // Only a non-null response with code 1 and a data body applies server
                        // values; any other outcome leaves ads on.
                        if (response != null && response.getCode() == 1) {
                            OpenAdBean openAdBean = response.getData();
                            if (openAdBean != null) {
                                AdConfig.OPEN_AD = openAdBean.isOpen();
                                AdConfig.FEEDS_CLOSE = openAdBean.isFeedsClose();
                                Config.INSERT_TIME = openAdBean.getInsertionTime();
                                SpInitConfig.saveInitConfig(openAdBean);

                                // Passes the response's risk interval and score to RiskApi along
                                // with the saved init config.
                                RiskApi.updateConfig(openAdBean.getRiskInterval(), openAdBean.getRiskScore());
                            } else {
                                AdConfig.OPEN_AD = true;
                            }
                        } else {
                            AdConfig.OPEN_AD = true;
                        }
                        init();
                    }
                });
    }


    private void init() {
        // Outside the app-store build this overrides the server, so a config with isOpen false
        // still ends with OPEN_AD true.
        if (!AppStoreHelper.isAppStore(this)) {
            AdConfig.OPEN_AD = true;
        }
        // The register time is written only on the first run and kept afterwards, which is what
        // isRegisterSecondDay in init2 compares against.
        if (!SpRetained.isSaveRegisterTime()) {
            SpRetained.saveRegisterTime();
        }
        // The view model is scoped to this activity; both loads are started here and their results
        // are not waited for before moving on.
        MainViewModel mainViewModel = new ViewModelProvider(SplashActivity.this).get(MainViewModel.class);
        mainViewModel.getCommonConfig();
        mainViewModel.getWaterfallFlowGroup();
        // With no saved session a tourist login is sent using the device id, a generated uid and a
        // default avatar; login then leads on to init2 itself.
        if (!SpUser.checkLogin()) {
            //第一次进入或者用户退出登录
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(),
                    "http://www.avatar.example/static/head/head_black.png", LoginPlatform.Tourist));
        } else {
            // Existing session: the stored user refreshes RiskApi's login parameters and the
            // stored token goes to AppStoreTfHelper before the device check leads on to init2.
            UserInfoEntity user = SpUser.getUserInfo();
            if (user != null) {
                RiskApi.updateLoginParams(user.getUid(), user.getName(), user.getRegTime(),
                        PlatformUtil.getRiskType(user.getLoginPlatform()));
            }
            AppStoreTfHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.bindPlatform(this);
            CheckDeviceHelper.report = true;
            CheckDeviceHelper.checkDevice(SplashActivity.this, () -> {
                init2();
            });
        }
    }

    /**
     * init2 展示开屏广告
     */
    final void init2() {
        // With ads off the screen is left at once and no timeout is scheduled.
        if (AdConfig.OPEN_AD) {
            showSplashAd();
            //判断是否是注册第二天
            if (SpRetained.isRegisterSecondDay()) {
                AppStoreTfHelper.reportRetainedNextDay(this);
            }
        } else {
            toMainLayout();
            return;
        }

        try {
            if (splashContainer != null) {
                // Fallback after 4000 ms: if no ad has been shown by then, the screen is left; for
                // example, an ad shown at 2.5 s sets splashAdShow and this does nothing, leaving
                // onAdDismissed to move on.
                splashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 开屏广告没有展现
                        if (!splashAdShow) {
                            toMainLayout();
                        }
                    }
                }, 4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示开屏广告
     */
    private void showSplashAd() {
        // OPEN_AD is checked again because this method is also re-entered from the error retry.
        if (AdConfig.OPEN_AD && splashContainer != null) {
            AdManage.getInstance().showSplashAd(this, splashContainer, new SplashAdCallBackImpls() {
                @Override
                public void onError(String msg) {
                    // One retry only: the first error sets the flag and calls this method again,
                    // and the second error leaves the screen.
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        splashLoadErrored = true;
                        showSplashAd();
                    }
                }

                @Override
                public void onAdShow() {
                    splashAdShow = true;
                }

                @Override
                public void onAdDismissed() {
                    toMainLayout();
                }

                @Override
                public void onAdClicked() {

                }
            });
        } else {
            toMainLayout();
        }
    }

    /**
     * <p>跳转到主页面</p>
     */
    private void toMainLayout() {
        // Only the first of the ad callbacks and the 4 s fallback leaves the splash.
        if (isFinishing()) {
            return;
        }
        // Strategy 2 blocks a risky device on every launch and strategy 3 only on the first launch
        // of the day; strategy 2 is tested first.
        if (RiskStrategyHelper.openStrategy(2) && RiskApi.isDanger()) {
            KLog.e("sw_riskrisk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
        } else if (RiskStrategyHelper.openStrategy(3) && SpSplash.isFirstToday() && RiskApi.isDanger()) {
            KLog.e("sw_riskrisk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
        } else {
            // RISK_FZ is set by a failed login in the app-store build, so that path also ends on
            // the emulator screen.
            if (AdConfig.RISK_FZ) {
                KLog.e("sw_riskfz");
                startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        }

        // Saved after the routing decision so isFirstToday above counts only earlier launches.
        SpSplash.saveOpenSplashTime();
        SplashActivity.this.finish();
    }


    /**
     * <p>登录接口</p>
     */
    private void login(ThreePlatformUserInfoEntity userInfoEntity) {
        // LoginUtil builds the request parameters from the tourist entity and this activity.
        MyHttpUtil.post("app/appLogin", LoginUtil.getLoginParameter(userInfoEntity, this))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // In the app-store build a failed request turns ads off and sets RISK_FZ,
                        // so init2 goes straight to toMainLayout, which then opens
                        // EmulatorActivity unless a risk strategy sends it there first.
                        if (AppStoreHelper.isAppStore()) {
                            AdConfig.OPEN_AD = false;
                            AdConfig.RISK_FZ = true;
                        }
                        //登录接口访问失败时仍继续启动流程
                        init2();
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (response != null && response.getResultCode() == 1) {
                            // The icon URL and login platform come from the entity passed in, and
                            // the other user fields come from the response body.
                            SpUser.saveUserInfo(new UserInfoEntity(response.getResultBody().getUserId(),
                                    response.getResultBody().getUid(), response.getResultBody().getRegTime(),
                                    response.getResultBody().getName(), response.getResultBody().getTelephone(),
                                    userInfoEntity.getIconUrl(), userInfoEntity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                            AppStoreTfHelper.bindPlatform(SplashActivity.this);
                            CheckDeviceHelper.report = true;
                            CheckDeviceHelper.checkDevice(SplashActivity.this, () -> {
                                // With strategy 1 on, RiskApi.login decides: a risky result opens
                                // the emulator screen and finishes without init2, while a safe
                                // result or an error continues to init2.
                                if (RiskStrategyHelper.openStrategy(1)) {
                                    RiskApi.login(response.getResultBody().getUid(), response.getResultBody().getName(),
                                            response.getResultBody().getRegTime(),
                                            PlatformUtil.getRiskType(userInfoEntity.getLoginPlatform()),
                                            new RiskCallBack() {
                                                @Override
                                                public void onCall(int i) {
                                                    if (RiskApi.isDanger()) {
                                                        KLog.e("sw_riskrisk danger limit. score:" + RiskApi.getScore());
                                                        startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
                                                        SplashActivity.this.finish();
                                                    } else {
                                                        init2();
                                                    }
                                                }

                                                @Override
                                                public void onError(String msg) {
                                                    init2();
                                                }
                                            });
                                } else {
                                    // With strategy 1 off, RiskApi only gets the new login
                                    // parameters and startup continues.
                                    RiskApi.updateLoginParams(response.getResultBody().getUid(), response.getResultBody().getName(),
                                            response.getResultBody().getRegTime(),
                                            PlatformUtil.getRiskType(userInfoEntity.getLoginPlatform()));
                                    init2();
                                }

                            });

                        } else {
                            if (AppStoreHelper.isAppStore()) {
                                AdConfig.OPEN_AD = false;
                                AdConfig.RISK_FZ = true;
                            }
                            //登录失败时仍继续启动流程
                            init2();
                        }
                    }
                });
    }


}
