package com.pritania.core.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.core.main.MainActivity;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppDriver app;

    /** A user who deleted the account in the settings, back on the mine tab. */
    @Before
    public void loggedOut() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        app.exec("tap \"我的\"");
        tap("iv_setting");
        tap("tv_delete_account");
        tap("\"确定\"");
    }

    private String tap(String view) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app.exec("tap " + view) + app.exec("wait 300") + app.exec("screen");
    }

    @Test
    public void thePlatformSignInLogsInAfterTheDisclaimerAndReturnsToWhatWasAsked() throws Exception {
        assertTrue(tap("ll_exchange_code").contains("started: LoginActivity"));
        assertTrue(tap("tv_login_wechat").contains("#tv_agree \"同意\""));
        String screen = tap("tv_agree");
        assertTrue(screen, app.top() instanceof MainActivity && screen.contains("#tv_name \"weixin用户\""));
        assertTrue(SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.WeChat);
        assertTrue(tap("ll_exchange_code").contains("#et_exchange_score_code"));
    }

    @Test
    public void refusingTheDisclaimerOrClosingLogsNobodyInAndATouristCanLogIn() throws Exception {
        tap("ll_sign_in");
        tap("tv_login_tourist");
        assertTrue(tap("tv_disagree").contains("activity: LoginActivity"));
        assertFalse(SpUser.checkLogin());
        tap("iv_login_close");
        assertTrue(app.top() instanceof MainActivity && !SpUser.checkLogin());

        tap("ll_sign_in");
        tap("tv_login_tourist");
        String screen = tap("tv_agree");
        assertTrue(screen, app.top() instanceof MainActivity && SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Tourist);
        assertTrue(screen, screen.contains("#tv_name \"" + SpUser.getUserInfo().getName() + "\""));
    }
}
