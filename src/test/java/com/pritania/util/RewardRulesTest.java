/*
 * Checks three reward rules: the sign-in dialog's text for each day of the track, the leaving-user
 * offer of active points, and the payouts of the ninth and tenth videos. desc shows the sign-in
 * dialog on a bare AppCompatActivity's fragment manager and reads tv_sign_desc from the newest
 * fragment. The other two tests start a new user through AppDriver. skin sets IS_SKIN back to true
 * after each test.
 */
package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.config.Constant;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardRulesTest {
    @After
    public void skin() {
        Constant.IS_SKIN = true;
    }

    private static String desc(FragmentManager fm, int signDays, boolean supSign) {
        // Only signDays and supSign vary; the other flags stay false and the callback is null.
        DialogUtil.showSignInDialog(fm, signDays, false, supSign, false, null);
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = fm.getFragments();
        // Each call adds another dialog, so the last fragment is the one just shown.
        return ((TextView) shown.get(shown.size() - 1).requireView().findViewById(R.id.tv_sign_desc)).getText().toString();
    }

    @Test
    public void eachDayOfTheTrackAsksForItsVideosAndAMakeUpForMore() {
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        // The index is the number of days signed. Days 0 to 3 ask for one video, day 4 for ten,
        // day 5 for fourteen, and day 6 for twenty.
        int[] sign = {1, 1, 1, 1, 10, 14, 20};
        for (int days = 0; days < sign.length; days++) {
            // desc runs twice per day, once for the message and once for the check; each run shows
            // a new dialog.
            assertTrue(days + ": " + desc(fm, days, false), desc(fm, days, false).startsWith("观看" + sign[days] + "次视频"));
        }
        // Make-up counts for days 1..6; for example, days=4 expects 10.
        int[] makeUp = {5, 5, 5, 10, 14, 20};
        for (int days = 1; days <= makeUp.length; days++) {
            assertEquals("再看" + makeUp[days - 1] + "次视频补签成功", desc(fm, days, true));
        }
    }

    @Test
    public void aRichUserLeavingGetsPointsByThoseHeldThenOneAVideo() throws Exception {
        AppDriver app = AppDriver.startAsNewUser();
        // With 9000 coins held, the leaving dialog offers 10 points, and the next video adds 1, so
        // SpActive ends at 11.
        SpScore.saveScore(9000);
        app.exec("back");
        String shown = app.exec("tap tv_confirm") + app.exec("wait 500") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_account \"10\"") && shown.contains("\"继续看广告获取活跃度\""));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown = app.exec("tap ll_confirm") + app.exec("wait 500") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_account \"1\""));
        assertEquals(11, SpActive.getActive());
    }

    @Test
    public void theNinthVideoTriplesAndTheTenthIsASuperCriticalUpTo2999() throws Exception {
        AppDriver app = AppDriver.startAsNewUser();
        Constant.IS_SKIN = false;
        SpScore.saveScore(100);
        // Eight counts, so the tapped video is the ninth (two left before the super critical) and
        // ll_confirm is the tenth.
        for (int i = 0; i < 8; i++) {
            com.pritania.common.ScoreManager.getInstance().addTimes(app.top());
        }
        app.exec("tap \"蓝牙耳机\"");
        assertTrue(app.exec("screen").contains("\"再观看2次将获得“超暴击”金币\""));
        String shown = app.exec("tap btn_confirm") + app.exec("wait 1000") + app.exec("screen");
        // The ninth video's dialog shows 1500 and says one view remains.
        assertTrue(shown, shown.contains("#tv_account \"1500\"") && shown.contains("\"再观看1次将获得“超暴击”金币\""));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown = app.exec("tap ll_confirm") + app.exec("wait 1000") + app.exec("screen");
        // The tenth video shows 2999 in its own tv_account_ten_hits field.
        assertTrue(shown, shown.contains("#tv_account_ten_hits \"2999\"") && shown.contains("\"超暴击\""));
    }
}
