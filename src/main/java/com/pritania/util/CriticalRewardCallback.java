/*
 * Pays the doubled reward after a follow-up rewarded video and then moves the shared critical
 * count in ScoreManager forward. onReward sends twice the reward score held in scoreBean to
 * ScoreModel. When the reply callback runs, the count is raised and its value modulo 30 picks what
 * follows: a hit record or loop dialog at 10, a loop dialog at 20, a high-price prize at 0, and a
 * loop dialog for every other value.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class CriticalRewardCallback extends RewardVideoAdCallBackImpls {

    final BaseActivity activity;
    final ScoreBean scoreBean;
    final String integralActivityId;

    CriticalRewardCallback(BaseActivity activity, ScoreBean scoreBean, String integralActivityId) {
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onReward() {
        // The factor 2.0 makes the product a double, so a reward score of 5 is sent as "10.0". The
        // count is raised only inside the reply callback, so the cycle moves only when ScoreModel
        // invokes it.
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, bean -> {
            ScoreManager.getInstance().addCriticalTimes(activity);
            // Each test reads the count after the increment. For example, a count of 40 gives 40 %
            // 30 == 10 and takes this branch.
            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {//30次循环中的第10次暴击
                // A hit record is created only when none is stored yet. Confirming it opens the
                // exchange screen, and cancelling does nothing.
                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            if (Constant.IS_SKIN) {
                                SkinExchangeInfoActivity.start(activity, 5, null, false, Critical30PrizeDialog.TIP_1);
                            } else {
                                ExchangeInfoActivity.start(activity, 5, null);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    DialogUtil.showCriticalLoopDialog(activity, bean, integralActivityId);
                }
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {//第20次循环暴击
                DialogUtil.showCriticalLoopDialog(activity, bean, integralActivityId);
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {//第30次取高价商品
                // The prize product is fetched asynchronously, and onError is empty, so a failed
                // fetch shows no dialog at all.
                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                    @Override
                    public void onCallBack(HighPriceBean highPriceBean) {
                        DialogUtil.showCritical30PrizeDialog(activity, highPriceBean.getProduct(), new PrizeExchangeListener(activity));
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                DialogUtil.showCriticalLoopDialog(activity, bean, integralActivityId);
            }
        });
    }
}
