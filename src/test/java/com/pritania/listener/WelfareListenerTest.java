/*
 * Checks WelfareListener from the home screen of a freshly started new user. tap zeroes the
 * fast-click guard before every tap, so repeated taps on the same item all reach the listener; it
 * returns the tap output, a 200 ms wait and the screen. adsOn clears the app.store property and
 * sets AdConfig.OPEN_AD back to true after each test.
 */
package com.pritania.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WelfareListenerTest {
    private AppDriver app;

    @After
    public void adsOn() {
        System.clearProperty("app.store");
        AdConfig.OPEN_AD = true;
    }

    private void home() throws Exception {
        app = AppDriver.startAsNewUser();
    }

    private String tap(String view) throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    @Test
    public void withAdsOffCoinsShortGetTwoFreeGrantsADayThenARefusal() throws Exception {
        // Set before home, so the app starts with ads off.
        System.setProperty("app.store", "true");
        home();
        for (int grant = 0; grant < 2; grant++) {
            double before = SpScore.getScore();
            String screen = tap("\"蓝牙耳机\"");
            // Takes the digits after the asterisk in tv_account. For example, a shown 120 must lie
            // in 50..349 and equal the rise in the score.
            int gain = Integer.parseInt(screen.replaceAll("(?s).*#tv_account \"成长值\\*(\\d+)\".*", "$1"));
            assertTrue(screen, gain >= 50 && gain < 350);
            assertEquals(before + gain, SpScore.getScore(), 0.001);
            tap("rl_confirm");
        }
        double before = SpScore.getScore();
        String shown = tap("\"蓝牙耳机\"");
        // On the third tap a toast appears instead of the grant dialog, and the score does not
        // change.
        assertTrue(shown, shown.contains("toast: ") && !shown.contains("#tv_account"));
        assertEquals(before, SpScore.getScore(), 0.001);
    }

    @Test
    public void aProductWithoutDetailImagesGoesStraightToTheGate() throws Exception {
        home();
        tap("\"皮肤\"");
        String screen = tap("\"点券100\"");
        // No ProductDetailActivity opens; the dialog with tv_confirm appears directly.
        assertFalse(screen, screen.contains("started: ProductDetailActivity"));
        assertTrue(screen, screen.contains("#tv_confirm \"看视频得活跃度\""));
    }
}
