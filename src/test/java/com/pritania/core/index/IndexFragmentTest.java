/*
 * Drives the home screen through AppDriver text commands and checks the screen dump each command
 * returns. It covers the product type tabs with paging and pull-to-refresh, the variant chosen by
 * the app.name property, the floating entries, the prize and flash-sale count-downs, and search.
 * Most tests begin with home(). home() resets FakeServer and FastClickUtil's lastId, starts a new
 * app, and dismisses the first two dialogs. page() and products() read the list of whichever
 * WelfareFragment is resumed. Tests flip static switches, and skinBuild puts them back after each
 * test, because static fields keep their values from one test to the next.
 */
package com.pritania.core.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.welfare.WelfareFragment;
import com.pritania.entity.GetHitBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sw.basiclib.http.BaseHttpConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private AppDriver app;

    @After
    public void skinBuild() {
        System.clearProperty("app.name");
        ConfigManager.app = APP.CallForHappy;
        Constant.IS_SKIN = true;
        // theFlashSaleCountDownStopsAtZeroWhenNoNewBannerComes points MINI_APP_URL at a closed
        // port, so it has to be set back here or later tests would fail their requests.
        BaseHttpConfig.MINI_APP_URL = BaseHttpConfig.BASE_URL;
    }

    /** A fresh user on the home tab. */
    private String home() throws Exception {
        // lastId is static, so it is cleared first. This makes every test's first tap start from
        // the same FastClickUtil state.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        // Gives start-up work two seconds to finish before btn_quit is tapped.
        app.exec("wait 2000");
        // Joins the tap output and the screen dump so callers can assert on either one.
        return app.exec("tap btn_quit") + app.exec("screen");
    }

    private String tap(String view) throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        // Returns the tap output, the 200 ms wait and the screen dump as one string. That way a
        // "started: X" marker printed by the tap can be asserted together with the view text shown
        // after it.
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    /** The list of the welfare page on screen. */
    private RecyclerView page() {
        // Welfare pages sit inside the child fragment manager of a tab fragment, so both levels
        // are walked. Only a resumed page counts, which keeps a hidden tab's list from being
        // picked. If none is found, this fails with an AssertionError instead of returning null.
        for (Fragment tab : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof WelfareFragment && page.isResumed()) {
                    return page.getView().findViewById(R.id.rv_welfare);
                }
            }
        }
        throw new AssertionError("no welfare page");
    }

    private int products() {
        // Counts the adapter's data rather than the laid-out children, so items scrolled off
        // screen still count.
        return ((WelfareAdapter) page().getAdapter()).getData().size();
    }

    /** Wins a critical-hit prize, whose count-down the home screen then shows. */
    private void prizeCountDown() throws Exception {
        ScoreModel.getInstance().addHitRecord(app.top(), "103", new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                // Only a successful record posts RefreshFlowEvent. onError does nothing, so a
                // failed call leaves no count-down and the later screen checks fail.
                EventBusHelper.post(new RefreshFlowEvent());
            }

            @Override
            public void onError() {
            }
        });
        // Gives the event and the home refresh 500 ms to reach the screen.
        app.exec("wait 500");
    }

    @Test
    public void theTypeTabsLoadAndEachPageListsItsProductsWithRefreshAndLoadMore() throws Exception {
        String screen = home();
        assertTrue(screen, screen.contains("\"热门\"") && screen.contains("\"百货\"") && screen.contains("#tvName \"蓝牙耳机\"")
                && screen.contains("\"零元竞拍\"") && !screen.contains("#tv_count_down_hour"));
        screen = tap("\"百货\"");
        assertTrue(screen, screen.contains("#tvName \"抽纸\"") && !screen.contains("蓝牙耳机") && !screen.contains("零元竞拍"));
        // The first page of the chosen tab holds 20 products.
        assertEquals(20, products());
        // Scrolling to the last item triggers load-more. The next page adds exactly one product,
        // so 20 becomes 21.
        page().scrollToPosition(page().getAdapter().getItemCount() - 1);
        screen = app.exec("wait 500") + app.exec("screen");
        assertEquals(21, products());
        assertTrue(screen, screen.contains("#tvName \"台灯\""));
        page().scrollToPosition(0);
        app.exec("wait 100");
        SmartRefreshLayout refresh = (SmartRefreshLayout) page().getParent();
        // The refresh is fired by calling SmartRefreshLayout's private mRefreshListener through
        // reflection instead of simulating a drag.
        ReflectionHelpers.<OnRefreshListener>getField(refresh, "mRefreshListener").onRefresh(refresh);
        app.exec("wait 500");
        // After a refresh the count is back to 20 rather than 41, so refresh replaces the list
        // instead of appending to it.
        assertEquals(20, products());
    }

    @Test
    public void theNonSkinBuildCarriesTheFlashSaleHeaderInstead() throws Exception {
        // Must be set before home() starts the app. skinBuild clears it.
        System.setProperty("app.name", "KoiKing");
        String screen = home();
        // A minute reading of 59 shows the count-down has just begun from a full hour.
        assertTrue(screen, screen.contains("#tv_title \"0元抽奖\"") && screen.contains("#tv_count_down_minute \"59\"")
                && !screen.contains("零元竞拍") && screen.contains("#tvName \"蓝牙耳机\""));
        assertTrue(tap("tv_count_down_hour").contains("started: RafflePoolActivity"));
    }

    @Test
    public void theFloatsAndTheSearchBoxOpenWhatTheyName() throws Exception {
        String screen = home();
        // Before any draw cards are counted, the fragment float shows remaining days and the
        // go-draw animation. The draw-card entry and the prize count-down are absent.
        assertTrue(screen, screen.contains("#tv_draw_fragment \"剩余天数:6天\"") && screen.contains("#svga_go_draw")
                && !screen.contains("#tv_draw_card") && !screen.contains("#tv_prize_count_down"));
        assertTrue(tap("svga_puzzle_piece").contains("started: FragmentCompoundActivity"));
        app.exec("back");
        // Three calls to addDrawCardShowTimes make tv_draw_card available for the tap below.
        for (int i = 0; i < 3; i++) {
            SpCardCompose.addDrawCardShowTimes();
        }
        assertTrue(tap("svga_go_draw").contains("started: RankingActivity"));
        app.exec("back");
        app.exec("back");
        assertTrue(tap("tv_draw_card").contains("started: CardComposeActivity"));
        app.exec("back");

        prizeCountDown();
        screen = app.exec("screen");
        // The (?s) flag lets .* cross line breaks. The expected 00:29:ss means a 30-minute prize
        // count-down that has just started.
        assertTrue(screen, screen.matches("(?s).*#tv_prize_count_down \"00:29:\\d\\d\".*"));
        assertTrue(tap("tv_prize_count_down").contains("#tv_name \"限定皮肤\""));
        assertTrue(tap("tv_share").contains("started: ShareActivity"));
        app.exec("back");

        tap("fl_search");
        // This query matches only the earphone product, not the power bank. The second query below
        // matches nothing and shows tv_no_data.
        app.exec("type et_search 耳机");
        screen = tap("tv_search");
        assertTrue(screen, screen.contains("#tvName \"蓝牙耳机\"") && !screen.contains("充电宝") && !screen.contains("#tv_no_data"));
        app.exec("type et_search 飞机");
        assertTrue(tap("tv_search").contains("#tv_no_data"));
    }

    @Test
    public void aFragmentEndingWithinADayCountsDownAlsoWhileThePrizeCountsDown() throws Exception {
        home();
        prizeCountDown();
        // Reads FakeServer's static orders list by reflection and moves every endTime 7,200,000 ms
        // (two hours) ahead.
        for (JsonObject order : ReflectionHelpers.<List<JsonObject>>getStaticField(FakeServer.class, "orders")) {
            order.addProperty("endTime", System.currentTimeMillis() + 7200000L);
        }
        // ResetFloatEvent makes the float reread the orders. It should then show 01:59:ss, a
        // count-down under one day, instead of remaining days.
        EventBusHelper.post(new ResetFloatEvent());
        String screen = app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.matches("(?s).*#tv_draw_fragment \"01:59:\\d\\d\".*"));
    }

    @Test
    public void leavingTheHomeScreenStopsItsCountDowns() throws Exception {
        System.setProperty("app.name", "KoiKing");
        home();
        prizeCountDown();
        app.exec("back");
        app.exec("tap tv_quit");
        // Advances the main looper by 3700 seconds, which is past the hour-long count-downs. After
        // back and tv_quit, no activity should be left.
        ShadowLooper.idleMainLooper(3700, TimeUnit.SECONDS);
        assertTrue(app.exec("screen").contains("activity: none"));
    }

    @Test
    public void theFlashSaleCountDownStopsAtZeroWhenNoNewBannerComes() throws Exception {
        System.setProperty("app.name", "KoiKing");
        home();
        // Port 1 on the loopback address refuses connections, so no new banner arrives when the
        // hour runs out.
        BaseHttpConfig.MINI_APP_URL = "http://127.0.0.1:1/";
        // After 3700 seconds the minute and second digits must rest at 00 instead of restarting.
        ShadowLooper.idleMainLooper(3700, TimeUnit.SECONDS);
        String screen = app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("#tv_count_down_minute \"00\"") && screen.contains("#tv_count_down_second \"00\""));
    }

    @Test
    public void anEmptyFirstPageBeforeTheGuideListsNothing() throws Exception {
        home();
        JsonObject data = ReflectionHelpers.getStaticField(FakeServer.class, "data");
        // Keeps the original products array so the finally block can put it back even when the
        // assertion fails.
        JsonElement all = data.remove("products");
        data.add("products", new JsonArray());
        try {
            SmartRefreshLayout refresh = (SmartRefreshLayout) page().getParent();
            ReflectionHelpers.<OnRefreshListener>getField(refresh, "mRefreshListener").onRefresh(refresh);
            app.exec("wait 500");
            // A refresh that returns an empty first page leaves the list with zero items.
            assertEquals(0, products());
        } finally {
            data.add("products", all);
        }
    }
}
