/*
 * Covers the dialogs on the zero bidding flow. Two leading bids raise a summary dialog that opens
 * the records, which list both items. The delivery bonus dialog must show the same amount after
 * its activity is recreated.
 */
package com.pritania.core.zero_bidding.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.AppDriver;
import com.pritania.R;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZeroBiddingDialogsTest {
    @Test
    public void severalLeadingBidsShowTheMoreDialogWhichLeadsToTheRecords() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        app.exec("tap \"免费\"");
        app.exec("tap iv_zero_bidding");
        app.exec("wait 500");
        app.exec("tap tv_item_zero_bidding_bid");
        app.exec("wait 500");
        // Closes the first win dialog so the second bid can be tapped.
        app.exec("tap iv_close");
        String screen = app.exec("tap tv_item_zero_bidding_bid 2") + app.exec("wait 500") + app.exec("screen");
        // With two bids leading, the summary dialog counts 2 items.
        assertTrue(screen, screen.contains("#tv_content \"恭喜您成功竞拍2件商品\""));
        screen = app.exec("tap tv_confirm") + app.exec("wait 500") + app.exec("screen");
        // The records list both items won, the skin pack and the mouse.
        assertTrue(screen, screen.contains("started: NewExchangeActivity") && screen.contains("#tv_item_bidding_name \"皮肤礼包\""));
        assertTrue(screen, screen.contains("#tv_item_bidding_name \"无线鼠标\""));
    }

    @Test
    public void theDeliveryBonusShowsAgainWhenItsScreenIsRecreated() {
        // Uses a bare FragmentActivity, so no app screens interfere with the dialog.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the dialog at once, so recreate() sees it in the fragment manager.
        host.get().getSupportFragmentManager().beginTransaction().add(new ZeroBiddingDeliverGoodDialog(10), "deliver_good").commitNow();
        // Recreation destroys the dialog. The fragment manager then rebuilds it under the same
        // tag.
        host.recreate();
        DialogFragment dialog = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("deliver_good");
        // The rebuilt dialog still shows +10, so the amount given to the constructor survives
        // recreation.
        assertEquals("+10", ((TextView) dialog.getDialog().findViewById(R.id.tv_deliver_good_coin)).getText().toString());
    }
}
