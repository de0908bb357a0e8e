/*
 * Joins a raffle from the free tab and checks that the record page lists it. Back on the main
 * screen, it checks the dialog that reports opened raffles and where its confirm button leads.
 * FastClickUtil's lastId is cleared first, so taps start from the same state.
 */
package com.pritania.core.raffle_pool.activity;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RafflePoolActivityTest {
    @Test
    public void aJoinedRaffleIsRecordedAndMainOffersTheResultOfTheOpenedOnes() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        String screen = app.exec("tap iv_da_ka") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_raffle_jackpot \"当前奖池：") && screen.contains("#tv_item_raffle_name \"蓝牙耳机\""));
        // Only the tap and wait output is searched, because the success toast is printed there.
        assertTrue((app.exec("tap tv_item_raffle_take") + app.exec("wait 500")).contains("toast: 参与成功，等待开奖"));
        screen = app.exec("tap tv_raffle_record") + app.exec("wait 500") + app.exec("screen");
        // The record page lists both the raffle just joined and a skin raffle.
        assertTrue(screen, screen.contains("#tv_item_raffle_name \"蓝牙耳机\"") && screen.contains("#tv_item_raffle_name \"限定皮肤\""));
        app.exec("back");
        // Two backs leave the record page and the pool, returning to the main screen.
        app.exec("back");

        // About a second on the main screen is enough for the opened-raffle dialog, which counts
        // two raffles, to appear.
        screen = app.exec("wait 1100") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_content \"您参与的2期抽奖已开奖，恭喜您中奖啦\""));
        screen = app.exec("tap tv_confirm") + app.exec("wait 500") + app.exec("screen");
        // Confirming starts RafflePoolRecordActivity, where opened rows show their winner.
        assertTrue(screen, screen.contains("started: RafflePoolRecordActivity") && screen.contains("已开奖  中奖用户："));
    }
}
