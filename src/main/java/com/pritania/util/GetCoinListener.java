/*
 * Turns a confirm in the get-coin or simple-tip dialog into a rewarded video and the score flow
 * behind it. Both confirm overloads end in onConfirm(String), which never reads its message. In
 * skin builds a random amount is fixed first and possibly tripled, then sent under
 * integralActivityId. Untripled rewards offer one more video handled by CriticalRewardCallback,
 * which shares the same critical count in ScoreManager.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.HighPriceBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Dialog listener that pays a coin reward after a rewarded video. Skin builds run the critical
 * cycle tied to integralActivityId; other builds run KillScoreRewardCallback.
 */
class GetCoinListener implements GetActiveDialog.Listener, SimpleTipDialog.Listener {

    final BaseActivity activity;
    final String integralActivityId;

    GetCoinListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The no-argument confirm forwards an empty message; nothing below depends on it.
        onConfirm("");
    }

    @Override
    public void onConfirm(String message) {
        if (Constant.IS_SKIN) {//皮肤模式
            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // The amount is drawn before the critical test, so tripling applies to this
                    // same draw. It is held as a double, so the string sent carries a decimal
                    // part: for example, a draw of 10 tripled goes out as "30.0".
                    double addScore = ScoreManager.getInstance().addRandomScore(activity);
                    // The count is read before it is raised, so stored counts of 9, 19 or 29 pass
                    // because (count + 1) % 10 == 0.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) > 0 && (ScoreManager.getInstance().getCriticalTimes(activity)+1) % 10 == 0) {//10次暴击
                        ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(addScore * 3), ScoreModel.TYPE_SCORE_9, bean -> {
                            // Worked case: a count of 29 passes the test above and reads 30 after
                            // this increment. Then 30 % 30 == 0 selects the high-price prize.
                            ScoreManager.getInstance().addCriticalTimes(activity);
                            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {//30次循环中的第10次暴击
                                // Only a 10th-in-cycle hit with no stored hit record creates one.
                                // Its confirm opens the exchange screen, and any later 10th hit
                                // shows the loop dialog instead.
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
                                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                    @Override
                                    public void onCallBack(HighPriceBean highPriceBean) {
                                        DialogUtil.showCritical30PrizeDialog(activity, highPriceBean.getProduct(), new PrizeExchangeListener(activity));
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                            }
                        });

                    } else {
                        // The plain amount is paid and the count raised, then the double-kill
                        // critical dialog offers another video. Its confirm hands the reply bean
                        // to CriticalRewardCallback, which pays twice that bean's reward and runs
                        // the 30-step cycle.
                        ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(addScore), ScoreModel.TYPE_SCORE_9, bean -> {
                            ScoreManager.getInstance().addCriticalTimes(activity);
                            DialogUtil.showDoubleKillCriticalDialog(activity.getSupportFragmentManager(), bean, false, new LoopCriticalDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    // The bean passed on is the server's reply from this payment,
                                    // so the doubled amount is based on what the server returned.
                                    AdManage.getInstance().showRewardVideoAd(activity, new CriticalRewardCallback(activity, bean, integralActivityId));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        });
                    }
                }
            });
        }
        else {//非皮肤模式
            // Non-skin builds ignore integralActivityId entirely. KillScoreRewardCallback counts
            // with getTimes, not the critical count.
            AdManage.getInstance().showRewardVideoAd(activity, new KillScoreRewardCallback(activity));
        }
    }
}
