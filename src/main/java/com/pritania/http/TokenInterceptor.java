/*
 * Provides a body-level HTTP logger whose log callback also triggers a re-login. When a logged
 * line contains "token失效", it logs in again and stores the returned user, token and score. A
 * stored logged-in user is re-sent with its saved profile; otherwise a tourist identity built from
 * the device id is used.
 */
package com.pritania.http;

import com.pritania.MyApplication;
import com.pritania.cache.token.SpToken;
import com.pritania.core.login.LoginUtil;
import com.pritania.entity.LoginBean;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import okhttp3.Call;
import okhttp3.logging.HttpLoggingInterceptor;

public class TokenInterceptor {

    public HttpLoggingInterceptor interceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            // Runs once per logged line, so each line carrying the marker starts its own login.
            try {
                //token失效，重新登录
                if (message.contains("token失效")) {
                    if (SpUser.checkLogin()) {
                        login(new ThreePlatformUserInfoEntity(SpUser.getUserInfo().getUid(), SpUser.getUserInfo().getName(), SpUser.getUserInfo().getIconUrl(), SpUser.getUserInfo().getLoginPlatform()));
                    } else {
                        login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(MyApplication.getAppContext()), CommonUtil.genUid(), "http://www.app-host.example/static/head/head_black.png", LoginPlatform.Tourist));
                    }
                }
            } catch (Exception e) { e.printStackTrace();}
        });
        // BODY level is required because the marker is searched for in response body text, which
        // lower levels do not log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private void login(ThreePlatformUserInfoEntity infoEntity) {
        // Sent asynchronously, and the request that hit the stale token is not retried.
        MyHttpUtil.post(HttpAPI.URL_LOGIN, LoginUtil.getLoginParameter(infoEntity, MyApplication.getAppContext()))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        // Only result code 1 saves anything. The icon and platform come from the
                        // entity that was sent, not from the response.
                        if (response.getResultCode() == 1) {
                            SpUser.saveUserInfo(new UserInfoEntity(response.getResultBody().getUserId(), response.getResultBody().getUid(), response.getResultBody().getRegTime(), response.getResultBody().getName(), response.getResultBody().getTelephone(), infoEntity.getIconUrl(), infoEntity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            // 保存积分
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) { }
                });
    }
}
