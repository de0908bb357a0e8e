/*
 * Covers card composing through the app: unlocking it after the video guide, drawing until one
 * card reaches 3/3 and composing it, refusing a short card, and retrying a compose whose request
 * failed. Each test resets FakeServer and launches past the disclaimer. The second test points
 * BaseHttpConfig.MINI_APP_URL at an unreachable address, so launch saves the original URL and
 * serverBack restores it even when an assertion fails.
 */
package com.pritania.core.card_compose.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.http.BaseHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CardComposeActivityTest {
    private String server;
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        // Saved after start, so this is the URL the app is configured with.
        server = BaseHttpConfig.MINI_APP_URL;
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
    }

    @After
    public void serverBack() {
        BaseHttpConfig.MINI_APP_URL = server;
    }

    @Test
    public void theGuideAfterThreeVideosLeadsToDrawingAndComposingACard() throws Exception {
        // A fixed sequence: watch a video, confirm the dialogs that follow, close, open the mine
        // tab and its activity entry, confirm; 300 ms after each step.
        for (String step : new String[]{"tap tv_watch_video", "tap btn_confirm", "tap tv_confirm", "tap tv_confirm", "tap iv_close", "tap \"我的\"", "tap ly_active_mine", "tap btn_confirm"}) {
            app.exec(step);
            app.exec("wait 300");
        }
        String out = app.exec("wait 1200") + app.exec("screen");
        assertTrue(out, out.contains("集卡合成上线啦"));
        assertTrue(app.exec("tap \"立即前往\"").contains("started: CardComposeActivity"));
        assertTrue(app.exec("tap tv_card_compose_draw").contains("toast: 恭喜获得卡片：青龙卡"));
        // The draw button gave one card; two more draws on row 0 make 3/3.
        app.exec("tap tv_item_card_compose_draw 0");
        app.exec("tap tv_item_card_compose_draw 0");
        assertTrue(app.exec("screen").contains("#tv_item_card_compose_count \"3/3\""));
        app.exec("tap tv_item_card_compose 0");
        assertTrue(app.exec("screen").contains("合成将消耗3个碎片"));
        // Composing spends the 3 fragments, so the row falls back to 0/3.
        out = app.exec("tap tv_confirm") + app.exec("screen");
        assertTrue(out, out.contains("toast: 合成成功") && out.contains("#tv_item_card_compose_count \"0/3\""));
    }

    @Test
    public void aShortCardIsNotComposedAndALostConfirmCanBeRetried() throws Exception {
        // Raises the stored draw-card show count three times directly instead of going through the
        // video guide of the other test.
        for (int i = 0; i < 3; i++) {
            SpCardCompose.addDrawCardShowTimes();
        }
        app.exec("tap \"我的\"");
        app.exec("tap \"首页\"");
        app.exec("tap tv_draw_card");
        String out = app.exec("tap tv_item_card_compose 0") + app.exec("screen");
        // With no cards the compose is refused by toast and no confirm dialog appears.
        assertTrue(out, out.contains("toast: 卡片数量不足") && !out.contains("确定合成"));
        for (int i = 0; i < 3; i++) {
            app.exec("tap tv_item_card_compose_draw 0");
        }
        app.exec("tap tv_item_card_compose 0");
        // Finds the compose dialog among the fragments so its confirm button can be clicked
        // without AppDriver.
        DialogFragment compose = null;
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) compose = (DialogFragment) f;
        }
        compose.requireView().findViewById(R.id.tv_confirm).performClick();
        // Pointed at port 1 on the local host right after the confirm click; the wait that follows
        // shows the failure notice.
        BaseHttpConfig.MINI_APP_URL = "http://127.0.0.1:1/";
        out = app.exec("wait 500") + app.exec("screen");
        assertTrue(out, out.contains("本次合成未成功"));
        // With the URL restored, confirming the failure notice retries the compose, which now
        // succeeds and the notice goes away.
        BaseHttpConfig.MINI_APP_URL = server;
        out = app.exec("tap tv_confirm") + app.exec("screen");
        assertTrue(out, out.contains("toast: 合成成功") && out.contains("#tv_item_card_compose_count \"0/3\""));
        assertFalse(out, out.contains("本次合成未成功"));
    }
}
