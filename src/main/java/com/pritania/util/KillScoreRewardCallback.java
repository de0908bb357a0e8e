/*
 * Pays a random score after a rewarded video in non-skin builds and triples it when the count from
 * getTimes says so. It then offers a second video whose reward DoubleScoreRewardCallback doubles.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class KillScoreRewardCallback extends RewardVideoAdCallBackImpls {

    final BaseActivity activity;

    KillScoreRewardCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReward() {
        int addScore = ScoreManager.getInstance().addRandomScore(activity);
        // The count is read before the increment: a stored count of 9 with a draw of 10 sends
        // "30". Because addScore is an int, the string has no decimal part.
        if (ScoreManager.getInstance().getTimes(activity) > 0 && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {//暴击
            addScore = addScore * 3;
        }
        new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(addScore), ScoreModel.TYPE_SCORE_1, bean -> {
            // The count rises only when the reply callback runs. The bean from the reply is what
            // the doubling step later uses.
            ScoreManager.getInstance().addTimes(activity);
            DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                @Override
                public void onConfirm() {
                    AdManage.getInstance().showRewardVideoAd(activity, new DoubleScoreRewardCallback(activity, bean));
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }
}
