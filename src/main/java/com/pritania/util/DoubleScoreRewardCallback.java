/*
 * Pays out double the reward score from the previous step's bean once a rewarded video finishes,
 * then shows the loop dialog.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleScoreRewardCallback extends RewardVideoAdCallBackImpls {

    final BaseActivity activity;
    final ScoreBean scoreBean;

    DoubleScoreRewardCallback(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onReward() {
        new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(scoreBean.getRewardScore() * 2), ScoreModel.TYPE_SCORE_1, xdBean -> {
            // The dialog shows the reward score from the server's reply bean, not the doubled
            // value computed above.
            DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), xdBean.getRewardScore());
        });
    }
}
