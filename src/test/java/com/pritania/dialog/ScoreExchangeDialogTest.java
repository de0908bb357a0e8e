package com.pritania.dialog;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScoreExchangeDialogTest {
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

    @Test
    public void aCodeIsRevealedByAVideoAndRedeemedWhileEmptyAndUnknownCodesAreRefused() throws Exception {
        tap("\"我的\"");
        String shown = tap("ll_exchange_code");
        assertTrue(shown, shown.contains("#tv_card_num \"******\"") && shown.contains("\"点击获取\""));
        assertTrue(tap("tv_exchange_confirm").contains("toast: 请输入兑换码~"));
        app.exec("type et_exchange_score_code ZZZ999");
        assertTrue(tap("tv_exchange_confirm").contains("toast: 兑换码无效"));
        assertTrue(tap("tv_card_num").contains("\"看广告可免费获得福利兑换码\""));
        assertTrue(tap("btn_confirm").contains("#tv_card_num \"A8K2M5Q7\""));
        shown = tap("tv_card_num");
        assertTrue(shown, shown.contains("toast: 点击兑换即可获得福利~") && shown.contains("#et_exchange_score_code \"A8K2M5Q7\""));
        shown = tap("tv_exchange_confirm");
        assertTrue(shown, shown.contains("#tv_account \"50\"") && shown.contains("\"继续获得金币\"") && shown.contains("#tv_score \"1050\""));
    }
}
