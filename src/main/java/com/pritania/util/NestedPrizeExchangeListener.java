package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.Product;

/**
 * Same exchange step as PrizeExchangeListener, used for prize dialogs opened from
 * CriticalRewardCallback. Skin builds pass an empty tip.
 */
class NestedPrizeExchangeListener implements Critical30PrizeDialog.Listener {

    final BaseActivity activity;

    NestedPrizeExchangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Product product) {
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(activity, 5, product, false, "");
        } else {
            ExchangeInfoActivity.start(activity, 5, product);
        }
    }
}
