/*
 * Opens the zero bidding page from the free tab and reads its rule dialog. It then checks that a
 * winning bid costs coins. It also checks that a bid the user cannot afford offers a coin video
 * instead. The balance is compared through SpScore.
 */
package com.pritania.core.zero_bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZeroBiddingActivityTest {
    @Test
    public void aBidCostsItsCoinsAndLeadsWhileTooFewCoinsOfferAVideo() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        String screen = app.exec("tap iv_zero_bidding") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_item_zero_bidding_name \"无线鼠标\"") && screen.contains("每次出价消耗2000金币"));
        screen = app.exec("tap tv_zero_bidding_rule") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_content \"每次出价消耗对应金币"));
        app.exec("tap tv_confirm");
        // Read after the rule dialog closes, so only the bid changes the balance.
        double coins = SpScore.getScore();

        screen = app.exec("tap tv_item_zero_bidding_bid") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("toast: 出价成功") && screen.contains("#tv_content \"恭喜您竞拍成功无线鼠标，快去领取吧\""));
        // This bid costs 50 coins. The delta of 0.001 absorbs double rounding.
        assertEquals(coins - 50, SpScore.getScore(), 0.001);
        app.exec("tap iv_close");

        // The bid marked 3 costs more than the user has. It shows the not-enough-coins dialog and
        // no success toast.
        screen = app.exec("tap tv_item_zero_bidding_bid 3") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("\"金币不足\"") && screen.contains("#tv_confirm \"看视频领金币\""));
        assertFalse(screen, screen.contains("出价成功"));
        screen = app.exec("tap tv_confirm") + app.exec("wait 500") + app.exec("screen");
        // Watching the video shows a coin reward, leaving the balance above its value right after
        // the first bid.
        assertTrue(screen, screen.contains("#tv_coin_type \"金币\"") && SpScore.getScore() > coins - 50);
    }
}
