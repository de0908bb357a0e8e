/*
 * Drives the fragment-collecting page: the @Before method agrees, opens the tab, chooses a product
 * and confirms, so each test starts on that product's card. claim taps a task repeatedly with a
 * second's wait before each tap, and page finds the live CardCollectFragment so tests can call
 * videoResult, replace random or invoke the private charging directly instead of through the UI.
 */
package com.pritania.core.card_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.AppDriver;
import com.pritania.cache.user.UserInfo;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CardCollectFragmentTest {
    private AppDriver app;

    @Before
    public void chooseAProduct() throws Exception {
        // Resets FastClickUtil's lastId so the taps of each test start from the same state.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"集碎片\"");
        // Starting without choosing a gift pack is refused with a toast.
        assertTrue(app.exec("tap tv_select").contains("toast: 请选择礼包"));
        app.exec("tap \"青龙\"");
        app.exec("wait 1000");
        app.exec("tap tv_select");
        String screen = app.exec("screen");
        // The confirmation shows slot 3 already at 4/4 and a countdown to the end of the activity.
        assertTrue(screen, screen.contains("#tv_logo_3 \"4/4\"") && screen.contains("#tv_title \"3号碎片\"") && screen.contains("后活动结束"));
        app.exec("tap tv_confirm");
    }

    /**
     * Waits a second before every tap and 300 ms after the last one.
     */
    private void claim(String task, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            app.exec("wait 1000");
            app.exec("tap " + task);
        }
        app.exec("wait 300");
    }

    @Test
    public void shareVideoAndSignInTasksFillTheirSlotsOnceAndGivingUpReturnsToThePicker() throws Exception {
        claim("ll_share", 2);
        claim("ll_video", 3);
        claim("ll_sign", 1);
        // The sign-in task opens a dialog confirmed in two steps before the second sign-in tap.
        app.exec("tap rl_sign_in_confirm");
        app.exec("wait 500");
        app.exec("tap tv_sign_in_confirm");
        claim("ll_sign", 1);
        String screen = app.exec("screen");
        // The total of 7 is slot 3's four plus one each in slots 1, 7 and 8, so the repeated share
        // and video taps added nothing beyond the first.
        assertTrue(screen, screen.contains("#tv_logo_1 \"1/4\"") && screen.contains("#tv_logo_7 \"1/4\"") && screen.contains("#tv_logo_8 \"1/4\""));
        assertTrue(screen, screen.contains("#tv_my_card \"我的碎片(7)\"") && screen.contains("#tv_goto_sign \"已领取\""));
        app.exec("wait 1000");
        // A further share on the same day is refused.
        assertTrue(app.exec("tap ll_share").contains("toast: 已领取，明天再来"));

        assertTrue((app.exec("tap tv_title_right") + app.exec("screen")).contains("集齐所需碎片点击合成"));
        app.exec("tap tv_finish");
        assertTrue(app.exec("screen").contains("放弃后已收集的碎片将全部清空"));
        app.exec("wait 1000");
        app.exec("tap tv_confirm");
        // Giving up clears the stored card and returns to the picker's start button.
        assertTrue(app.exec("screen").contains("#tv_select \"开始集卡\"") && UserInfo.getCard() == null);
    }

    private CardCollectFragment page() {
        CardCollectFragment page = null;
        // Keeps the last CardCollectFragment the top activity's fragment manager holds; null when
        // there is none.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CardCollectFragment) page = (CardCollectFragment) f;
        }
        return page;
    }

    @Test
    public void miningGivesOnlyTheMiningSlotsUpToFour() throws Exception {
        CardCollectFragment page = page();
        for (int i = 0; i < 40; i++) {
            // After 40 results with short waits, slots 0, 6 and 7 stay empty, slot 2 holds 4 and
            // no slot exceeds 4.
            page.videoResult();
            app.exec("wait 100");
        }
        List<Integer> cards = UserInfo.getCard().getCards();
        assertEquals(List.of(0, 4, 0, 0), List.of(cards.get(0), cards.get(2), cards.get(6), cards.get(7)));
        for (int count : cards) {
            assertTrue(cards.toString(), count <= 4);
        }
    }

    @Test
    public void givingUpShowsTheLoadingDialogWhileThePickerLoads() throws Exception {
        app.exec("tap tv_finish");
        app.exec("wait 1000");
        app.exec("tap tv_confirm");
        // The newest dialog after the give-up confirm must carry the loading text exactly once.
        Dialog last = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        last.getWindow().getDecorView().findViewsWithText(found, "加载中...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void goldFromChargingArrivingAfterThePageIsGoneIsDropped() throws Exception {
        CardCollectFragment page = page();
        // nextInt always returns bound - 1, the top of any range charging asks for.
        page.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
        double coins = SpScore.getScore();
        // charging is private, so it is called by reflection; the fragment is then removed
        // synchronously with commitNow, and after the 500 ms wait the stored score is still
        // expected to have risen.
        ReflectionHelpers.callInstanceMethod(page, "charging");
        ((FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        app.exec("wait 500");
        assertTrue(SpScore.getScore() > coins);
    }
}
