package com.pritania.dialog;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
    private AppDriver app;

    private String tap(String view) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app.exec("tap " + view) + app.exec("wait 300") + app.exec("screen");
    }

    @Test
    public void refusingTheDisclaimerAsksAgainAndBackOnMainOffersABonusBeforeLeaving() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        String shown = tap("tv_disagree");
        assertTrue(shown, shown.contains("#tv_exit") && !shown.contains("#tv_disagree"));
        tap("tv_agree");
        app.exec("wait 2000");
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
        shown = app.exec("back") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_confirm \"领取奖励\"") && shown.contains("#tv_quit \"残忍退出\""));
        shown = tap("tv_confirm");
        assertTrue(shown, shown.contains("\"立即翻倍\"") && !shown.contains("#tv_index_coin \"1000\""));
        app.exec("wait 3000");
        tap("rl_cancel");
        app.exec("back");
        assertTrue(tap("tv_quit").contains("activity: none"));
    }
}
