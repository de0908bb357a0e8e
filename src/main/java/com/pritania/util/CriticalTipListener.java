/*
 * Answers the confirm button of a tip dialog by showing a rewarded video ad and, once it pays out,
 * posting a random score through ScoreModel. ScoreManager's critical count picks the path: either
 * a tripled score posted at once, or a plain score followed by a double-kill dialog that offers a
 * second ad for twice the amount. After each post the count is read again, and its remainder
 * modulo 30 chooses a follow-up prize, loop or product dialog. Each step runs in a nested async
 * callback, so it starts only after the one before it reports back.
 */
package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

// 暴击提示
class CriticalTipListener implements SimpleTipDialog.Listener {
    /**
     * Screen that hosts the ads and dialogs and starts the follow-up screens; it is also passed to
     * each ScoreManager call here.
     */
    final BaseActivity activity;
    /**
     * Sent with the first reward post, the hit-record request and the high-price lookup, and
     * handed to each loop dialog; the second-ad post uses ID_ADD_SCORE_4 instead.
     */
    final String integralActivityId;

    CriticalTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // No score is granted on confirm itself; all scoring waits for onReward of this ad
        // callback.
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                SpCardCompose.addDrawCardShowTimes();
                // results is the random amount from ScoreManager and is the base for both branches
                // below.
                double results = ScoreManager.getInstance().addRandomScore(activity);
                // 每十次多为3倍返回
                if (ScoreManager.getInstance().getCriticalTimes(activity) > 0
                        && (ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0) {
                    // Worked example: with a critical count of 9, (9 + 1) % 10 == 0, so a results
                    // value of 12.5 is posted as 37.5; counts 19, 29 and so on match too, and a
                    // count of 0 is excluded by the > 0 test.
                    double rewardScore = results * 3;
                    ScoreModel scoreModel = ScoreModel.getInstance();
                    // The tripled amount goes under integralActivityId with TYPE_SCORE_9, and
                    // everything after it lives in the success lambda, so nothing follows if the
                    // post never calls back.
                    scoreModel.addScore(activity, integralActivityId, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_9, bean -> {
                        // addCriticalTimes runs before the count is re-read, so the tests below
                        // see the value after it; in this branch no dialog appears unless the
                        // remainder is 10, 20 or 0.
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        //判断奖池及十次弹窗提示
                        if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                            // Counts 10, 40, 70 land here: with no stored hit record a new one is
                            // requested, and with one already stored the loop dialog is shown
                            // instead of a prize.
                            if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                    @Override
                                    public void onCallBack(GetHitBean bean1) {
                                        // A null record, like an error, ends the chain without any
                                        // dialog.
                                        if (bean1 != null) {
                                            EventBusHelper.post(new RefreshFlowEvent());
                                            // The dialog reports a courseRate: below 3 opens the
                                            // share screen, and 3 or more opens the zero-bidding
                                            // receive screen with the record's id, name, image and
                                            // type id, tagged with the source string critical.
                                            DialogUtil.showCriticalPrizeDialog(activity, bean1, courseRate -> {
                                                if (courseRate < 3) {
                                                    activity.startActivity(new Intent(activity, ShareActivity.class));
                                                } else {
                                                    ZeroBiddingReceiveActivity.start(activity, bean1.getId(), bean1.getName(), bean1.getImg(), bean1.getTypeId(), "critical");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            } else {
                                // bean is the response of the tripled post.
                                DialogUtil.showCriticalLoopDialog(activity, bean,
                                        integralActivityId);
                            }
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                            // Counts 20, 50, 80 go straight to the loop dialog without any
                            // request.
                            DialogUtil.showCriticalLoopDialog(activity, bean,
                                    integralActivityId);
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                            // Counts 30, 60, 90 fetch the high-price product for this activity id
                            // and show it in a prize dialog.
                            RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                @Override
                                public void onCallBack(HighPriceBean bean1) {
                                    DialogUtil.showCritical30PrizeDialog(activity, bean1.getProduct(), new Critical30PrizeDialog.Listener() {
                                        @Override
                                        public void onConfirm(Product product) {
                                            // Constant.IS_SKIN picks which exchange screen gets
                                            // the confirmed product; both receive the same leading
                                            // argument 5.
                                            if (Constant.IS_SKIN) {
                                                SkinExchangeInfoActivity.start(activity, 5, product,
                                                        false, "");
                                            } else {
                                                ExchangeInfoActivity.start(activity, 5, product);
                                            }
                                        }
                                    });
                                }

                                // A failed product lookup does nothing, so no dialog follows.
                                @Override
                                public void onError() {

                                }
                            });
                        }
                    });
                } else {
                    // Counts that miss the ten-step rule post results unchanged, then show the
                    // double-kill dialog with the response.
                    ScoreModel scoreModel = ScoreModel.getInstance();
                    scoreModel.addScore(activity, integralActivityId, String.valueOf(results), ScoreModel.TYPE_SCORE_9, bean -> {
                        // addCriticalTimes is called here and again after the second ad, so a pass
                        // that watches both ads calls it twice.
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        // Cancelling this dialog ends the flow; confirming plays a second rewarded
                        // ad.
                        DialogUtil.showDoubleKillCriticalDialog(activity.getSupportFragmentManager(), bean,false, new LoopCriticalDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        SpCardCompose.addDrawCardShowTimes();
                                        ScoreModel scoreModel = ScoreModel.getInstance();
                                        // The amount is twice the first post's reward score, read
                                        // from the outer bean before the lambda runs (a reward of
                                        // 15 posts 30); inside the lambda, bean is this second
                                        // post's response.
                                        scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, bean -> {

                                            //判断奖池及十次弹窗提示
                                            ScoreManager.getInstance().addCriticalTimes(activity);
                                            // Same modulo-30 choice as in the tripled branch,
                                            // except that other remainders still fall through to a
                                            // loop dialog below.
                                            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                                                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                                        @Override
                                                        public void onCallBack(GetHitBean bean1) {
                                                            if (bean1 != null) {
                                                                EventBusHelper.post(new RefreshFlowEvent());
                                                                DialogUtil.showCriticalPrizeDialog(activity, bean1, courseRate -> {
                                                                    if (courseRate < 3) {
                                                                        activity.startActivity(new Intent(activity, ShareActivity.class));
                                                                    } else {
                                                                        ZeroBiddingReceiveActivity.start(activity, bean1.getId(), bean1.getName(), bean1.getImg(), bean1.getTypeId(), "critical");
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    });
                                                } else {
                                                    DialogUtil.showCriticalLoopDialog(activity, bean,
                                                            integralActivityId);
                                                }
                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                                                DialogUtil.showCriticalLoopDialog(activity, bean,
                                                        integralActivityId);
                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                                                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                                    @Override
                                                    public void onCallBack(HighPriceBean bean1) {
                                                        DialogUtil.showCritical30PrizeDialog(activity, bean1.getProduct(), new Critical30PrizeDialog.Listener() {
                                                            @Override
                                                            public void onConfirm(Product product) {
                                                                if (Constant.IS_SKIN) {
                                                                    SkinExchangeInfoActivity.start(activity, 5, product,
                                                                            false, "");
                                                                } else {
                                                                    ExchangeInfoActivity.start(activity, 5, product);
                                                                }
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError() {

                                                    }
                                                });
                                            } else {
                                                // Fallback for any other remainder, e.g. counts 11
                                                // or 25, which the tripled branch leaves without a
                                                // dialog.
                                                DialogUtil.showCriticalLoopDialog(activity, bean,
                                                        integralActivityId);
                                            }
                                        });
                                    }
                                });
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

    /**
     * Declining the tip grants nothing and starts no ad.
     */
    @Override
    public void onCancel() {

    }
}
