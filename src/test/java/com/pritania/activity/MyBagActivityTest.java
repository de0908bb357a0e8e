/*
 * Opens a fresh user's bag from the mine tab before each test, then checks three tabs. The
 * fragment tab lists owned fragments with their counts and an expired fragment with its date, and
 * an owned fragment opens FragmentCompoundActivity showing its count. The property tab lists one
 * sprint card, has no expired section and opens the card's info. The compounded tab shows a
 * voucher still being exchanged, which opens its queue in RankingActivity.
 */
package com.pritania.activity;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {
    private AppDriver app;

    /** A fresh user's bag, opened from the mine tab. */
    @Before
    public void openTheBag() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
        app.exec("tap \"我的\"");
        app.exec("tap ll_get_score");
        app.exec("wait 500");
    }

    /**
     * Unlike the setup, this does not reset FastClickUtil's lastId between taps; each tap is
     * followed by a 500 ms wait and a screen dump.
     */
    private String tap(String view) throws Exception {
        return app.exec("tap " + view) + app.exec("wait 500") + app.exec("screen");
    }

    @Test
    public void fragmentsOpenTheirComposeScreenPropsTheirInfoAndExpiredOnesShowTheirDate() throws Exception {
        String screen = app.exec("screen");
        // Owned rows use an uppercase X before the count, while the expired row uses a lowercase x
        // and shows its end date.
        assertTrue(screen, screen.contains("#tv_property_name \"点券碎片X3\"") && screen.contains("#tv_property_name \"皮肤碎片X1\"")
                && screen.contains("#tv_fragment_name \"皮肤碎片x2\"") && screen.contains("#tv_fragment_date \"2024-12-31 23:59:59\""));
        screen = tap("\"皮肤碎片X1\"");
        assertTrue(screen, screen.contains("started: FragmentCompoundActivity") && screen.contains("#tv_fragment_name \"皮肤\"")
                && screen.contains("#tv_fragment_count \"已拥有碎片：1\""));
        app.exec("back");
        screen = tap("tv_tab_property");
        // No expired-section title appears on the property tab.
        assertTrue(screen, screen.contains("#tv_property_name \"冲刺卡X1\"") && !screen.contains("#tv_out_time_title"));
        screen = tap("\"冲刺卡X1\"");
        assertTrue(screen, screen.contains("#tv_name \"冲刺卡\"") && screen.contains("#tv_count \"数量：1\""));
    }

    @Test
    public void aCompoundedVoucherOpensItsQueue() throws Exception {
        String screen = tap("tv_tab_compounded");
        assertTrue(screen, screen.contains("#tv_compounded_name \"点券100\"") && screen.contains("#tv_compounded_status \"兑换中\""));
        screen = tap("tv_compounded_name");
        // The queue screen reads 场次:1 for this compounded voucher.
        assertTrue(screen, screen.contains("started: RankingActivity") && screen.contains("#tv_name \"点券100  场次:1\""));
    }
}
