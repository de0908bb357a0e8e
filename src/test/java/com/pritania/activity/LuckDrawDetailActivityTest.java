/*
 * Drives the free-draw tab through a full-count draw and a timed draw. Joining the first gives one
 * code and raises the participant count to 74, and the participants list then shows 74 heads. An
 * unknown draw id gives a not-found toast. On the timed draw, a sprint turns two friend helps into
 * two more codes, a second sprint with no new helps is refused, and the more-draws link opens the
 * past-draws list. count() supports the head and status tallies.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.BaseActivity;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckDrawDetailActivityTest {
    /**
     * Counts occurrences by splitting with limit -1, which keeps trailing empty pieces: "a#b#"
     * split on "#" gives three pieces, so the count is 2. The part is a regex; the markers passed
     * here contain no special characters.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void joiningGivesACodeSprintTurnsFriendsHelpsIntoCodesAndTheListsPage() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费拿\"");
        app.exec("tap \"满人开奖\"");
        app.exec("wait 1000");
        app.exec("tap iv_logo");
        app.exec("wait 500");
        String screen = app.exec("tap btn_luck_draw") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_content \"参与成功，您的抽奖码：") && screen.contains("#btn_luck_draw \"冲刺抽奖\""));
        assertTrue(screen, screen.contains("#tv_draw_record \"我的抽奖码（1个） >\"") && screen.contains("#tv_partake_num \"已有74人参与\""));
        app.exec("tap tv_confirm");
        screen = app.exec("tap tv_show_all_people") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_people \"74\"") && screen.contains("没有更多数据"));
        // One head per participant, matching the 74 shown in tv_people.
        assertEquals(screen, 74, count(screen, "#iv_head"));
        app.exec("back");
        // DrawUsersActivity is opened directly with id 999, for which the screen reports the draw
        // as missing.
        DrawUsersActivity.start((BaseActivity) app.top(), "999", "0");
        screen = app.exec("wait 500");
        assertTrue(screen, screen.contains("started: DrawUsersActivity") && screen.contains("toast: 抽奖不存在"));
        app.exec("back");
        app.exec("back");

        app.exec("tap \"定时开奖\"");
        app.exec("wait 1000");
        app.exec("tap iv_logo");
        app.exec("wait 500");
        screen = app.exec("tap btn_luck_draw") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_help_num \"已有2位好友助力\"") && screen.contains("#tv_content \"冲刺成功，获得2个抽奖码"));
        // One code from joining plus two from the sprint gives three.
        assertTrue(screen, screen.contains("#tv_draw_record \"我的抽奖码（3个） >\""));
        app.exec("tap tv_confirm");
        app.exec("wait 1100");
        // With the two helps already used, another sprint tap is refused with the invite-friends
        // toast.
        assertTrue((app.exec("tap btn_luck_draw") + app.exec("wait 500")).contains("toast: 邀请好友助力后才能冲刺哦~"));
        screen = app.exec("tap tv_draw_record") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_content \"您的抽奖码（3个）： 000102"));
        app.exec("tap tv_confirm");

        screen = app.exec("tap tv_more_luck_draw") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: PastLuckDrawActivity") && screen.contains("#tv_prize \"奖品：平板一台\""));
        // The past-draws screen must show exactly two status labels.
        assertEquals(screen, 2, count(screen, "#tv_status"));
    }
}
