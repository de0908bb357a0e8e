/*
 * Places a bid that succeeds without winning, then starts the app again. It checks that the outbid
 * notice comes as a toast at start-up. It then checks that the bidding page shows it in a dialog
 * the first time and not after.
 */
package com.pritania.core.zero_bidding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.core.main.MainActivity;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyBiddingServiceTest {
    @Test
    public void anOutbidBidIsToldAtTheNextStartAndShownOnceOnTheBiddingPage() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        app.exec("tap iv_zero_bidding");
        app.exec("wait 500");
        // The trailing 1 is passed to the tap command together with the bid button. The toast
        // confirms the bid, but no win dialog follows.
        String shown = app.exec("tap tv_item_zero_bidding_bid 1") + app.exec("wait 500") + app.exec("screen");
        assertTrue(shown, shown.contains("toast: 出价成功") && !shown.contains("竞拍成功"));

        app.exec("back");
        // Nothing is reported before the next start.
        assertFalse(ShadowToast.showedToast("很遗憾，您竞拍的保温杯出价已被超越"));
        // The second start skips the agree tap. Three seconds later MainActivity is on top and the
        // outbid toast has been shown.
        app = new AppDriver().start();
        app.exec("wait 3000");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("很遗憾，您竞拍的保温杯出价已被超越"));
        app.exec("tap \"免费\"");
        shown = app.exec("tap iv_zero_bidding") + app.exec("wait 500") + app.exec("screen");
        assertTrue(shown, shown.contains("\"竞拍失败\"") && shown.contains("#tv_content \"很遗憾，您竞拍的保温杯出价已被超越\""));
        // After closing the page, reopening it must no longer show the outbid message.
        app.exec("tap tv_zero_bidding_back");
        shown = app.exec("wait 300") + app.exec("tap iv_zero_bidding") + app.exec("wait 500") + app.exec("screen");
        assertFalse(shown, shown.contains("出价已被超越"));
    }
}
