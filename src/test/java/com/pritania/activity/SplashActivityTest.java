/*
 * Checks what a launch shows from SplashActivity: the disclaimer on a first start, no disclaimer
 * on a later start, the EmulatorActivity route when the risk property is set, and that back is
 * ignored. Each test builds its own AppDriver, and safeDevice undoes the risk switches after every
 * test so one test's device state does not reach the next.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.core.main.MainActivity;
import com.pritania.core.risk.EmulatorActivity;

import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Runs after each test: clears the system property that marks the device as dangerous and sets
     * AdConfig.RISK_FZ back to false.
     */
    @After
    public void safeDevice() {
        System.clearProperty("app.risk.danger");
        AdConfig.RISK_FZ = false;
    }

    @Test
    public void firstLaunchAsksForTheDisclaimerThenReachesTheMainTabs() throws Exception {
        AppDriver app = new AppDriver().start();
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tv_agree \"同意\""));
        // The tap output and the 3-second wait only form the failure message; the check itself is
        // on the top activity.
        assertTrue(app.exec("tap tv_agree") + app.exec("wait 3000"), app.top() instanceof MainActivity);
        screen = app.exec("screen");
        assertTrue(screen, screen.startsWith("activity: MainActivity"));
        assertTrue(screen, screen.contains("#tab_layout_main") && screen.contains("\"我的\""));
    }

    @Test
    public void secondLaunchSkipsTheDisclaimer() throws Exception {
        // Agreeing once is kept in storage, so a second AppDriver on the same storage must show no
        // tv_agree at all.
        new AppDriver().start().exec("tap tv_agree");
        AppDriver again = new AppDriver().start();
        String shown = again.exec("screen") + again.exec("wait 3000");
        assertFalse(shown, shown.contains("tv_agree"));
        assertTrue(shown, again.top() instanceof MainActivity);
    }

    @Test
    public void aDangerousDeviceEndsInEmulatorActivity() throws Exception {
        // Set before start so the risk check made during launch sees it.
        System.setProperty("app.risk.danger", "true");
        AppDriver app = new AppDriver().start();
        String shown = app.exec("tap tv_agree") + app.exec("wait 3000");
        assertTrue(shown, app.top() instanceof EmulatorActivity);
        // The dangerous route must not start MainActivity at any point, not even before switching.
        assertFalse(shown, shown.contains("started: MainActivity"));
    }

    @Test
    public void backOnTheSplashDoesNothing() throws Exception {
        AppDriver app = new AppDriver().start();
        app.exec("back");
        // Back must neither replace nor finish the splash screen.
        assertEquals(SplashActivity.class, app.top().getClass());
        assertFalse(app.top().isFinishing());
    }
}
