/*
 * Spins the lucky wheel once from the free tab and checks the result. The remaining spins drop
 * from 3 to 2. The prize is either no coins with activity raised to 8, or exactly 100, 188 or 288
 * coins, and a coin prize must also appear on tv_account. The day's spin count becomes 1, and
 * ll_add_time gives one spin back.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest {
    @Test
    public void aSpinPaysItsPrizeCountsForTheDayAndAVideoAddsASpin() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        assertTrue(app.exec("tap iv_lucky_wheel").contains("started: LuckyWheelActivity"));
        assertTrue(app.exec("screen").contains("#tv_times \"剩余次数：3\""));
        // The balance before the spin; the prize is measured as the difference, because the test
        // accepts more than one outcome.
        double coins = SpScore.getScore();

        app.exec("tap ll_go");
        // The 7500 ms wait lets the spin and its payout happen before the screen is read.
        app.exec("wait 7500");
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tv_times \"剩余次数：2\""));
        // The cast drops any fraction, so a difference of 188.0 gives 188; zero selects the
        // activity branch.
        int won = (int) (SpScore.getScore() - coins);
        if (won == 0) {
            assertTrue(screen, screen.contains("活跃度+8") && SpActive.getActive() == 8);
        } else {
            assertTrue(screen, (won == 100 || won == 188 || won == 288) && screen.contains("#tv_account \"" + won + "\""));
        }
        assertEquals(1, SpLuckyWheelTimes.getLuckyWheelDrawTimes());

        app.exec("tap ll_add_time");
        screen = app.exec("screen");
        assertTrue(screen, screen.contains("次数+1") && screen.contains("#tv_times \"剩余次数：3\""));
    }
}
