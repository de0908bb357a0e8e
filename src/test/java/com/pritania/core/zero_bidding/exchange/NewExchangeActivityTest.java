/*
 * Wins one bid and walks the bidding guide overlays in order. It checks the hints the guide shows,
 * then opens the records it points to. From there the won item leads to the claim screen.
 */
package com.pritania.core.zero_bidding.exchange;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewExchangeActivityTest {
    @Test
    public void theBiddingGuideLeadsToTheRecordsWhereAWonBidIsClaimed() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        app.exec("tap iv_zero_bidding");
        app.exec("wait 500");
        app.exec("tap tv_item_zero_bidding_bid");
        app.exec("wait 500");
        app.exec("tap iv_close");
        // Leaving the bidding page after the win brings up the guide.
        app.exec("back");
        app.exec("wait 500");
        app.exec("tap cl_guide0");
        app.exec("tap cl_guide1");
        // The first three guide steps are tapped in order, with no checks.
        app.exec("tap cl_guide_my");
        String screen = app.exec("tap cl_guide_exchange_record") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("点击“我的”查看竞拍记录"));
        screen = app.exec("tap cl_guide_bidding_my") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("竞拍记录在这里查看") && screen.contains("#tv_exchange_record"));
        screen = app.exec("tap cl_guide_exchange_bidding_record") + app.exec("wait 500") + app.exec("screen");
        // The last guide step removes the records hint.
        assertTrue(screen, !screen.contains("竞拍记录在这里查看"));

        screen = app.exec("tap tv_exchange_record") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: NewExchangeActivity") && screen.contains("#tv_item_bidding_name \"无线鼠标\""));
        // Tapping the won item opens its claim screen.
        assertTrue(app.exec("tap tv_item_bidding_name").contains("started: ZeroBiddingReceiveActivity"));
    }
}
