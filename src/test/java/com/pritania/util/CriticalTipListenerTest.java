package com.pritania.util;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.common.ScoreManager;
import com.pritania.core.main.MainActivity;
import com.pritania.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CriticalTipListenerTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        if (app.exec("screen").contains("#btn_quit")) {
            app.exec("tap btn_quit");
        }
    }

    private String tap(String view) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app.exec("tap " + view) + app.exec("wait 300") + app.exec("screen");
    }

    private void critical(int times) {
        for (int i = 0; i < times; i++) {
            ScoreManager.getInstance().addCriticalTimes(app.top());
        }
    }

    @Test
    public void theTenthCriticalWinsAPrizeToShareOrReceiveAndTheThirtiethOneToExchange() throws Exception {
        critical(9);
        assertTrue(tap("\"蓝牙耳机\"").contains("再观看1次将直接获得“热门皮肤”"));
        String shown = tap("btn_confirm");
        assertTrue(shown, shown.contains("\"恭喜获得暴击奖品\"") && shown.contains("#tv_name \"蓝牙耳机\""));
        assertTrue(tap("tv_share").contains("started: ShareActivity"));
        app.exec("back");
        tap("tv_prize_count_down");
        assertTrue(tap("tv_receive").contains("started: ZeroBiddingReceiveActivity"));
        app.exec("back");
        critical(19);
        tap("tv_index_coin");
        shown = tap("btn_confirm");
        assertTrue(shown, shown.contains("\"恭喜获得暴击大奖\"") && shown.contains("#tv_name \"智能手表\""));
        assertTrue(tap("tv_confirm").contains("started: SkinExchangeInfoActivity"));
        app.top().onBackPressed();
        assertTrue(tap("tv_exit").contains("#tv_index_coin"));
        assertTrue(app.top() instanceof MainActivity);
    }
}
