/*
 * Follows the critical-prize track from a new user's home screen. critical calls
 * ScoreManager.addCriticalTimes on the top activity a given number of times, raising the count
 * without watching. After 9 bumps, the video confirmed next is the tenth, whose prize dialog
 * offers share and receive. After 19 more, the next confirmed video is the thirtieth, whose prize
 * leads to the exchange page.
 */
package com.pritania.util;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.common.ScoreManager;
import com.pritania.core.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CriticalTipListenerTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        app = AppDriver.startAsNewUser();
    }

    private void critical(int times) {
        for (int i = 0; i < times; i++) {
            ScoreManager.getInstance().addCriticalTimes(app.top());
        }
    }

    @Test
    public void theTenthCriticalWinsAPrizeToShareOrReceiveAndTheThirtiethOneToExchange() throws Exception {
        // Nine counts, so the tip says one more view and the btn_confirm tap below is the tenth.
        critical(9);
        assertTrue(app.tapAndShow("\"蓝牙耳机\"").contains("再观看1次将直接获得“热门皮肤”"));
        String shown = app.tapAndShow("btn_confirm");
        assertTrue(shown, shown.contains("\"恭喜获得暴击奖品\"") && shown.contains("#tv_name \"蓝牙耳机\""));
        assertTrue(app.tapAndShow("tv_share").contains("started: ShareActivity"));
        app.exec("back");
        app.tapAndShow("tv_prize_count_down");
        assertTrue(app.tapAndShow("tv_receive").contains("started: ZeroBiddingReceiveActivity"));
        app.exec("back");
        // 9 bumps plus the tenth watch make 10; 19 more make 29, so the next btn_confirm is the
        // thirtieth.
        critical(19);
        app.tapAndShow("tv_index_coin");
        shown = app.tapAndShow("btn_confirm");
        assertTrue(shown, shown.contains("\"恭喜获得暴击大奖\"") && shown.contains("#tv_name \"智能手表\""));
        assertTrue(app.tapAndShow("tv_confirm").contains("started: SkinExchangeInfoActivity"));
        // onBackPressed is called on the exchange page to bring up its exit dialog; tv_exit then
        // returns to MainActivity.
        app.top().onBackPressed();
        assertTrue(app.tapAndShow("tv_exit").contains("#tv_index_coin"));
        assertTrue(app.top() instanceof MainActivity);
    }
}
