/*
 * Exercises the exchange-code dialog reached from the mine tab. The code stays masked until a
 * video is watched, empty and unknown codes are refused with toasts, and a valid code adds 50
 * coins to the new user's 1000. The second test sends the code and closes the dialog in the same
 * looper turn, then checks that the reward still shows.
 */
package com.pritania.dialog;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.AppDriver;
import com.pritania.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScoreExchangeDialogTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        // Every test starts from a new user holding 1000 coins.
        app = AppDriver.startAsNewUser();
    }

    @Test
    public void aCodeIsRevealedByAVideoAndRedeemedWhileEmptyAndUnknownCodesAreRefused() throws Exception {
        app.tapAndShow("\"我的\"");
        String shown = app.tapAndShow("ll_exchange_code");
        assertTrue(shown, shown.contains("#tv_card_num \"******\"") && shown.contains("\"点击获取\""));
        assertTrue(app.tapAndShow("tv_exchange_confirm").contains("toast: 请输入兑换码~"));
        // A code the fake server does not know, which leads to the invalid-code toast.
        app.exec("type et_exchange_score_code ZZZ999");
        assertTrue(app.tapAndShow("tv_exchange_confirm").contains("toast: 兑换码无效"));
        assertTrue(app.tapAndShow("tv_card_num").contains("\"看广告可免费获得福利兑换码\""));
        // Confirming the video dialog replaces the masked text with the code.
        assertTrue(app.tapAndShow("btn_confirm").contains("#tv_card_num \"A8K2M5Q7\""));
        // Tapping the revealed code fills it into the input field.
        shown = app.tapAndShow("tv_card_num");
        assertTrue(shown, shown.contains("toast: 点击兑换即可获得福利~") && shown.contains("#et_exchange_score_code \"A8K2M5Q7\""));
        shown = app.tapAndShow("tv_exchange_confirm");
        // 1000 + 50 = 1050 on the score line, and the reward dialog offers to keep earning coins.
        assertTrue(shown, shown.contains("#tv_account \"50\"") && shown.contains("\"继续获得金币\"") && shown.contains("#tv_score \"1050\""));
    }

    @Test
    public void aCodeSentJustBeforeTheDialogClosesStillShowsItsReward() throws Exception {
        app.tapAndShow("\"我的\"");
        app.tapAndShow("ll_exchange_code");
        app.exec("type et_exchange_score_code A8K2M5Q7");
        // The dialog instance is fetched directly so that two views can be clicked with no looper
        // idle between them.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ScoreExchangeDialog).findFirst().get();
        // Moves time a second past the last tap, so the fast-click guard lets the confirm click
        // through.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getDialog().findViewById(R.id.tv_exchange_confirm).performClick();
        // Close is clicked before the looper has run any result of the exchange request.
        dialog.getDialog().findViewById(R.id.iv_exchange_code_close).performClick();
        String shown = app.exec("wait 1000") + app.exec("screen");
        assertTrue(shown, shown.contains("\"继续获得金币\"") && shown.contains("#tv_score \"1050\""));
    }
}
