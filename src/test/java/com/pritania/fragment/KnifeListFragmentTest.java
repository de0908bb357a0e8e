/*
 * Follows a bargain from the list to the self-cut screen. The first cut pays 20 coins, the
 * friend-help screen lists two helpers, and the list then shows continue, 60% and a running timer.
 * A second cut pays nothing more.
 */
package com.pritania.fragment;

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
public class KnifeListFragmentTest {
    @Test
    public void aBargainIsCutOnceByOneselfAndListsTheFriendsWhoHelped() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费拿\"");
        app.exec("tap \"砍价\"");
        String screen = app.exec("wait 1000") + app.exec("screen");
        assertTrue(screen, screen.contains("#marquee_view") && screen.contains("免费领到了"));
        assertTrue(screen, screen.contains("#tv_title \"免费领蓝牙耳机\"") && screen.contains("#btn_knife \"点击砍价\""));
        screen = app.exec("tap tv_rule") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_rule \"1.砍价免费拿活动不需要支付任何费用"));
        app.exec("back");
        // The coin baseline is taken after setup, so the later checks are relative to it.
        double coins = SpScore.getScore();

        screen = app.exec("tap btn_knife") + app.exec("wait 500") + app.exec("screen");
        // The self-cut screen opens and reports the 20-coin reward, and the coin store rises by
        // exactly 20.
        assertTrue(screen, screen.contains("started: ChopAKnifeForSelfActivity") && screen.contains("#tv_knife_score \"自砍一刀，获得20.0金币\""));
        assertTrue(screen, screen.contains("#tv_knife_name \"砍掉\"") && screen.contains("#tv_knife_money \"20金币\""));
        assertEquals(coins + 20, SpScore.getScore(), 0.001);
        screen = app.exec("tap tv_friend_help") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_content \"已有2位好友为你助力\"") && screen.contains("#tv_knife_money \"5.2元\""));
        app.exec("back");
        app.exec("back");

        screen = app.exec("screen");
        assertTrue(screen, screen.contains("#btn_knife \"继续砍价\"") && screen.contains("#tv_percent \"60%\""));
        // Only the prefix is checked, because the seconds digit ticks while the test runs.
        assertTrue(screen, screen.contains("#tv_time \"23:59:5"));
        app.exec("tap btn_knife");
        app.exec("wait 500");
        // A second cut leaves the balance at the +20 reached by the first.
        assertEquals(coins + 20, SpScore.getScore(), 0.001);
    }
}
