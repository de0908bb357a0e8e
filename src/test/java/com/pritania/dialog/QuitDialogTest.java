/*
 * Drives the whole app through AppDriver along its leaving paths: refusing the disclaimer, the
 * back-press quit dialog on the main screen with its reward offer, and whether leaving stops the
 * main screen's timer.
 */
package com.pritania.dialog;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
    private AppDriver app;

    @Test
    public void refusingTheDisclaimerAsksAgainAndBackOnMainOffersABonusBeforeLeaving() throws Exception {
        // Resets the fast-click guard's static field, so a value left by an earlier test cannot
        // swallow the first tap here. FakeServer.reset gives fresh data.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        String shown = app.tapAndShow("tv_disagree");
        assertTrue(shown, shown.contains("#tv_exit") && !shown.contains("#tv_disagree"));
        app.tapAndShow("tv_agree");
        app.exec("wait 2000");
        // The btn_quit view is not always on screen after the wait, so it is tapped only when
        // present.
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        shown = app.exec("back") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_confirm \"领取奖励\"") && shown.contains("#tv_quit \"残忍退出\""));
        shown = app.tapAndShow("tv_confirm");
        assertTrue(shown, shown.contains("\"立即翻倍\"") && !shown.contains("#tv_index_coin \"1000\""));
        app.exec("wait 3000");
        app.tapAndShow("rl_cancel");
        app.exec("back");
        // "activity: none" in the tap output means no activity is left after quitting.
        assertTrue(app.tapAndShow("tv_quit").contains("activity: none"));
    }

    @Test
    public void leavingTheMainScreenEndsItsInsertAdTimer() throws Exception {
        app = AppDriver.startAsNewUser();
        Activity main = app.top();
        app.exec("back");
        assertTrue(app.tapAndShow("tv_quit").contains("activity: none"));
        Timer timer = ReflectionHelpers.getField(main, "mAppTimer");
        // Timer.schedule throws IllegalStateException once a timer has been cancelled, so this
        // shows that leaving cancelled the activity's mAppTimer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
