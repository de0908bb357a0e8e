/*
 * Walks through the content tabs in one test: the article list, a detail page with its share
 * reward, H5 and external links, a course bought with coins, and the photo viewer reached from the
 * mine tab. Each step taps through AppDriver and checks the printed screen, SpScore or the top
 * activity. The steps share one running coin balance, so their order matters: the course charge is
 * measured from whatever balance the share left.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.server.FakeServer;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PictureFragmentTest {
    private AppDriver app;

    /** A finger's tap: down and up on the view, which clicks it only while it is enabled. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events use the same timestamp and the point (1,1) inside the view, so the view sees
        // an instant press and release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void eachItemTypeOpensItsPageACourseIsUnlockedWithCoinsAndPhotosSwipe() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        FakeServer.reset();
        app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        String screen = app.tapAndShow("\"资讯\"");
        // After FakeServer.reset the first article shows zero reads.
        assertTrue(screen, screen.contains("#tv_picture_title \"新手领福利指南\"") && screen.contains("#tv_picture_read \"阅读 0\""));

        assertTrue(app.tapAndShow("\"新手领福利指南\"").contains("started: PictureDetailActivity"));
        screen = app.tapAndShow("tv_title_right");
        // A new user starts with 1000 coins, so the share reward is the balance minus 1000. For
        // example, 1013 gives 13, which must lie in 1..20 and match tv_account.
        int got = (int) SpScore.getScore() - 1000;
        assertTrue(screen, got >= 1 && got <= 20 && screen.contains("#tv_account \"" + got + "\""));
        // Advances the main looper three seconds so delayed posts run before the dialog is closed
        // with rl_cancel.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        app.exec("tap rl_cancel");
        app.exec("back");
        // Opening the detail once counts one read, moving the count from 0 to 1.
        assertTrue(app.exec("screen").contains("#tv_picture_read \"阅读 1\""));

        assertTrue(app.tapAndShow("\"本周活动说明\"").contains("started: H5Activity"));
        app.exec("back");
        // The QQ group entry opens an external mqqopensdkapi URI and does not start one of the
        // app's activities.
        assertTrue(app.tapAndShow("\"加入玩家QQ群\"").contains("opened: null mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(app.tapAndShow("\"关注公众号\"").contains("#tv_tip \"微信扫码关注公众号\""));
        app.exec("tap iv_close");

        app.tapAndShow("\"教程\"");
        screen = app.tapAndShow("\"进阶玩法课程\"");
        assertTrue(screen, screen.contains("started: CourseDetailActivity") && screen.contains("#btn_pay \"兑换\""));
        // The dialog asks the user to confirm spending 300 coins on the course.
        assertTrue(app.tapAndShow("btn_pay").contains("#tvTip \"确定花300金币兑换进阶玩法课程吗?\""));
        double coins = SpScore.getScore();
        View sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        // Holding the FakeServer lock keeps both taps inside one pending purchase. The asserts
        // below then prove that exactly one 300-coin charge happened.
        synchronized (FakeServer.class) { // the server answers only after both taps
            touch(sure);
            ShadowLooper.idleMainLooper();
            touch(sure);
            ShadowLooper.idleMainLooper();
        }
        // The wait lets the server's reply be handled before the screen is read.
        screen = app.exec("wait 500") + app.exec("screen");
        assertTrue(screen, screen.contains("started: H5Activity") && SpScore.getScore() == coins - 300);
        app.exec("back");
        screen = app.exec("screen");
        // Once bought, the button label changes and the balance shows coins minus 300. Tapping
        // again below opens H5 with no second charge.
        assertTrue(screen, screen.contains("#btn_pay \"前往\"") && screen.contains("#tv_score \"" + (int) (coins - 300) + "\""));
        assertTrue(app.tapAndShow("btn_pay").contains("started: H5Activity") && SpScore.getScore() == coins - 300);
        app.exec("back");
        app.exec("back");

        app.tapAndShow("\"我的\"");
        app.tapAndShow("ll_luck_people");
        assertTrue(app.tapAndShow("iv_picture").contains("started: PhotoViewActivity"));
        // The pager is read straight from the top activity, so its adapter and current item can be
        // checked.
        ViewPager pager = app.top().findViewById(R.id.vp_show);
        assertTrue(pager.getAdapter().getCount() > 1 && pager.getCurrentItem() == 0);
        // Moves to page 1, and the wait lets the move settle.
        pager.setCurrentItem(1);
        app.exec("wait 300");
        assertTrue(pager.getCurrentItem() == 1);
    }
}
