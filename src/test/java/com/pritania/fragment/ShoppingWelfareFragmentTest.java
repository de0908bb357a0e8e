/*
 * Checks the welfare tab. The grid lists a bundled item at 12000 coins, and tapping it with a new
 * user's balance brings up the not-enough-coins dialog. In the free-take section, tapping a
 * different tab of its pager removes the first page's label from the screen.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingWelfareFragmentTest {
    @Test
    public void theWelfareGridShowsTheBundledFoodAndTheFreeTakePagerTurnsPages() throws Exception {
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"福利\"");
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tvName \"坚果礼盒\"") && screen.contains("#tvPrice \"12000\""));
        app.exec("tap \"坚果礼盒\"");
        assertTrue(app.exec("screen").contains("#tv_content_0 \"金币不足，赶紧赚金币吧\""));
        app.exec("tap btn_confirm");

        app.exec("tap \"免费拿\"");
        assertTrue(app.exec("screen").contains("\"满人开奖\""));
        app.exec("tap \"砍价\"");
        // The first argument is only the failure message; the check itself reads the screen again
        // after the wait.
        assertTrue(app.exec("wait 300") + app.exec("screen"), !app.exec("screen").contains("\"满人开奖\""));
    }
}
