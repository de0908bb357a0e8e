/*
 * Drives the app through AppDriver's text commands from the disclaimer to a prize the user has
 * won, exchanges that prize, then opens the winner list, checking both screen dumps and the stored
 * coin balance. The balance is read just before the exchange, so the check holds whatever coins
 * the earlier steps left.
 */
package com.pritania.activity;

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
public class OutDrawInfoActivityTest {
    @Test
    public void aWonDrawIsExchangedOnceForCoinsAndShowsItsWinners() throws Exception {
        // Resets the static lastId field of FastClickUtil to 0 before any tap, so every test
        // starts its taps from the same state.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费拿\"");
        app.exec("tap tv_my_luck_draw");
        app.exec("wait 500");
        // Each exec returns the text it produced, so joining the tap, the wait and the screen dump
        // lets one assertion see both the "started:" line of the launch and the view texts.
        String screen = app.exec("tap tv_prize") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: OutDrawInfoActivity") && screen.contains("#tv_prize_status \"恭喜!您已中奖\""));
        double coins = SpScore.getScore();

        screen = app.exec("tap btn_exchange") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#btn_exchange \"已兑换\"") && screen.contains("#tv_account \"80\""));
        // The exchange credits 80 coins once: the button label changes, the account view shows 80
        // and the stored score rises by exactly 80 from the value read before the tap.
        assertEquals(coins + 80, SpScore.getScore(), 0.001);

        screen = app.exec("tap tv_check_all") + app.exec("wait 500") + app.exec("screen");
        // Winner rows are matched by their exact shown text, one character followed by an
        // asterisk, including the closing quote of the dump.
        assertTrue(screen, screen.contains("started: WinnerListActivity") && screen.contains("#tv_win_first_prize_people \"手*\""));
        assertTrue(screen, screen.contains("#tv_name \"小*\""));
    }
}
