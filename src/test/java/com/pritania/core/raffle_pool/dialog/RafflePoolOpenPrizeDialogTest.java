/*
 * Feeds a JSON list of raffle entries to DialogUtil.showRafflePoolOpenDialog. It reads the
 * dialog's message, clicks confirm, and records the winCount the listener receives. Each test
 * checks the count and the wording for a given mix of won and lost entries.
 */
package com.pritania.core.raffle_pool.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RafflePoolOpenPrizeDialogTest {
    /**
     * A one-element array, so the anonymous listener can write into it. The value -1 means
     * onConfirm was never called.
     */
    private final int[] reported = {-1};

    private String confirm(String json) {
        // Any FragmentActivity works as host. MyLuckDrawActivity is simply set up fully by
        // Robolectric.
        FragmentActivity activity = Robolectric.setupActivity(com.pritania.activity.MyLuckDrawActivity.class);
        RafflePoolLastDrawRecordBean bean = new Gson().fromJson(json, RafflePoolLastDrawRecordBean.class);
        DialogUtil.showRafflePoolOpenDialog(activity, bean.getList(), new RafflePoolOpenPrizeDialog.Listener() {
            @Override
            public void onConfirm(int winCount) {
                reported[0] = winCount;
            }

            @Override
            public void onCancel() {
            }
        });
        // Runs pending main-thread work so the dialog is showing before ShadowDialog is asked for
        // it.
        ShadowLooper.idleMainLooper();
        // The text is read before the click, since the click may close the dialog.
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return text;
    }

    @Test
    public void confirmReportsHowManyOfTheOpenedRafflesWereWon() {
        // Three entries, two of them won: winCount is 2, and the message counts all 3 opened
        // raffles.
        String text = confirm("{\"list\":[{\"win\":false},{\"win\":true},{\"win\":true}]}");
        assertEquals(2, reported[0]);
        assertTrue(text, text.equals("您参与的3期抽奖已开奖，恭喜您中奖啦"));
    }

    @Test
    public void noWinReportsNoneSoMainOpensThePool() {
        // With no win, winCount is 0 and the message uses a different wording.
        String text = confirm("{\"list\":[{\"win\":false}]}");
        assertEquals(0, reported[0]);
        assertEquals("您参与的1期抽奖已开奖，快去看看吧", text);
    }
}
