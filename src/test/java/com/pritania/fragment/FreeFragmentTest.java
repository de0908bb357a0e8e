/*
 * Tests the activity points on the free page. It collects the floating balls for video, sign-in
 * and share, and converts coins and activity points in both directions. It checks price tiers that
 * follow the balances and that a collected ball stays hidden after a restart. Setup agrees to the
 * disclaimer, closes the optional dialog and opens the free tab. Balances are written directly
 * through SpScore and SpActive and read back from the screen dump by active().
 */
package com.pritania.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.pritania.AppDriver;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {
    private AppDriver app;

    @Before
    public void openTheFreePage() throws Exception {
        // Clears the fast-click guard's static state left by any earlier test.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        // The btn_quit dialog does not always appear, so it is closed only when present.
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        app.exec("tap \"免费\"");
        app.exec("wait 300");
    }

    /** Starts the app again, as after a restart, and opens the free page. */
    private void startAgain() throws Exception {
        app = new AppDriver().start();
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        app.exec("wait 300");
    }

    private int active() throws Exception {
        // Reads the number shown in tv_active, and fails the test if the view is missing from the
        // dump.
        Matcher m = Pattern.compile("#tv_active \"(\\d+)\"").matcher(app.exec("screen"));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void videoSignInAndShareBallsAreCollectedForActivityPoints() throws Exception {
        // The first tap runs the video and turns the ball into a claim button. The second tap
        // collects 1 point and removes the ball.
        app.exec("tap ll_watch_video1");
        app.exec("wait 1000");
        assertTrue(app.exec("screen").contains("#tv_click_receive \"点击领取\""));
        app.exec("tap ll_watch_video1");
        app.exec("wait 700");
        assertTrue(!app.exec("screen").contains("#ll_watch_video1") && active() == 1);

        // Before signing in, the sign-in ball refuses with a prompt. After the sign-in dialog is
        // confirmed, the ball can be collected.
        assertTrue((app.exec("tap ll_sign_in") + app.exec("screen")).contains("完成签到才可领取"));
        app.exec("tap btn_confirm");
        app.exec("wait 300");
        app.exec("tap rl_sign_in_confirm");
        app.exec("wait 500");
        // Read after signing in, so the +3 check counts only the ball.
        int signed = active();
        app.exec("tap ll_sign_in");
        app.exec("wait 700");
        assertTrue(!app.exec("screen").contains("#ll_sign_in") && active() == signed + 3);

        // The share ball first asks for a share. Once collected it adds 2 more, which gives signed
        // + 5.
        assertTrue((app.exec("tap ll_share") + app.exec("screen")).contains("完成一次分享才可领取"));
        app.exec("tap btn_confirm");
        app.exec("wait 300");
        app.exec("tap ll_share");
        app.exec("wait 700");
        assertTrue(!app.exec("screen").contains("#ll_share") && active() == signed + 5);

        assertTrue((app.exec("tap tv_explain") + app.exec("screen")).contains("#tv_rule \"活跃度是用户在APP内"));
        app.exec("tap tv_confirm");
        // Takes the quoted text from the line after the empty marqueeView entry. Tapping that text
        // opens ExchangeDetailActivity.
        Matcher marquee = Pattern.compile("#marqueeView \"\"\\n\\w+ # \"([^\"]+)\"").matcher(app.exec("screen"));
        assertTrue(marquee.find());
        assertTrue(app.exec("tap \"" + marquee.group(1) + "\"").contains("started: ExchangeDetailActivity"));
    }

    @Test
    public void coinsAndActivityPointsExchangeBothWaysAndShortBalancesAreRefused() throws Exception {
        // A new user has 1000 coins and 0 activity. Buying coins is refused until activity reaches
        // 10, while buying activity offers 10 points for 1000 coins.
        assertTrue((app.exec("tap tv_exchange") + app.exec("screen")).contains("活跃度达到10后才可兑换成金币"));
        app.exec("tap btn_confirm");
        assertTrue((app.exec("tap tv_score_exchange_active") + app.exec("screen")).contains("确定使用1000金币兑换10活跃吗"));
        // Each one-second wait lets the next tap pass the fast-click guard.
        app.exec("wait 1000");
        app.exec("tap btn_confirm");
        app.exec("wait 500");
        // 1000 coins were spent, leaving 0, and activity is now 10.
        assertTrue(active() == 10 && SpScore.getScore() == 0);

        // The reverse now applies: with 0 coins, buying activity is refused, while 10 activity
        // buys 1000 coins.
        assertTrue((app.exec("tap tv_score_exchange_active") + app.exec("screen")).contains("金币达到1000后才可兑换成活跃"));
        app.exec("wait 1000");
        app.exec("tap btn_confirm");
        assertTrue((app.exec("tap tv_exchange") + app.exec("screen")).contains("确定使用10活跃度兑换1000金币吗"));
        app.exec("wait 1000");
        app.exec("tap btn_confirm");
        app.exec("wait 500");
        assertTrue(app.exec("screen").contains("#tv_score \"1000\"") && active() == 0);
    }

    @Test
    public void theExchangePricesFollowTheBalance() throws Exception {
        // Each pair is a coin balance and the activity price it leads to. Below 7000 the price is
        // 10, 7000 gives 15, 8500 gives 30 and 9500 gives 50.
        int[][] coinsToActivityCost = {{6999, 10}, {7000, 15}, {8500, 30}, {9500, 50}};
        for (int[] c : coinsToActivityCost) {
            SpScore.saveScore(c[0]);
            app.exec("wait 1000");
            assertTrue((app.exec("tap tv_exchange") + app.exec("screen")).contains("活跃度达到" + c[1] + "后才可兑换成金币"));
            app.exec("tap btn_confirm");
        }
        // Zero coins make every activity-side prompt the refusal text, which shows the price.
        SpScore.saveScore(0);
        // Each pair is an activity balance and the coin price: 69 gives 1000, 70 gives 1500, 120
        // gives 2000, 170 gives 2500 and 220 gives 3000.
        int[][] activityToCoinCost = {{69, 1000}, {70, 1500}, {120, 2000}, {170, 2500}, {220, 3000}};
        for (int[] c : activityToCoinCost) {
            SpActive.saveActive(c[0]);
            app.exec("wait 1000");
            assertTrue((app.exec("tap tv_score_exchange_active") + app.exec("screen")).contains("金币达到" + c[1] + "后才可兑换成活跃"));
            app.exec("tap btn_confirm");
        }
    }

    @Test
    public void aCollectedVideoBallStaysHiddenAfterARestart() throws Exception {
        app.exec("tap ll_watch_video1");
        app.exec("wait 1000");
        app.exec("tap ll_watch_video1");
        app.exec("wait 700");
        // After a restart the collected first video ball stays hidden, and the second video ball
        // shows in its place.
        startAgain();
        String shown = app.exec("screen");
        assertTrue(shown, shown.contains("#ll_watch_video2") && !shown.contains("#ll_watch_video1"));
    }

    @Test
    public void onTheVivoChannelTheShareBallStaysHiddenWhenTheBallsRedraw() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Bundle channel = new Bundle();
        channel.putString("UMENG_CHANNEL", "vivo");
        // Puts a channel value in the application metadata before the restart, so the restarted
        // app runs with that channel.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = channel;
        startAgain();
        app.exec("tap ll_watch_video1");
        app.exec("wait 1000");
        String shown = app.exec("screen");
        // After collecting the video ball redraws the balls, the share ball is still absent.
        assertTrue(shown, shown.contains("#tv_click_receive") && !shown.contains("#ll_share"));
    }
}
