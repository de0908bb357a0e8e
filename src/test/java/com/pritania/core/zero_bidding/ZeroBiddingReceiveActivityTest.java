/*
 * Wins a bid and opens the claim screen from the win dialog. It checks that claiming needs an
 * account and pays a 10-coin delivery bonus. It then checks what the record page shows afterwards.
 */
package com.pritania.core.zero_bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZeroBiddingReceiveActivityTest {
    @Test
    public void aWonBidIsClaimedWithAnAccountAndTheDeliveryBonusShows() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        app.exec("tap iv_zero_bidding");
        app.exec("wait 500");
        app.exec("tap tv_item_zero_bidding_bid");
        app.exec("wait 500");
        String screen = app.exec("tap tv_confirm") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: ZeroBiddingReceiveActivity") && screen.contains("#tv_zero_receive_name \"无线鼠标\""));
        // Confirming with an empty account field is refused with a toast.
        assertTrue(app.exec("tap tv_zero_receive_confirm").contains("toast: 请填写领取账号或收货信息"));
        // Read just before the claim, so the bonus is the only change.
        double coins = SpScore.getScore();

        app.exec("type et_zero_receive_account 13800000000");
        screen = app.exec("tap tv_zero_receive_confirm") + app.exec("wait 500") + app.exec("screen");
        // After a claim the button shows the waiting-for-delivery state, and the bonus dialog
        // shows +10.
        assertTrue(screen, screen.contains("#tv_zero_receive_confirm \"已领取，等待发货\"") && screen.contains("#tv_deliver_good_coin \"+10\""));
        // The score grows by exactly the 10 shown. The delta absorbs double rounding.
        assertEquals(coins + 10, SpScore.getScore(), 0.001);
        app.exec("tap tv_deliver_good_send");
        app.exec("back");
        screen = app.exec("tap tv_zero_bidding_record") + app.exec("wait 500") + app.exec("screen");
        // The record page then shows its empty-state text.
        assertTrue(screen, screen.contains("#tv_new_exchange_empty \"暂无竞拍成功的商品\""));
    }
}
