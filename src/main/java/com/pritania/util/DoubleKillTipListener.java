/*
 * Answers a tip dialog's confirm with a rewarded ad that posts a random score, tripled when the
 * next ad would complete a block of ten. A double-kill dialog then offers a second ad for twice
 * that reward, or six times it, capped at 2999, when the times count lands on a multiple of ten.
 * The second ad ends in a loop dialog, and both dialogs show an HTML tip counting the ads left
 * until the next ten.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

// 超暴击提示弹窗
class DoubleKillTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;

    DoubleKillTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                SpCardCompose.addDrawCardShowTimes();
                // addTimes runs before the count is read, so the tests below see the value after
                // it.
                ScoreManager.getInstance().addTimes(activity);
                double score = ScoreManager.getInstance().addRandomScore(activity);
                double result = score;
                // 下一次即满10次时奖励翻三倍
                if (ScoreManager.getInstance().getTimes(activity) > 0) {
                    if ((ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
                        // Example: a count of 9 gives (9 + 1) % 10 == 0, so a score of 20 is
                        // posted as 60; a count of 0 never triples.
                        result = score * 3;
                    }
                }
                ScoreModel scoreModel = new ScoreModel();
                scoreModel.addScore(activity, integralActivityId, String.valueOf(result), ScoreModel.TYPE_SCORE_9, bean -> {
                    // The count shown is 10 - times % 10, so a count of 3 shows 7 and a count of
                    // 10 shows 10, never 0.
                    String tips = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>金币",(10 - ScoreManager.getInstance().getTimes(activity) % 10));
                    DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(), tips, new ScoreChangeTipDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                @Override
                                public void onReward() {
                                    SpCardCompose.addDrawCardShowTimes();
                                    ScoreManager.getInstance().addTimes(activity);
                                    // 每满10次奖励翻三倍，最多2999
                                    double result = bean.getRewardScore() * 2;
                                    // Example: a first reward of 400 gives 800, and if the count
                                    // is now 20 it becomes 2400; a reward of 600 would give 3600,
                                    // cut to 2999. The cap applies only in this multiple-of-ten
                                    // case.
                                    if (ScoreManager.getInstance().getTimes(activity) % 10 == 0) {
                                        result = bean.getRewardScore() * 2 * 3;
                                        if (result > 2999) {
                                            result = 2999;
                                        }
                                    }
                                    ScoreModel scoreModel = new ScoreModel();
                                    // Copied to an effectively final local so the lambda can
                                    // capture it, since result is reassigned above.
                                    double finalResult = result;
                                    scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(finalResult), ScoreModel.TYPE_SCORE_1, bean -> {
                                        String tipMsg = String.format("再观看%d次将获得<font color=\"#FF0000\">“超暴击”</font>金币",(10 - ScoreManager.getInstance().getTimes(activity) % 10));
                                        // isDouble is true in the same multiple-of-ten case that
                                        // was just multiplied.
                                        boolean isDouble = ScoreManager.getInstance().getTimes(activity) % 10 == 0;
                                        DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean.getRewardScore(), tipMsg , isDouble);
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
        });
    }

    /**
     * Declining does nothing.
     */
    @Override
    public void onCancel() {

    }
}
