/*
 * Exercises the call tab: a call spends one of the day's draws and credits coins, extra draws can
 * be claimed five times a day, and a call with no draws left is refused. The @Before method
 * launches, agrees and switches to the tab for every test.
 */
package com.pritania.call;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NormalCallFragmentTest {
    private AppDriver app;

    @Before
    public void openTheCallTab() throws Exception {
        // Resets FastClickUtil's lastId so the taps of each test start from the same state.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"召唤\"");
    }

    @Test
    public void aCallSpendsADrawForCoinsAndFiveFreeDrawsCanBeClaimedADay() throws Exception {
        // A fresh user starts with 3 draws.
        assertTrue(app.exec("screen").contains("#tv_left_time \"剩余次数：3\""));
        double coins = SpScore.getScore();
        app.exec("tap iv_draw_card");
        // Runs the main looper six seconds ahead so delayed work posted by the draw finishes
        // before the screen is read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        String screen = app.exec("wait 300") + app.exec("screen");
        // The win is the score difference, shown in the dialog as a double: 37 coins appear as
        // 37.0.
        int won = (int) (SpScore.getScore() - coins);
        assertTrue(screen, won > 0 && screen.contains("恭喜您 获得金币" + won + ".0") && screen.contains("剩余次数：2"));
        app.exec("tap btn_confirm");

        for (int claim = 1; claim <= 5; claim++) {
            assertTrue((app.exec("tap iv_get_call_time") + app.exec("screen")).contains("抽卡次数+1"));
            app.exec("wait 1000");
            app.exec("tap btn_confirm");
        }
        // 3 draws, minus the one spent, plus 5 claims gives 7; a sixth claim hits the daily limit.
        assertTrue(app.exec("screen").contains("剩余次数：7"));
        assertTrue(app.exec("tap iv_get_call_time").contains("toast: 今日获取次数已达上限，明天再来哦~"));
    }

    @Test
    public void withNoDrawLeftACallIsRefused() throws Exception {
        // Uses up the stored draws directly rather than by tapping, to reach the refusal path.
        while (SpCall.getTimes() > 0) {
            SpCall.reduceTimes();
        }
        assertTrue(app.exec("tap iv_draw_card").contains("toast: 抽奖次数不足哦"));
        assertTrue(!app.exec("wait 100").contains("toast") && SpCall.getTimes() == 0);
    }
}
