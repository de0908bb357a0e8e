package com.pritania.dialog;

import static org.junit.Assert.assertTrue;

import com.pritania.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreExchangeDialogTest {
    private AppDriver app;

    @Before
    public void launch() throws Exception {
        app = AppDriver.startAsNewUser();
    }

    @Test
    public void aCodeIsRevealedByAVideoAndRedeemedWhileEmptyAndUnknownCodesAreRefused() throws Exception {
        app.tapAndShow("\"我的\"");
        String shown = app.tapAndShow("ll_exchange_code");
        assertTrue(shown, shown.contains("#tv_card_num \"******\"") && shown.contains("\"点击获取\""));
        assertTrue(app.tapAndShow("tv_exchange_confirm").contains("toast: 请输入兑换码~"));
        app.exec("type et_exchange_score_code ZZZ999");
        assertTrue(app.tapAndShow("tv_exchange_confirm").contains("toast: 兑换码无效"));
        assertTrue(app.tapAndShow("tv_card_num").contains("\"看广告可免费获得福利兑换码\""));
        assertTrue(app.tapAndShow("btn_confirm").contains("#tv_card_num \"A8K2M5Q7\""));
        shown = app.tapAndShow("tv_card_num");
        assertTrue(shown, shown.contains("toast: 点击兑换即可获得福利~") && shown.contains("#et_exchange_score_code \"A8K2M5Q7\""));
        shown = app.tapAndShow("tv_exchange_confirm");
        assertTrue(shown, shown.contains("#tv_account \"50\"") && shown.contains("\"继续获得金币\"") && shown.contains("#tv_score \"1050\""));
    }
}
