/*
 * Checks platform and tourist sign-in starting from a logged-out user. loggedOut runs before each
 * test: it starts a new user and deletes the account through the settings, leaving the app on the
 * mine tab. tapAndShow returns the screen after each tap. Login state is read back through SpUser.
 */
package com.pritania.core.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.core.main.MainActivity;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppDriver app;

    /** A user who deleted the account in the settings, back on the mine tab. */
    @Before
    public void loggedOut() throws Exception {
        app = AppDriver.startAsNewUser();
        app.exec("tap \"我的\"");
        app.tapAndShow("iv_setting");
        app.tapAndShow("tv_delete_account");
        app.tapAndShow("\"确定\"");
    }

    @Test
    public void thePlatformSignInLogsInAfterTheDisclaimerAndReturnsToWhatWasAsked() throws Exception {
        // The exchange-code entry requires login, so while logged out it starts LoginActivity.
        assertTrue(app.tapAndShow("ll_exchange_code").contains("started: LoginActivity"));
        assertTrue(app.tapAndShow("tv_login_wechat").contains("#tv_agree \"同意\""));
        String screen = app.tapAndShow("tv_agree");
        // Agreeing to the disclaimer finishes the WeChat login and returns to MainActivity, with
        // the platform user name shown.
        assertTrue(screen, app.top() instanceof MainActivity && screen.contains("#tv_name \"weixin用户\""));
        assertTrue(SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.WeChat);
        // The same tap that first asked for login now opens the exchange-code input.
        assertTrue(app.tapAndShow("ll_exchange_code").contains("#et_exchange_score_code"));
    }

    @Test
    public void refusingTheDisclaimerOrClosingLogsNobodyInAndATouristCanLogIn() throws Exception {
        app.tapAndShow("ll_sign_in");
        app.tapAndShow("tv_login_tourist");
        // Disagreeing keeps LoginActivity on top and logs nobody in. Closing it afterwards leaves
        // the user logged out in MainActivity.
        assertTrue(app.tapAndShow("tv_disagree").contains("activity: LoginActivity"));
        assertFalse(SpUser.checkLogin());
        app.tapAndShow("iv_login_close");
        assertTrue(app.top() instanceof MainActivity && !SpUser.checkLogin());

        app.tapAndShow("ll_sign_in");
        app.tapAndShow("tv_login_tourist");
        String screen = app.tapAndShow("tv_agree");
        assertTrue(screen, app.top() instanceof MainActivity && SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Tourist);
        // A tourist's name is not fixed, so it is read from SpUser instead of written out.
        assertTrue(screen, screen.contains("#tv_name \"" + SpUser.getUserInfo().getName() + "\""));
    }
}
