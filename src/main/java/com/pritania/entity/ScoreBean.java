/*
 * Holds a reward score, a total score and a type. countUpdate submits twice the reward through
 * ScoreModel and, once ScoreModel calls back, shows a dialog with the reward score from the
 * callback's result.
 */
package com.pritania.entity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;

public class ScoreBean {
    private double rewardScore;
    private double allScore;
    private int type;

    public double getRewardScore() {
        return rewardScore;
    }

    public double getAllScore() {
        return allScore;
    }

    public int getType() {
        return type;
    }

    /**
     * Sends rewardScore * 2 as text: for example, 15.0 becomes "30.0", because String.valueOf on a
     * double keeps the decimal. The dialog needs getSupportFragmentManager, so it appears only
     * when context is a FragmentActivity; for any other Context the callback does nothing.
     */
    public void countUpdate(Context context) {
        ScoreModel.getInstance().addScore(context, ScoreModel.ID_ADD_SCORE_4, String.valueOf(rewardScore * 2),
                ScoreModel.TYPE_SCORE_1, bean -> {
                    if (context instanceof FragmentActivity) {
                        DialogUtil.showLoopDialog((Activity) context,
                                ((FragmentActivity) context).getSupportFragmentManager(), bean.getRewardScore());
                    }
                });
    }
}
