/*
 * Handles confirm on the 30th-critical prize dialog by opening the exchange screen for the chosen
 * product.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

class PrizeExchangeListener implements Critical30PrizeDialog.Listener {

    final BaseActivity activity;

    PrizeExchangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Product product) {
        if (Constant.IS_SKIN) {
            // Skin builds pass false and an empty tip, whereas the 10th-hit path passes TIP_1 and
            // no product.
            SkinExchangeInfoActivity.start(activity, 5, product, false, "");
        } else {
            ExchangeInfoActivity.start(activity, 5, product);
        }
    }
}
