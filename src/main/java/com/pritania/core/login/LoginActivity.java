/*
 * Every sign-in route goes through login(), which posts the parameters built by LoginUtil. On
 * success it stores the user, token, score and activity in their caches, refreshes the app's
 * copies, posts a signed-in event and runs the success callback. Platform sign-ins start in
 * UmThreePlatformAuthManager and come back through onComplete, onError or onCancel. The tourist
 * route skips the auth manager and calls login() directly. The callback passed to start() is held
 * in a static field until onLogin() takes and clears it. Every route first passes afterAgree().
 */
package com.pritania.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.entity.LoginBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.login.ThreePlatformAuthListener;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Sign-in screen: a platform account through the share SDK's sign-in, or a tourist account made
 * from the device id. Once signed in it runs the callback given to start() and closes. Started
 * with KEY_BIND_PHONE it binds a phone number to the signed-in user (URL_UPDATE_PHONE) and
 * returns result code 33.
 */
public class LoginActivity extends BaseActivity implements ThreePlatformAuthListener {
    public static final String KEY_BIND_PHONE = "bind_phone";
    /**
     * Static so it carries from start() into the new activity. A second start() replaces the first
     * callback, and onLogin() clears it.
     */
    private static Runnable sCallBack;
    private UmThreePlatformAuthManager mAuthManager;
    private boolean mAgreed;

    public static void start(Context context, Runnable callBack) {
        sCallBack = callBack;
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-Activity context can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The tourist account the app also makes at start: the device id as uid and a generated name.
     */
    private static ThreePlatformUserInfoEntity touristEntity(Context context) {
        return new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(context), CommonUtil.genUid(), Constant.URL_DEFAULT_DEAD, LoginPlatform.Tourist);
    }

    /**
     * Logs in on app/appLogin and stores the user, token, score and activity points.
     */
    private static void login(Context context, ThreePlatformUserInfoEntity entity, Runnable onSuccess) {
        MyHttpUtil.post(HttpAPI.URL_LOGIN, LoginUtil.getLoginParameter(entity, context))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("登录失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result<LoginBean> result, int id) {
                        // On failure nothing is cached, the callback does not run and the screen
                        // stays open.
                        if (result == null || result.getResultCode() != 1) {
                            ToastUtil.show(result == null ? "登录失败，请稍后重试" : result.getResultMsg());
                            return;
                        }
                        LoginBean bean = result.getResultBody();
                        // Icon and platform come from the sign-in entity; every other field comes
                        // from the server.
                        SpUser.saveUserInfo(new UserInfoEntity(bean.getUserId(), bean.getUid(), bean.getRegTime(), bean.getName(),
                                bean.getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                        SpToken.saveToken(bean.getToken());
                        SpScore.saveScore(bean.getIntegral());
                        // Each cache is written before the matching MyApplication update runs.
                        MyApplication.updateScore();
                        SpActive.saveActive(bean.getActivity());
                        MyApplication.updateActive();
                        EventBusHelper.post(new LoginStatusEvent(true));
                        // Null-guarded so callers may pass no follow-up.
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout() {
        mAuthManager = new UmThreePlatformAuthManager(this);
        findViewById(R.id.iv_login_close).setOnClickListener(v -> finish());
        // Each button is wrapped in afterAgree(). The platform routes pass this activity as the
        // auth listener.
        findViewById(R.id.tv_login_wechat).setOnClickListener(v -> afterAgree(() -> mAuthManager.login(LoginPlatform.WeChat, this)));
        findViewById(R.id.tv_login_qq).setOnClickListener(v -> afterAgree(() -> mAuthManager.login(LoginPlatform.QQ, this)));
        findViewById(R.id.tv_login_tourist).setOnClickListener(v -> afterAgree(() -> login(this, touristEntity(this), this::onLogin)));
        // Bind-phone mode hides the sign-in buttons and shows only the phone form.
        if (getIntent().getBooleanExtra(KEY_BIND_PHONE, false)) {
            findViewById(R.id.ll_login).setVisibility(View.GONE);
            findViewById(R.id.ll_bind_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_bind_phone).setOnClickListener(v -> bindPhone());
        }
    }

    private void bindPhone() {
        String phone = ((EditText) findViewById(R.id.et_bind_phone)).getText().toString().trim();
        // Eleven digits starting with 1. For example, "12345678901" passes, while a number with a
        // country prefix or spaces inside fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        MyHttpUtil.postWithToken(HttpAPI.URL_UPDATE_PHONE, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("绑定失败，请稍后重试");
            }

            @Override
            public void onResponse(Result<Object> result, int id) {
                if (result.getResultCode() != 1) {
                    ToastUtil.show(result.getResultMsg());
                    return;
                }
                // Writes the new number into the cached user and saves it back, so local data
                // matches the server.
                UserInfoEntity user = SpUser.getUserInfo();
                user.setTelephone(phone);
                SpUser.saveUserInfo(user);
                // 33 tells the calling activity that the phone was bound.
                setResult(33);
                finish();
            }
        });
    }

    /**
     * mAgreed is per instance, so a new LoginActivity asks again. Tapping disagree leaves it false
     * and never runs next.
     */
    private void afterAgree(Runnable next) {
        if (mAgreed) {
            next.run();
        } else {
            DialogUtil.showLoginDisclaimerDialog(getSupportFragmentManager(), () -> {
                mAgreed = true;
                next.run();
            });
        }
    }

    private void onLogin() {
        // The callback is taken and cleared before finish(), so it runs at most once and the
        // static field stops holding it. It runs after this screen is closed.
        Runnable callBack = sCallBack;
        sCallBack = null;
        finish();
        if (callBack != null) {
            callBack.run();
        }
    }

    @Override
    public void onComplete(ThreePlatformUserInfoEntity userInfo) {
        login(this, userInfo, this::onLogin);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onCancel() {
        ToastUtil.show("已取消登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Platform sign-in results come back through activity results and must reach the auth
        // manager.
        mAuthManager.onActivityResult(requestCode, resultCode, data);
    }
}
