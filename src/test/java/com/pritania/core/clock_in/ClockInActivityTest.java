/*
 * Walks the clock-in page: the aimed skin changes only when a switch is confirmed with tv_leave
 * and not with tv_continue, clocking in opens ExchangeInfoActivity and marks today, and a second
 * clock-in the same day is refused while the skin stays put.
 */
package com.pritania.core.clock_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ClockInActivityTest {
    @Test
    public void theAimedSkinIsKeptChangedOnlyOnConfirmAndClockedInOnceADay() throws Exception {
        // Resets FastClickUtil's lastId so the taps start from the same state as in the other
        // tests.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        assertTrue(app.exec("tap iv_clock_in").contains("started: ClockInActivity"));
        assertTrue(app.exec("screen").contains("#tv_item_clock_in_name \"点券100\""));
        app.exec("tap \"限定皮肤\"");
        // The first pick is stored at once as skin id 103.
        assertEquals("103", SpClockIn.getSkin());
        app.exec("tap \"点券100\"");
        assertTrue(app.exec("screen").contains("更换皮肤后将放弃当前打卡的皮肤"));
        // tv_continue keeps the current skin, so the id is still 103; only tv_leave below switches
        // it to 104.
        app.exec("tap tv_continue");
        assertEquals("103", SpClockIn.getSkin());
        app.exec("tap \"点券100\"");
        app.exec("tap tv_leave");
        assertEquals("104", SpClockIn.getSkin());

        // Clocking in opens the exchange form for the aimed skin and records today as clocked in.
        assertTrue(app.exec("tap tv_clock_in").contains("started: ExchangeInfoActivity"));
        assertTrue(SpClockIn.isClockInToday() && app.exec("screen").contains("#tv_info_goods_name \"点券100\""));
        app.exec("back");
        app.exec("wait 1000");
        assertTrue(app.exec("tap iv_clock_in").contains("started: ClockInActivity"));
        // The reopened page shows today's clock-in as done, and a further tap is refused without
        // changing the stored skin.
        assertTrue(app.exec("screen").contains("#tv_clock_in_state \"今日已打卡，明天再来吧\""));
        assertTrue(app.exec("tap tv_clock_in").contains("toast: 今天已经打过卡了，明天再来吧"));
        assertEquals("104", SpClockIn.getSkin());
    }
}
