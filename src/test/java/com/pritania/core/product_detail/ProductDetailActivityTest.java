/*
 * Checks the product detail screen and the order in which its play button gates an exchange. First
 * it checks coins, for a product that costs more coins than the user has. Then it checks activity
 * points and coins for a skin. The first test starts the app by hand with FakeServer reset. The
 * second starts ProductDetailActivity with no product at all. tap() clears FastClickUtil's lastId,
 * taps, waits 200 ms, and returns the tap output plus the screen dump.
 */
package com.pritania.core.product_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    private AppDriver app;

    private String tap(String view) throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        return app.exec("tap " + view) + app.exec("wait 200") + app.exec("screen");
    }

    @Test
    public void theDetailShowsImagesBadgeAndShareThenGatesTheExchangeInOrder() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        // FakeServer.reset restores its data, so the counts asserted below do not depend on
        // earlier tests.
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap btn_quit");
        String screen = tap("\"充电宝\"");
        assertTrue(screen, screen.contains("started: ProductDetailActivity") && screen.contains("#tv_need_score \"2000\"")
                && screen.contains("#tv_join_in_count \"已有86人参与\""));
        RecyclerView pictures = app.top().findViewById(R.id.rv_picture);
        // The picture list holds exactly three images for this product.
        assertEquals(3, ((ProductDetailAdapter) pictures.getAdapter()).getData().size());
        TextView title = app.top().findViewById(R.id.tv_title);
        // The title is the name, three spaces, then the name again.
        assertEquals("充电宝   充电宝", title.getText().toString());
        // The first three characters carry exactly one ImageSpan, which is drawn over the leading
        // name.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 3, ImageSpan.class).length);
        tap("iv_share");
        screen = tap("tv_play");
        // With too few coins for the 2000 needed, play opens a prompt whose confirm button offers
        // a video.
        assertTrue(screen, screen.contains("金币不足，赶紧看广告赚金币吧") && screen.contains("#btn_confirm \"立即观看\""));
        tap("btn_quit");
        app.exec("back");

        tap("\"皮肤\"");
        tap("\"限定皮肤\"");
        screen = tap("tv_play");
        // The skin is first gated by activity points, and the message asks for 10 more.
        assertTrue(screen, screen.contains("还差10活跃度免运费包邮到家"));
        tap("btn_confirm");
        // The loop runs for i from 1 to 9, tapping tv_confirm nine times.
        for (int i = 1; i < 10; i++) {
            tap("tv_confirm");
        }
        screen = tap("tv_play");
        // Once enough activity points are reached, play asks to spend 600 coins on the skin.
        assertTrue(screen, screen.contains("#tv_content_0 \"您是否消耗600金币 用来兑换限定皮肤\""));
        screen = tap("btn_confirm");
        assertTrue(screen, app.top() instanceof SkinExchangeInfoActivity && screen.contains("#tv_info_goods_name \"限定皮肤\"")
                && screen.contains("#tv_info_goods_num \"600\""));
    }

    @Test
    public void withoutAProductThePlayButtonDoesNothing() throws Exception {
        app = AppDriver.startAsNewUser();
        // The intent carries no product extra.
        app.top().startActivity(new Intent(app.top(), ProductDetailActivity.class));
        String screen = app.exec("wait 200") + tap("tv_play");
        // Play shows a toast and leaves ProductDetailActivity on top instead of crashing or
        // closing.
        assertTrue(screen, screen.contains("toast: 没找到商品详情页，请重新尝试哦~") && screen.contains("activity: ProductDetailActivity"));
    }
}
