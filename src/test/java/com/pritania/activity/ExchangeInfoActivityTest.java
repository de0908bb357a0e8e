/*
 * Tests the exchange forms. The voucher form is reached from the skin tab and checks rule
 * agreement and a default address before it submits; it then opens RankingActivity and leaves the
 * score at 900. The cash and fragment forms are started directly from the top activity. home()
 * resets the fake server and FastClickUtil, starts the app and leaves the home screen showing.
 * tap() also resets lastId and returns the tap output, a 200 ms wait and a screen dump as one
 * string. skinBuild runs after each test and sets the app name property, ConfigManager.app and
 * Constant.IS_SKIN to fixed values, so a property set in one test does not carry into the next.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritania.AppDriver;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class ExchangeInfoActivityTest {
    private AppDriver app;

    @After
    public void skinBuild() {
        System.clearProperty("app.name");
        ConfigManager.app = APP.CallForHappy;
        Constant.IS_SKIN = true;
    }

    private void home() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
    }

    private String tap(String view) throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    @Test
    public void theFormTakesTheDefaultOrAChosenAddressAndItsSubmitQueuesTheExchange() throws Exception {
        // Only this test runs under the KoiKing app name; skinBuild clears the property
        // afterwards.
        System.setProperty("app.name", "KoiKing");
        home();
        tap("\"我的\"");
        tap("tv_wing_nickname");
        // Deleting the stored address leaves the address list empty, so the exchange form opens
        // with no address filled in.
        assertTrue(tap("tv_item_address_delete").contains("#tv_address_empty"));
        app.exec("back");
        tap("\"首页\"");
        tap("\"皮肤\"");
        tap("\"点券100\"");
        tap("tv_confirm");
        // Nine more confirm taps follow the first; the item is then picked again, and only that
        // last confirm is asserted to open ExchangeInfoActivity with a quantity of 100.
        for (int i = 1; i < 10; i++) {
            tap("tv_confirm");
        }
        tap("\"点券100\"");
        String screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("started: ExchangeInfoActivity") && screen.contains("#tv_info_location_no_data \"请填写收货地址\"")
                && screen.contains("#tv_info_goods_num \"100\""));
        // The form checks agreement before the address: unticked gives the rules toast, and ticked
        // with no address gives the default-address toast.
        assertTrue(tap("tv_exchange_info_confirm").contains("toast: 请先阅读并同意《兑换规则》"));
        tap("cb_info_agree");
        assertTrue(tap("tv_exchange_info_confirm").contains("toast: 请先设置默认地址"));
        assertTrue(tap("tv_exchange_rule").contains("started: H5Activity"));
        app.exec("back");
        tap("rl_info_location");
        // Each entry is split on single spaces into name, phone and detail, so a detail must not
        // contain a space; only the screen from the last save is kept for the assertion.
        for (String address : new String[]{"王五 13700000000 广州市天河区1号", "李四 13900000000 上海市浦东新区世纪大道2号"}) {
            String[] field = address.split(" ");
            app.exec("type et_address_name " + field[0]);
            app.exec("type et_address_tel " + field[1]);
            app.exec("type et_address_detail " + field[2]);
            screen = tap("tv_address_save");
        }
        assertTrue(screen, screen.contains("#tv_item_address_name \"王五  13700000000\"") && screen.contains("#tv_item_address_default \"默认地址\"")
                && screen.contains("#tv_item_address_name \"李四  13900000000\""));
        // Tapping the second address's detail returns to the form with that address in place of
        // the default one.
        screen = tap("\"上海市浦东新区世纪大道2号\"");
        assertTrue(screen, app.top() instanceof ExchangeInfoActivity && screen.contains("#tv_info_location_tel \"李四 13900000000\""));
        screen = tap("tv_exchange_info_confirm");
        assertTrue(screen, screen.contains("toast: 兑换成功") && app.top() instanceof RankingActivity
                && screen.contains("#tv_name \"点券100  场次:2\""));
        // getScore is compared as a floating value, so a 0.001 tolerance is given.
        assertEquals(900, SpScore.getScore(), 0.001);
    }

    @Test
    public void theDaySixFormQueuesTooAndTheFragmentFormNeedsTheFragments() throws Exception {
        home();
        // The cash form is started directly rather than through the tabs, then filled with an
        // account and confirmed.
        MoneyExchangeInfoActivity.start(app.top());
        app.exec("");
        app.exec("type et_account 13800000000");
        String screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("toast: 兑换成功") && app.top() instanceof RankingActivity
                && screen.contains("#tv_name \"现金红包  场次:1\""));
        // The fragment form gets fragmentId 2 and a name as extras; after the server reset its
        // confirm is refused with a fragment-shortage toast, and the form stays on top.
        app.top().startActivity(new Intent(app.top(), FragmentExchangeInfoActivity.class).putExtra("fragmentId", "2").putExtra("name", "皮肤"));
        app.exec("");
        app.exec("type et_account 13800000000");
        screen = tap("tv_confirm");
        assertTrue(screen, screen.contains("toast: 碎片数量不足") && app.top() instanceof FragmentExchangeInfoActivity);
    }
}
