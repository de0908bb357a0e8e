/*
 * Checks the coin video reward outside skin mode. The first watch pays an amount shown both in the
 * dialog and in the header, the double pays twice that, and the mine tab shows the total. tap
 * first idles the main looper for one second, the length of the fast-click guard, and returns the
 * tap output, a one-second wait and the screen. account returns the first tv_account number and
 * fails the test if there is none.
 */
package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.config.Constant;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GetCoinListenerTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        app = AppDriver.startAsNewUser();
    }

    @After
    public void skin() {
        Constant.IS_SKIN = true;
    }

    private String tap(String view) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app.exec("tap " + view) + app.exec("wait 1000") + app.exec("screen");
    }

    private static int account(String screen) {
        Matcher m = Pattern.compile("#tv_account \"(\\d+)\"").matcher(screen);
        assertTrue(screen, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void aVideoPaysCoinsShownInTheDialogAndEveryBalanceAndADoubleFollows() throws Exception {
        // Turned off for this test only; skin() sets it back to true.
        Constant.IS_SKIN = false;
        tap("tv_index_coin");
        // Lets the dialog's delayed work run before btn_confirm is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String shown = app.exec("tap btn_confirm") + app.exec("wait 1000") + app.exec("screen");
        TextView header = app.top().findViewById(R.id.tv_index_coin);
        int first = account(shown);
        // The first reward lies in 100..249 and comes with a double offer. The header shows the
        // starting 1000 plus that reward.
        assertTrue(shown, shown.contains("\"立即翻倍\"") && first >= 100 && first < 250);
        assertEquals(String.valueOf(1000 + first), header.getText().toString());
        shown = tap("ll_confirm");
        assertTrue(shown, shown.contains("\"继续获得金币\"") && account(shown) == 2 * first);
        // For example, a first reward of 120 gives a header of 1120 and a double of 240, for a
        // total of 1000 + 360 = 1360.
        assertEquals(1000 + 3 * first, (int) SpScore.getScore());
        assertTrue(tap("\"我的\"").contains("#tv_score \"" + (1000 + 3 * first) + "\""));
    }
}
