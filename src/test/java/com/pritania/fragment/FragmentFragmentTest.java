/*
 * Walks a new user through the bag's compose screen for voucher fragments. It draws fragments up
 * to ten, composes them with an account number, and covers the empty list when the server holds
 * none. restartServing swaps the server's data while keeping its port. The @After method restores
 * the default data whenever a test has set the data property, so later tests see the stock data.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FragmentFragmentTest {
    private AppDriver app;
    private int port;

    /** Serves other data on the same port (the app keeps the first server's address). */
    private void restartServing(String data) {
        // The port returned by start is kept, and the server is started again on that same port
        // after the data property has been changed while it was stopped.
        port = FakeServer.start();
        FakeServer.stop();
        // A null argument clears the property, so the default data is served again.
        if (data == null) {
            System.clearProperty(FakeServer.DATA_PROPERTY);
        } else {
            System.setProperty(FakeServer.DATA_PROPERTY, data);
        }
        FakeServer.start(port);
    }

    @After
    public void serveTheGivenDataAgain() {
        // Restarts only when a test has set a data file.
        if (System.getProperty(FakeServer.DATA_PROPERTY) != null) {
            restartServing(null);
        }
    }

    /** A fresh user in the bag's compose screen for the voucher fragments (点券, 10 make one). */
    private String openTheComposeScreen(String fragmentItem) throws Exception {
        // Clears the fast-click guard and resets the server, so each test starts from the stock
        // fragment counts.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
        app.exec("tap \"我的\"");
        app.exec("tap ll_get_score");
        app.exec("wait 500");
        // With null the method stops on the compose screen without tapping a fragment item.
        if (fragmentItem == null) {
            return app.exec("screen");
        }
        app.exec("tap \"" + fragmentItem + "\"");
        app.exec("wait 500");
        return app.exec("screen");
    }

    private String compose() throws Exception {
        // Idles a second so the compose tap passes the fast-click guard even right after an
        // earlier tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app.exec("tap tv_bag_fragment_compound_fragment") + app.exec("wait 300") + app.exec("screen");
    }

    @Test
    public void drawnFragmentsComposeIntoAQueueAndAreUsedUp() throws Exception {
        // The user starts with 3 of the 10 fragments needed.
        assertTrue(openTheComposeScreen("点券碎片X3").contains("#tv_fragment_count \"3/10\""));
        // Each draw adds one fragment, so seven draws take the count from 3 to 10.
        for (int i = 0; i < 7; i++) {
            app.exec("tap tv_take_fragment");
            app.exec("wait 300");
            assertTrue(app.exec("screen").contains("#tv_fragment \"点券碎片 x1，已放入背包，集齐即可合成\""));
            app.exec("tap tv_confirm");
        }
        String screen = app.exec("screen");
        assertTrue(screen, screen.contains("#tv_fragment_count \"已拥有碎片：10\"") && screen.contains("#tv_fragment_count \"10/10\""));
        // Selects the fragment type in the list; compose refuses to run without a selection.
        app.exec("tap tv_fragment_name 1");
        assertTrue(compose().contains("#tv_content \"合成将消耗10个碎片，确定合成吗？\""));
        app.exec("tap tv_confirm");
        app.exec("wait 300");
        // An account number must be entered before the last confirm starts RankingActivity.
        app.exec("type et_account 12345678");
        assertTrue(app.exec("tap tv_confirm").contains("started: RankingActivity"));
        app.exec("back");
        app.exec("back");
        screen = app.exec("screen");
        // Composing used all ten, so the count is back to 0 and the 10/10 progress is gone.
        assertTrue(screen, screen.contains("#tv_fragment_count \"已拥有碎片：0\"") && !screen.contains("10/10"));
        app.exec("back");
        screen = app.exec("wait 300") + app.exec("screen");
        // The record list shows the composed item as done and destroyed.
        assertTrue(screen, screen.contains("#tv_fragment_name \"点券碎片x10\"") && screen.contains("#tv_fragment_status \"兑换成功已销毁\""));
    }

    @Test
    public void composingAsksForAChoiceAndForEnoughFragments() throws Exception {
        openTheComposeScreen("点券碎片X3");
        // Without a selection, compose asks for a type. With one selected but only 3 of 10 owned,
        // it reports too few and opens no confirm dialog.
        assertTrue(compose().contains("toast: 请选择合成的碎片类型"));
        app.exec("tap tv_fragment_name 1");
        String screen = compose();
        assertTrue(screen, screen.contains("toast: 碎片数量不足") && !screen.contains("确定合成"));
    }

    @Test
    public void withNoFragmentsTheEmptyListLeadsToSignIn() throws Exception {
        // Writes a temporary copy of the stock data with the fragments map emptied. replace needs
        // an exact text match in data.json; if there is none, the copy is unchanged.
        Path data = Files.createTempFile("data", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/com/pritania/server/data.json")), "UTF-8")
                .replace("\"fragments\": {\"1\": 3, \"2\": 1}", "\"fragments\": {}").getBytes("UTF-8"));
        restartServing(data.toString());
        openTheComposeScreen(null);
        app.exec("back");
        app.exec("tap \"首页\"");
        // The list is opened from the home tab's puzzle piece this time.
        app.exec("tap svga_puzzle_piece");
        String screen = app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_no_data \"还没有点券碎片哦~\"") && !screen.contains("#tv_bag_fragment_compound_fragment"));
        // The empty state's button leads to the sign-in dialog.
        screen = app.exec("tap tv_get_welfare") + app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_sign_in_confirm \"立即签到\""));
    }
}
