/*
 * Drives the app through AppDriver's text commands (tap, type, wait, back, screen) to check the
 * mine tab's rules. Each test calls openTheMineTab, which starts the app, accepts the agreement
 * and switches to the tab, then asserts on the printed screen, toasts, the top activity or
 * SpScore. fresh zeroes FastClickUtil's lastId and resets FakeServer before each test so state
 * from an earlier test cannot carry over. skinBuild puts back the app.name property,
 * ConfigManager.app and Constant.IS_SKIN after each test, because the last test starts a different
 * build.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rules the mine tab's jobs rest on: daily share limit, the checks on typed numbers, login first, the build's row. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {
    private AppDriver app;

    @Before
    public void fresh() {
        // Zeroing lastId keeps the previous test's last tap from counting as a repeat of this
        // test's first tap.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
    }

    @After
    public void skinBuild() {
        System.clearProperty("app.name");
        // Reset together with the property, since the KoiKing test changes which build the next
        // start boots.
        ConfigManager.app = APP.CallForHappy;
        Constant.IS_SKIN = true;
    }

    private void openTheMineTab() throws Exception {
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        // The btn_quit dialog is tapped away only when it is on screen, so the tab tap below
        // reaches the bottom bar.
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        // A quoted argument targets a view by its text rather than by its id.
        app.exec("tap \"我的\"");
        app.exec("wait 300");
    }

    @Test
    public void fiveSharesADayArePaidAndTheSixthIsRefused() throws Exception {
        openTheMineTab();
        // Shares 1 to 5 must raise the score and show no limit toast, and share 6 must do the
        // reverse. Each assertEquals compares two booleans, so one line checks both cases.
        for (int share = 1; share <= 6; share++) {
            double coins = SpScore.getScore();
            // The share panel is reopened on every round before btn_share is tapped.
            app.tapAndShow("ll_share");
            String shown = app.tapAndShow("btn_share");
            assertEquals(shown, share <= 5, SpScore.getScore() > coins);
            assertEquals(shown, share > 5, shown.contains("toast: 今日分享已达上限~"));
        }
    }

    @Test
    public void typedNumbersAreCheckedBeforeTheyAreSent() throws Exception {
        openTheMineTab();
        app.tapAndShow("tv_name");
        // Ten digits, one short of a mobile number, so the bind is refused with a toast and
        // LoginActivity stays on top.
        app.exec("type et_bind_phone 1391234567");
        assertTrue(app.tapAndShow("tv_bind_phone").contains("toast: 请输入正确的手机号"));
        assertTrue(app.top() instanceof LoginActivity);
        app.exec("back");

        app.tapAndShow("iv_feedback");
        // With nothing typed, the content check fires before the contact check.
        assertTrue(app.tapAndShow("tv_ok").contains("toast: 请输入反馈内容"));
        app.exec("type et_content 很好");
        assertTrue(app.tapAndShow("tv_ok").contains("toast: 请输入联系QQ"));
        // Six and fourteen digits are both rejected, while the seven-digit 1234567 below is
        // accepted.
        for (String contact : new String[]{"123456", "12345678901234"}) {
            app.exec("type et_phone " + contact);
            assertTrue(contact, app.tapAndShow("tv_ok").contains("toast: 请输入正确的联系方式"));
        }
        app.exec("type et_phone 1234567");
        assertTrue(app.tapAndShow("tv_ok").contains("toast: 反馈成功，我们会尽快处理"));
    }

    @Test
    public void afterLoggingOutEachLoginEntryLeadsToLogin() throws Exception {
        openTheMineTab();
        app.tapAndShow("iv_setting");
        app.tapAndShow("tv_delete_account");
        // Deleting the account leaves the tab logged out, which the tv_name label confirms.
        assertTrue(app.tapAndShow("\"确定\"").contains("toast: 账号已注销"));
        assertTrue(app.exec("screen").contains("#tv_name \"点击登录\""));
        // Every entry must start LoginActivity. iv_login_close closes it so that the next entry is
        // tapped from the mine tab.
        for (String entry : new String[]{"tv_name", "ll_exchange_code", "iv_feedback", "ll_sign_in", "tv_exchange_record",
                "rl_watch_video", "rl_sign_times", "ll_invite", "ly_score_mine"}) {
            assertTrue(entry, app.tapAndShow(entry).contains("started: LoginActivity"));
            app.tapAndShow("iv_login_close");
        }
    }

    @Test
    public void outsideSkinModeTheNicknameRowIsTheShippingAddress() throws Exception {
        // Set before start so the app boots as a build outside skin mode. skinBuild undoes this.
        System.setProperty("app.name", "KoiKing");
        openTheMineTab();
        assertTrue(app.exec("screen").contains("#tv_wing_nickname \"收货地址\""));
        assertTrue(app.tapAndShow("tv_wing_nickname").contains("started: MyAddressActivity"));
    }
}
