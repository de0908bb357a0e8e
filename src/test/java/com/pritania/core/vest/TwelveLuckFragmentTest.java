/*
 * With ads off, spins the wheel on the wheel tab three times and checks each prize against the
 * stored balances. Each spin compares SpScore or SpActive with the values read before it. A fourth
 * spin must be refused for the day. adsOnAgain restores the ad switches after the test.
 */
package com.pritania.core.vest;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TwelveLuckFragmentTest {
    @After
    public void adsOnAgain() {
        System.clearProperty("app.store");
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void withAdsOffThreeSpinsADayArePaid() throws Exception {
        System.setProperty("app.store", "true");
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"转盘\"");
        for (int spin = 0; spin < 3; spin++) {
            // Balances are read before each spin so the prize can be checked as a difference.
            double coins = SpScore.getScore();
            int active = SpActive.getActive();
            app.exec("wait 1000");
            app.exec("tap btn_click");
            // Five seconds of main-looper time let the wheel animation finish and the prize dialog
            // appear.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            String screen = app.exec("wait 300") + app.exec("screen");
            // Captures the prize kind and amount from the dialog text.
            Matcher prize = Pattern.compile("#tv_account \"(活跃度|成长值)\\*(\\d+)\"").matcher(screen);
            assertTrue(screen, prize.find());
            int n = Integer.parseInt(prize.group(2));
            // Whichever kind was won, that balance must rise by exactly n. For example, "成长值*1000"
            // requires the score to equal coins + 1000.
            assertTrue(screen, prize.group(1).equals("活跃度") ? SpActive.getActive() == active + n : SpScore.getScore() == coins + n);
            // The coin label shows the score cut to an int.
            assertTrue(screen, screen.contains("#tv_vest_coin \"" + (int) SpScore.getScore() + "\""));
            app.exec("tap rl_confirm");
        }
        app.exec("wait 1000");
        // The fourth tap of the day yields the daily-limit toast instead of a spin.
        assertTrue(app.exec("tap btn_click").contains("toast: 今天已经抽多次了,明天再来哈!"));
    }
}
