/*
 * Checks that the draw list's type tabs filter their draws. The timed tab shows only its own
 * prize, the full-count tab swaps it for another, and tapping a logo opens that draw's detail with
 * its first-prize line.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckDrawListFragmentTest {
    @Test
    public void theDrawTabsListTheDrawsOfTheirTypeAndATapOpensTheDetail() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费拿\"");
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("\"定时开奖\"") && screen.contains("#tv_first_prize \"耳机一副\""));
        // Prizes of draws from other tabs must not appear on the timed tab.
        assertFalse(screen, screen.contains("手机一部") || screen.contains("平板一台"));

        app.exec("tap \"满人开奖\"");
        screen = app.exec("wait 1000") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_first_prize \"手机一部\"") && !screen.contains("耳机一副"));
        screen = app.exec("tap iv_logo") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: LuckDrawDetailActivity") && screen.contains("一等奖：手机一部 X1份"));
    }
}
