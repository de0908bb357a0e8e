/*
 * Walks the sign-in track against FakeServer's day. It covers the first launch on an unsigned day,
 * a missed day that is made up or given up, and days six and seven. FakeServer.passDays moves the
 * server's day forward, and today resets the server after each test. Some steps raise
 * SignInManager's video counts directly, so only the last video is tapped through the dialog.
 * Calling new AppDriver().start() again inside a test shows what a later launch opens.
 */
package com.pritania.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.common.SignInManager;
import com.pritania.core.main.MainActivity;
import com.pritania.model.SignInModel;
import com.pritania.server.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignHelperTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        app = AppDriver.startAsNewUser();
    }

    @After
    public void today() {
        FakeServer.reset();
    }

    /** Taps after the one-second fast-click guard and returns what it printed and the screen. */
    @Test
    public void theFirstLaunchOfAnUnsignedDayOpensTheTrackAndSigningPaysTheDay() throws Exception {
        // Clears both guide pages before relaunching.
        app.exec("tap cl_guide0");
        app.exec("tap cl_guide1");
        app = new AppDriver().start();
        String shown = app.exec("wait 500") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_sign_desc \"观看1次视频即可获得金币*288\"") && shown.contains("\"立即签到\""));
        shown = app.tapAndShow("rl_sign_in_confirm");
        assertTrue(shown, shown.contains("\"签到成功\"") && shown.contains("#tv_item_sign_in_count \"288\""));
        // The 288 coins added to the starting 1000 give 1288 in the header.
        assertTrue(shown, shown.contains("#tv_index_coin \"1288\""));
        app.tapAndShow("tv_sign_in_confirm");
        assertTrue(app.tapAndShow("\"我的\"").contains("#tv_score \"1288\""));
        // A second launch on a day already signed must not open the sign-in dialog.
        app = new AppDriver().start();
        shown = app.exec("wait 500") + app.exec("screen");
        assertFalse(shown, shown.contains("#iv_sign_in_close"));
    }

    @Test
    public void aMissedDayIsMadeUpWithVideosOrGivenUpAndTheTrackFollows() throws Exception {
        app.tapAndShow("\"我的\"");
        app.tapAndShow("ll_sign_in");
        app.tapAndShow("rl_sign_in_confirm");
        app.tapAndShow("tv_sign_in_confirm");
        // Two days pass after today's sign-in, so one day is missed.
        FakeServer.passDays(2);
        String shown = app.tapAndShow("ll_sign_in");
        assertTrue(shown, shown.contains("\"完成补签任务\"") && shown.contains("\"再看5次视频补签成功\""));
        // Four counted videos plus the one tapped below make the five that the dialog asks for.
        for (int i = 0; i < 4; i++) {
            SignInManager.getInstance().addSupSignInVideosTimes();
        }
        shown = app.tapAndShow("rl_sign_in_confirm");
        // The make-up pays 20, shown both as the item count and as active points.
        assertTrue(shown, shown.contains("\"签到成功\"") && shown.contains("#tv_item_sign_in_count \"20\"") && shown.contains("#tv_active \"20\""));
        shown = app.tapAndShow("tv_sign_in_confirm");
        // Once the gap is filled, the track offers the next day's 888 and no give-up option.
        assertTrue(shown, shown.contains("\"观看1次视频即可获得金币*888\"") && !shown.contains("放弃补签"));
        app.tapAndShow("iv_sign_in_close");
        // Another two days pass; this time the missed day is given up.
        FakeServer.passDays(2);
        app.tapAndShow("ll_sign_in");
        assertTrue(app.tapAndShow("tv_sign_in_give_up_sup").contains("#tv_give_up \"放弃补签\""));
        shown = app.tapAndShow("tv_give_up");
        // Giving up brings the track back to the 288 offer.
        assertTrue(shown, shown.contains("\"观看1次视频即可获得金币*288\"") && !shown.contains("放弃补签"));
    }

    @Test
    public void theSixthDayClaimsTheCouponAndTheSeventhChoosesAWelfare() throws Exception {
        for (int day = 1; day <= 5; day++) {
            // Signs five days directly through SignInModel and moves the server one day forward
            // after each.
            SignInModel.getInstance().sign(app.top(), (com.pritania.plugs.SignResultCallBack) null);
            app.exec("wait 200");
            FakeServer.passDays(1);
        }
        // Thirteen counts plus the tapped video make fourteen, the number desc lists for five
        // signed days.
        for (int i = 0; i < 13; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        app.tapAndShow("\"我的\"");
        assertTrue(app.tapAndShow("ll_sign_in").contains("\"观看1次视频即可获得点券礼包\""));
        assertTrue(app.tapAndShow("rl_sign_in_confirm").contains("started: MoneyExchangeInfoActivity"));
        // The coupon needs an account number before the exchange reports success.
        app.exec("type et_account 13800001111");
        assertTrue(app.tapAndShow("tv_confirm").contains("toast: 兑换成功"));
        // Capped at four backs, so the loop ends even if MainActivity never comes to the top.
        for (int i = 0; i < 4 && !(app.top() instanceof MainActivity); i++) {
            app.exec("back");
        }
        String shown = app.tapAndShow("ll_sign_in");
        assertTrue(shown, shown.contains("\"已领点券\""));
        app.tapAndShow("iv_sign_in_close");
        FakeServer.passDays(1);
        // Counts added before the seventh day's dialog is opened.
        for (int i = 0; i < 5; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        app.tapAndShow("ll_sign_in");
        shown = app.tapAndShow("rl_sign_in_confirm");
        assertTrue(shown, shown.contains("\"选择您的福利\""));
        app.tapAndShow("\"智能手表\"");
        assertTrue(app.tapAndShow("tv_confirm").contains("started: SkinExchangeInfoActivity"));
        assertTrue(app.top() instanceof SkinExchangeInfoActivity);
        assertTrue(app.exec("screen").contains("#tv_info_goods_name \"智能手表\""));
    }
}
