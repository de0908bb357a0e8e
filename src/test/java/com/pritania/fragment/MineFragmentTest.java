/*
 * Covers a new user on the mine tab: profile, balances and banner, and daily tasks that pay once.
 * It also checks that entry views open their screens, that customer-service and feedback posts
 * reach the fake server, that phone binding pays once, and that sharing, invites and the notice
 * dialog work. Taps go through tap(), which idles a second first, then waits and returns the tap
 * output joined with the screen dump.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.core.main.MainActivity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RedPointEvent;
import com.pritania.server.FakeServer;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private AppDriver app;

    /** A fresh user on the mine tab. */
    @Before
    public void openTheMineTab() throws Exception {
        app = AppDriver.startAsNewUser();
        app.exec("tap \"我的\"");
        app.exec("wait 300");
    }

    /** Lets a second tap on the same view pass the one-second fast-click guard. */
    private void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String tap(String view) throws Exception {
        pause();
        // The tap output carries started activities and toasts, and the screen dump carries view
        // texts, so one string can check both.
        return app.exec("tap " + view) + app.exec("wait 300") + app.exec("screen");
    }

    @Test
    public void theTabShowsTheStoredUserTheBannerAndTheRedPoint() throws Exception {
        String screen = app.exec("screen");
        // The name comes from the stored user info. A new user shows 1000 coins, 0 activity, the
        // default nickname and no red point.
        assertTrue(screen, screen.contains("#tv_name \"" + SpUser.getUserInfo().getName() + "\"")
                && screen.contains("#tv_score \"1000\"") && screen.contains("#tv_active \"0\"")
                && screen.contains("#tv_wing_nickname \"游戏昵称\"") && !screen.contains("#tv_red_point"));
        // The banner's first child is its pager, and clicking the pager's first page opens the
        // card screen.
        ViewGroup pager = (ViewGroup) ((ViewGroup) app.top().findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(app.exec("wait 100").contains("started: CardCollectActivity"));
        app.exec("back");
        // Posting the event alone makes the red point appear, with no tap.
        EventBusHelper.post(new RedPointEvent(true));
        assertTrue(app.exec("screen").contains("#tv_red_point"));
    }

    @Test
    public void eachDailyTaskPaysOnceWhenDoneAndItsEntryOpensItsGame() throws Exception {
        // The first tap watches the video and makes the task claimable. The second pays 500 (1000
        // to 1500), and the third is refused.
        assertTrue(tap("rl_watch_video").contains("#tv_watch_video_goto \"可领取\""));
        String screen = tap("rl_watch_video");
        assertTrue(screen, screen.contains("#tv_score \"1500\"") && screen.contains("#tv_account \"500\"")
                && screen.contains("#tv_watch_video_goto \"已完成\""));
        assertTrue(tap("rl_watch_video").contains("任务奖励已领取，明天再来哦~"));

        // With too few wheel draws the task opens the wheel. After three draws are added directly
        // it pays 1000, taking 1500 to 2500.
        assertTrue(tap("rl_sign_times").contains("started: LuckyWheelActivity"));
        app.exec("back");
        for (int i = 0; i < 3; i++) {
            SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        }
        screen = tap("rl_sign_times");
        assertTrue(screen, screen.contains("#tv_score \"2500\"") && screen.contains("#tv_sign_times_goto \"已完成\""));

        // Ten taps count ten videos. The eleventh tap pays 20 activity points.
        for (int i = 0; i < 10; i++) {
            tap("rl_watch_video_times");
        }
        assertTrue(app.exec("screen").contains("#tv_watch_video_times_title \"观看10个精彩视频（10/10）\""));
        screen = tap("rl_watch_video_times");
        assertTrue(screen, screen.contains("#tv_active \"20\"") && screen.contains("#tv_watch_video_times_goto \"已完成\""));
    }

    @Test
    public void theEntriesOpenTheirScreensAndCustomerServiceAndFeedbackReachTheServer() throws Exception {
        assertTrue(tap("iv_setting").contains("started: SettingActivity"));
        app.exec("back");
        assertTrue(tap("iv_customer_service").contains("started: CustomerServiceActivity"));
        app.exec("type et_customer_content 什么时候发货");
        String screen = tap("tv_customer_commit");
        assertTrue(screen, screen.contains("toast: 提交成功，客服会尽快回复您") && screen.contains("#tv_item_customer_content \"什么时候发货\""));
        screen = tap("tv_item_customer_content");
        assertTrue(screen, screen.contains("#tv_customer_reply \"客服暂未回复，请耐心等待\"") && screen.contains("#tv_customer_commit \"回复\""));
        app.exec("type et_customer_content 还在吗");
        assertTrue(tap("tv_customer_commit").contains("#tv_customer_reply \"我：还在吗\""));
        app.exec("back");

        assertTrue(tap("iv_feedback").contains("started: FeedbackActivity"));
        app.exec("type et_content 希望多上新皮肤&价格=50%");
        app.exec("type et_phone 123456789");
        assertTrue(tap("tv_ok").contains("toast: 反馈成功，我们会尽快处理"));
        // Reads the feedback the fake server recorded. The first entry's advise field must match
        // the typed text, with its &, = and % unchanged.
        List<Map<String, String>> feedback = ReflectionHelpers.getStaticField(FakeServer.class, "feedback");
        assertEquals(feedback.toString(), "希望多上新皮肤&价格=50%", feedback.get(0).get("advise"));
        // Sending feedback returns the app to the main screen.
        assertTrue(app.top() instanceof MainActivity);

        assertTrue(tap("tv_wing_nickname").contains("started: GameNicknameActivity"));
        app.exec("type et_nickname 小鱼");
        assertTrue(tap("tv_save").contains("toast: 保存成功"));
        // Reopening the nickname screen shows the saved value.
        assertTrue(tap("tv_wing_nickname").contains("#et_nickname \"小鱼\""));
        app.exec("back");

        assertTrue(tap("ll_get_score").contains("started: MyBagActivity"));
        app.exec("back");
        assertTrue(tap("tv_exchange_record").contains("started: NewExchangeActivity"));
        app.exec("back");
        assertTrue(tap("ll_luck_people").contains("started: ExchangeDetailActivity"));
        app.exec("back");
        assertTrue(tap("ll_sign_in").contains("#tv_sign_in_confirm \"立即签到\""));
        assertTrue(tap("ll_exchange_code").contains("#et_exchange_score_code"));
    }

    @Test
    public void bindingAPhoneNumberPays500CoinsOnce() throws Exception {
        // Tapping the name opens phone binding. Binding pays 500 coins and stores the number, and
        // afterwards the name opens no screen.
        assertTrue(tap("tv_name").contains("#tv_bind_phone \"立即绑定\""));
        app.exec("type et_bind_phone 13912345678");
        String screen = tap("tv_bind_phone");
        assertTrue(screen, app.top() instanceof MainActivity && screen.contains("#tv_score \"1500\"") && screen.contains("#tv_account \"500\""));
        assertTrue("13912345678".equals(SpUser.getUserInfo().getTelephone()));
        assertFalse(tap("tv_name").contains("started:"));
    }

    @Test
    public void sharingPaysCoinsAndTheInviteAndNoticeDialogsLeadOn() throws Exception {
        assertTrue(tap("ll_share").contains("#btn_share \"立即分享\""));
        String screen = tap("btn_share");
        // The share reward varies, so the gain is bounded to 1..20 and the shown balance is
        // checked against it.
        int got = (int) SpScore.getScore() - 1000;
        assertTrue(screen, got >= 1 && got <= 20 && screen.contains("#tv_score \"" + (1000 + got) + "\""));

        screen = tap("ll_invite");
        assertTrue(screen, screen.contains("#tv_invite_friend \"好友小李\"") && screen.contains("#tv_invite_friend \"好友小王\""));
        // Teaming with a friend marks them in the invite list. The other friend then shows a leave
        // view without a team button.
        assertTrue(tap("\"好友小李\"").contains("#tv_add_value \"组队后排名加速5%\""));
        assertTrue(tap("tv_confirm").contains("toast: 组队成功"));
        screen = tap("ll_invite");
        assertTrue(screen, screen.contains("\"好友小李（已组队）\""));
        screen = tap("\"好友小王\"");
        assertTrue(screen, screen.contains("#tv_be_quit") && !screen.contains("立即组队"));
        app.exec("back");
        // The invite dialog leads on to ShareActivity, where sharing shows a toast.
        assertTrue(tap("tv_confirm").contains("#tv_confirm \"立即邀请\""));
        assertTrue(tap("tv_confirm").contains("started: ShareActivity"));
        assertTrue(tap("tv_share").contains("toast: 分享成功"));
        app.exec("back");

        tap("iv_setting");
        // The notification entry in settings opens a prompt, and confirming removes it from the
        // screen.
        assertTrue(tap("tv_notification").contains("\"开启通知，及时获取排队和开奖消息\""));
        assertFalse(tap("tv_confirm").contains("开启通知"));
    }
}
