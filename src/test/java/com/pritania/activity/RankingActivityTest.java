/*
 * Plays the queue ranking end to end against FakeServer: a fresh user is walked past the guide to
 * the ranking page, then helped by a second user, moved up with a rush card and a draw, or carried
 * past the end of the queue. launch and tap reset FastClickUtil's lastId before acting and return
 * the text produced, and ranking chains them into the common starting point. Two users share one
 * device by swapping the whole sp_utils preferences file between launches.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    private AppDriver app;

    /** Launches from the launcher as the user the stored preferences name (a new one when none). */
    private String launch() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        app = new AppDriver().start();
        // Taps agree only when the screen shows it, so the same helper serves a first launch and a
        // relaunch with preferences already filled.
        if (app.exec("screen").contains("#tv_agree")) {
            app.exec("tap tv_agree");
        }
        // Waits 2 seconds for the launch to settle and returns that output together with the
        // screen dump.
        return app.exec("wait 2000") + app.exec("screen");
    }

    private String tap(String view) throws Exception {
        // Reset before every tap, as in launch, so each tap starts from the same FastClickUtil
        // state.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the tests snapshot, clear and rewrite this file to
        // switch users.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_utils", 0);
    }

    /** A fresh user on the ranking of the queue the home page's go-draw float names. */
    private String ranking() throws Exception {
        // Cleared first so every test meets FakeServer in the same initial state, which the rank
        // assertions rely on: a fresh user lands at 9th place.
        FakeServer.reset();
        launch();
        // Closes the first dialog with btn_quit and taps through both guide overlays before
        // tapping the go-draw float, whose resulting screen is returned.
        tap("btn_quit");
        tap("cl_guide0");
        tap("cl_guide1");
        return tap("svga_go_draw");
    }

    @Test
    public void aFriendHelpsThroughTheCopiedCodeAndTheTowerWarningLeadsBackToTheRanking() throws Exception {
        String screen = ranking();
        assertTrue(screen, screen.contains("#tv_ranking \"当前排名：第9名\"") && screen.contains("#tv_user_rank_name \"我\""));
        app.exec("back");
        assertTrue(tap("tv_help").contains("#tv_code \"复制口令打开App为我助力*"));
        // The copy must succeed, since the next launch as a new user is expected to offer help for
        // this code.
        assertTrue(tap("tv_copy").contains("toast: 复制成功"));

        // Snapshots every preference of the first user before clearing the file, so the relaunch
        // below starts as a brand new user on the same device.
        Map<String, ?> mine = new HashMap<>(prefs().getAll());
        prefs().edit().clear().commit();
        screen = launch();
        assertTrue(screen, screen.contains("#tv_confirm \"看视频为他助力\""));
        screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("#tv_content \"谢谢您为我助力\"") && screen.contains("#tv_confirm \"我也要拿福利\""));

        // Rebuilds the first user's file from the snapshot; SharedPreferences has no generic put,
        // so each value goes through the setter for its runtime type, and string sets match no
        // branch and are left out.
        SharedPreferences.Editor restore = prefs().edit().clear();
        mine.forEach((key, value) -> {
            if (value instanceof String) restore.putString(key, (String) value);
            else if (value instanceof Boolean) restore.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) restore.putInt(key, (Integer) value);
            else if (value instanceof Long) restore.putLong(key, (Long) value);
            else if (value instanceof Float) restore.putFloat(key, (Float) value);
        });
        restore.commit();
        launch();
        // The sign-in popup shown on relaunch is closed first, so the next tap reaches tv_confirm
        // of the help notice.
        tap("iv_sign_in_close");
        screen = tap("tv_confirm");
        // The friend's help moves the first user from 9th to 8th place, and confirming leads back
        // to RankingActivity.
        assertTrue(screen, app.top() instanceof RankingActivity && screen.contains("#tv_ranking \"当前排名：第8名\""));
    }

    @Test
    public void rushCardsAndDrawsMoveUpAndTheTopPlacesPrizeIsAFreeExchange() throws Exception {
        String screen = ranking();
        // A fresh user holds one rush card; using it advances 5 places, 9th to 4th, and a go-draw
        // then advances 2 more, to 2nd.
        assertTrue(screen, screen.contains("#tv_content \"您有1张冲刺卡，使用可快速提升排名\""));
        screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("toast: 使用冲刺卡成功，前进了5名") && screen.contains("#tv_ranking \"当前排名：第4名\""));
        screen = tap("svga_go_draw");
        assertTrue(screen, screen.contains("#tv_content \"恭喜您前进了2名\""));
        screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("#tv_ranking \"当前排名：第2名\"") && screen.contains("#tv_content \"您已排队1天，当前排名第2名\""));
        screen = tap("tv_confirm");
        // Reaching 2nd place after one day of queueing opens the exchange form, where the goods
        // count reads 0.
        assertTrue(screen, app.top() instanceof SkinExchangeInfoActivity && screen.contains("#tv_info_goods_num \"0\""));
        app.exec("type et_exchange_info_user_account 123456");
        app.exec("type et_exchange_info_user_contact 13800000000");
        app.exec("type et_exchange_info_user_area 微信1区");
        screen = tap("tv_exchange_info_confirm");
        assertTrue(screen, screen.contains("toast: 兑换成功") && app.top() instanceof RankingActivity && screen.contains("#tv_ranking"));
        // 1000 is a fresh user's balance here, as the 1050 after a 50-coin reward in the next test
        // also shows, so the top-place exchange costs nothing.
        assertEquals(1000, SpScore.getScore(), 0.001);
        tap("tv_rush");
        // The single rush card was spent above, so using one again is refused.
        assertTrue(tap("tv_confirm").contains("toast: 您还没有冲刺卡"));
    }

    @Test
    public void anEndingQueueOffersItsRewardAndAClosedOneTellsItIsOver() throws Exception {
        ranking();
        app.exec("back");
        // FakeServer and the shadowed system clock are both moved 7 days, so server and app agree
        // on the time; the 500 ms wait then lets the page show the queue as ended.
        FakeServer.passDays(7);
        ShadowSystemClock.advanceBy(Duration.ofDays(7));
        String screen = app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_ranking \"本场排队已结束\"") && screen.contains("#tv_content \"您的最终排名：第9名\""));
        screen = tap("tv_confirm");
        // The final rank of 9 earns 50 coins and a fragment exchange, taking the balance from 1000
        // to 1050.
        assertTrue(screen, screen.contains("#tv_score \"获得50金币\"") && screen.contains("#tv_fragment \"碎片兑换：点券100\""));
        assertEquals(1050, SpScore.getScore(), 0.001);
        app.exec("back");
        app.exec("back");
        tap("\"我的\"");
        tap("tv_exchange_record");
        tap("tv_new_exchange_record");
        // The ended queue stays reachable from the exchange record list under the mine tab,
        // reopening RankingActivity with the final rank.
        screen = tap("\"蓝牙耳机\"");
        assertTrue(screen, app.top() instanceof RankingActivity && screen.contains("#tv_share_num \"最终排名：第9名\""));
    }
}
