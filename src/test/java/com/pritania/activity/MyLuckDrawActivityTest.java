/*
 * Opens My draws from the free-draw tab and checks both of its lists. The join records show a
 * watch draw with its first prize of two earphones. The win records show the same watch draw but
 * no earphone prize line.
 */
package com.pritania.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyLuckDrawActivityTest {
    @Test
    public void myDrawsListWhatIJoinedAndWhatIWon() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费拿\"");
        String screen = app.exec("tap tv_my_luck_draw") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: MyLuckDrawActivity") && screen.contains("\"参与记录\""));
        assertTrue(screen, screen.contains("#tv_prize \"奖品：手表一块\"") && screen.contains("#tv_first_prize \"一等奖：耳机一副 X2份\""));

        app.exec("tap \"中奖记录\"");
        // The 1000 ms wait lets the win-records list come up before the dump is taken.
        screen = app.exec("wait 1000") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_prize \"奖品：手表一块\""));
        // Any earphone text would mean the join list's first-prize line is still showing.
        assertFalse(screen, screen.contains("耳机一副"));
    }
}
