/*
 * Checks PictureListener's coin rules on the article and course lists. openTheArticles resets the
 * fast-click guard and FakeServer, starts the app, accepts the agreement and opens the article tab
 * before every test. As a result, each test starts from the same balance and server state. The
 * tests read SpScore directly to see whether coins moved.
 */
package com.pritania.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.pritania.AppDriver;
import com.pritania.entity.Picture;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The coin rules of the articles and courses: shares pay five times a day, paid items charge once, a short balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class PictureListenerTest {
    private AppDriver app;

    @Before
    public void openTheArticles() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.tapAndShow("\"资讯\"");
    }

    @Test
    public void anArticleSharePaysFiveTimesADay() throws Exception {
        app.tapAndShow("\"新手领福利指南\"");
        for (int share = 1; share <= 6; share++) {
            double coins = SpScore.getScore();
            app.tapAndShow("tv_title_right");
            // Shares 1 to 5 must raise the score; the sixth must leave it unchanged.
            assertEquals("share " + share, share <= 5, SpScore.getScore() > coins);
            // Advances three seconds so any reward dialog is showing. It is closed only when
            // present, since a refused share may leave none.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            if (app.exec("screen").contains("#rl_cancel")) {
                app.exec("tap rl_cancel");
            }
        }
    }

    @Test
    public void aPaidItemChargesOnceAndAShortBalanceIsRefused() throws Exception {
        app.tapAndShow("\"教程\"");
        app.tapAndShow("\"攻略合集\"");
        // Confirming with tv_sure buys the guide and opens its H5 page.
        assertTrue(app.tapAndShow("tv_sure").contains("started: H5Activity"));
        app.exec("back");
        // The balance after the purchase is 800, and it must still be 800 after the second open,
        // which skips the confirm dialog.
        assertEquals(800, SpScore.getScore(), 0);
        String again = app.tapAndShow("\"攻略合集\"");
        assertTrue(again, again.contains("started: H5Activity") && !again.contains("#tv_sure"));
        app.exec("back");
        assertEquals(800, SpScore.getScore(), 0);

        app.tapAndShow("\"全套视频课程\"");
        String refused = app.tapAndShow("btn_pay");
        // The full course costs more than the 800 left, so tapping shows the shortfall message,
        // opens no confirm dialog and takes no coins.
        assertTrue(refused, refused.contains("金币不足，赶紧赚金币吧") && !refused.contains("#tv_sure"));
        assertEquals(800, SpScore.getScore(), 0);
    }

    @Test
    public void aRareItemIsOfferedForExchangeOnceCoinsAndActivityAreEnough() throws Exception {
        // Sets the balance and activity directly, so the rule is checked without earning them
        // through the UI.
        SpScore.saveScore(900);
        SpActive.saveActive(20);
        // Gson reads the lenient JSON with unquoted keys. integral 600 is below the 900 coins set
        // above.
        Picture rare = new Gson().fromJson("{id:77,type:7,integral:600,title:\"稀有福利\"}", Picture.class);
        // The listener is called directly with a throwaway View, bypassing any list row.
        new PictureListener(app.top(), rare).onClick(new View(app.top()));
        String shown = app.exec("wait 300") + app.exec("screen");
        assertTrue(shown, shown.contains("#tv_sure"));
    }
}
