/*
 * Handles the ranking prize dialog's confirm by opening the skin or the regular exchange-info
 * screen, passing the product and the ranking activity's session number.
 */
package com.pritania.activity;

import com.pritania.config.Constant;
import com.pritania.dialog.Ranking20PrizeDialog;
import com.pritania.entity.Product;

/**
 * 兑换奖励
 */
class RankingPrizeConfirmListener implements Ranking20PrizeDialog.Listener {
    final RankingActivity rankingActivity;

    RankingPrizeConfirmListener(RankingActivity rankingActivity) {
        this.rankingActivity = rankingActivity;
    }

    @Override
    public void onConfirm(Product product) {
        // The global IS_SKIN flag picks the screen; both receive the same arguments.
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(rankingActivity, 6, product, false, rankingActivity.sessionNum);
        } else {
            ExchangeInfoActivity.start(rankingActivity, 6, product, false, rankingActivity.sessionNum);
        }
    }
}
