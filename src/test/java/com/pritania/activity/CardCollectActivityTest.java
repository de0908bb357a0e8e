/*
 * Drives the card-collect screen with a card held in UserInfo. With only eight slots at 4, the
 * compose tap gives a toast and nothing else. Once the ninth slot is also at 4, composing opens
 * ExchangeInfoActivity, clears the cached card and carries the product name into the exchange
 * form. Confirming that form must then leave the screen with no product-missing message.
 */
package com.pritania.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pritania.AppDriver;
import com.pritania.cache.user.UserInfo;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.util.FastClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CardCollectActivityTest {
    @Test
    public void aFullSetIsComposedIntoTheExchange() throws Exception {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastId", 0);
        AppDriver app = new AppDriver().start();
        app.exec("tap tv_agree");
        app.exec("wait 2000");
        UserCard card = new UserCard();
        card.init();
        // The product parsed here, id 1, is the one whose name later shows as the goods name on
        // the exchange form.
        card.setProd(new Gson().fromJson("{\"id\":1,\"name\":\"青龙\",\"good_image\":\"\",\"banner_image\":\"\"}", CardBean.Data.class));
        for (int i = 0; i < 8; i++) {
            card.getCards().set(i, 4);
        }
        UserInfo.setCard(card);
        app.exec("tap \"免费\"");
        assertTrue(app.exec("tap iv_suipian").contains("started: CardCollectActivity"));
        assertTrue(app.exec("tap tv_compose").contains("toast: 集齐一套碎片才可合成哦~"));

        // Index 8 completes the set; setCard is called again, and going back and reopening
        // iv_suipian makes the collect screen show the updated card, read as 4/4 on tv_logo_9.
        card.getCards().set(8, 4);
        UserInfo.setCard(card);
        app.exec("back");
        app.exec("wait 1000");
        app.exec("tap iv_suipian");
        assertTrue(app.exec("screen").contains("#tv_logo_9 \"4/4\""));
        app.exec("wait 1000");
        assertTrue(app.exec("tap tv_compose").contains("started: ExchangeInfoActivity"));
        // Composing consumes the set, so the cached card is null afterwards.
        assertNull(UserInfo.getCard());
        assertTrue(app.exec("screen").contains("#tv_info_goods_name \"青龙\""));
        app.exec("tap cb_info_agree");
        String shown = app.exec("tap tv_exchange_info_confirm") + app.exec("wait 500") + app.exec("screen");
        // The whole tap, wait and screen output is the failure message; success means neither the
        // error text nor the confirm button is left on screen.
        assertTrue(shown, !shown.contains("商品不存在") && !shown.contains("#tv_exchange_info_confirm"));
    }
}
