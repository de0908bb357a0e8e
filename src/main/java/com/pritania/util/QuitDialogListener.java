/*
 * Handles the buttons of the exit dialog on the main screen. Confirm plays a rewarded ad whose
 * payout depends on the current score: at 8500 or more it grants activity points through
 * ActiveModel. Below that, it grants a random score and then offers a second ad for twice the
 * amount. Cancel closes the main screen.
 */
package com.pritania.util;

import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

// 退出弹窗点击相关
class QuitDialogListener implements QuitDialog.Listener {
    final MainActivity activity;

    QuitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 积分不低于8500时奖励活跃度，否则奖励随机积分
        if (ScoreManager.getInstance().getScore() >= 8500) {
            // Example: a score of 8500 takes this branch, and 8499 takes the random-score branch.
            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // 退出签到领取
                    int multiple = ScoreManager.getInstance().addActiveOnQuit(activity);
                    // The multiple returned by addActiveOnQuit is sent with TYPE_ACTIVE_DETAINMENT
                    // and then shown in the loop dialog, so both use the same value.
                    ActiveModel.getInstance().addActiveCheckLogin(activity,
                            ActiveModel.TYPE_ACTIVE_DETAINMENT,
                            multiple,
                            true,
                            bean -> {
                                DialogUtil.showQuitActiveLoopDialog(activity, activity.getSupportFragmentManager(), multiple);
                            });
                }
            });
        } else {
            AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // The random score is posted under ID_ADD_SCORE_4 with TYPE_SCORE_1, and the
                    // double-kill dialog shows the response's reward score.
                    double score = ScoreManager.getInstance().addRandomScore(activity);
                    ScoreModel scoreModel = new ScoreModel();
                    scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                        DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        ScoreModel scoreModel = new ScoreModel();
                                        // Twice the first reward comes from the outer bean; inside
                                        // the lambda, bean is the second response, whose reward
                                        // score the loop dialog shows.
                                        scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, bean -> {
                                            DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean.getRewardScore());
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
    }

    @Override
    public void onCancel() {
        // Cancel on the exit dialog finishes the main activity.
        activity.finish();
    }
}
