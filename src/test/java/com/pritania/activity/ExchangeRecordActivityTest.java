/*
 * Walks a fresh user from the mine tab into the exchange records. The new-records list shows three
 * items and a red point on the title button. The first tap on an ended queue item pays its coins
 * once, and later taps open RankingActivity. The history screen pays a compensation once, after
 * which the red point is gone. Finally the home screen's lucky-people entry opens an exchange
 * detail. The coin balance is read from SpScore after each payout, so the two rewards add up: 1000
 * plus 50 plus 30.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
    private AppDriver app;

    private String tap(String view) throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    @Test
    public void theRecordsClaimAnEndedQueueAndTheHistoryItsCompensation() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
        tap("\"我的\"");
        tap("tv_exchange_record");
        String screen = tap("tv_new_exchange_record");
        assertTrue(screen, screen.contains("#tv_goods_name \"点券100\"") && screen.contains("#tv_goods_name \"蓝牙耳机\"")
                && screen.contains("#tv_goods_name \"限定皮肤\"") && screen.contains("#tv_title_right_red_point"));
        // The first tap shows the rank and the coin result and adds 50 coins.
        screen = tap("\"限定皮肤\"");
        assertTrue(screen, screen.contains("#tv_content \"恭喜您排名第9名\"") && screen.contains("#tv_score \"获得50金币\""));
        assertEquals(1050, SpScore.getScore(), 0.001);
        assertTrue(tap("tv_know").contains("#tv_goods_name \"限定皮肤\""));
        // A second tap on the same item opens RankingActivity instead of paying again.
        assertTrue(tap("\"限定皮肤\"").contains("started: RankingActivity"));
        app.exec("back");
        app.exec("back");

        screen = tap("tv_title_right");
        assertTrue(screen, screen.contains("started: ExchangeHistoryActivity") && screen.contains("#tv_goods_name \"蓝牙耳机\""));
        screen = tap("\"蓝牙耳机\"");
        assertTrue(screen, screen.contains("#tv_score \"恭喜获得30金币\""));
        tap("tv_know");
        // The second tap on the compensated item reports it as already paid, and the balance has
        // grown by 30 only.
        assertTrue(tap("\"蓝牙耳机\"").contains("本次补偿已发放"));
        assertEquals(1080, SpScore.getScore(), 0.001);
        app.exec("back");
        app.exec("back");
        // With both payouts taken, the red point on the title button is no longer shown.
        assertFalse(app.exec("screen").contains("#tv_title_right_red_point"));

        // Two more backs return to the home screen, where ll_luck_people is tapped.
        app.exec("back");
        app.exec("back");
        screen = tap("ll_luck_people");
        assertTrue(screen, screen.contains("started: ExchangeDetailActivity") && screen.contains("#tv_exchange_detail_content \"耳机收到了，音质不错\""));
    }
}
