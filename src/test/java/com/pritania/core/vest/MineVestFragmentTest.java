/*
 * Runs the mine tab with ads switched off through the app.store property. It checks which rows
 * show, pays a task through the prize dialog, and logs the account off. adsOnAgain clears the
 * property and sets AdConfig.OPEN_AD back to true after each test, because both are global and
 * would leak into later tests.
 */
package com.pritania.core.vest;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MineVestFragmentTest {
    @After
    public void adsOnAgain() {
        System.clearProperty("app.store");
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void withAdsOffTheMineTabPaysItsTaskInThePrizeVestDialogAndLogsOff() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        // Must be set before the app starts so the ad-free layout is chosen.
        System.setProperty("app.store", "true");
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"我的\"");
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tv_log_off \"注销账号\"") && screen.contains("#tv_privacy_policy")
                && !screen.contains("#rl_watch_video") && !screen.contains("#banner"));
        // Before any spins are counted, the task row opens LuckyWheelActivity.
        assertTrue(app.exec("tap rl_sign_times").contains("started: LuckyWheelActivity"));
        app.exec("back");
        for (int i = 0; i < 3; i++) {
            // Three recorded spins complete the task.
            SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        }
        // One second of main-looper time lets the tab pick up the new count before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen = app.exec("tap rl_sign_times") + app.exec("wait 300") + app.exec("screen");
        // Now the same row opens the prize dialog instead, paying 1000 growth value and showing a
        // score of 2000.
        assertTrue(screen, screen.contains("#tv_account \"成长值*1000\"") && screen.contains("#tv_score \"2000\""));
        app.exec("tap rl_confirm");
        // After confirming, the task row reads as finished.
        assertTrue(app.exec("screen").contains("#tv_sign_times_goto \"已完成\""));

        app.exec("tap tv_log_off");
        screen = app.exec("tap btn_confirm") + app.exec("wait 300") + app.exec("screen");
        // Log-off shows a toast and resets the header to its login prompt.
        assertTrue(screen, screen.contains("toast: 账号已注销") && screen.contains("#tv_name \"点击登录\""));
    }
}
