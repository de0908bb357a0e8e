/*
 * Runs one step of the repeatable critical loop: each confirm plays a rewarded ad, calls
 * addCriticalTimes and posts a fresh random score under ID_ADD_SCORE_4 with TYPE_SCORE_1. When the
 * post succeeds, a coin-drop sound plays, and the critical count modulo 30 picks the next dialog:
 * a hit-record prize at 10 or a high-price product at 0. Every other case shows the loop dialog
 * again, so the loop goes on until a prize or product appears, a request yields nothing, or the
 * user cancels.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.pritania.R;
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
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

// 循环弹窗点击
class LoopCriticalListener implements LoopCriticalDialog.Listener {
    /**
     * A plain Activity, used for the ads, dialogs, sound, ScoreManager calls and starting screens.
     */
    final Activity activity;
    /**
     * Sent with the hit-record and high-price requests and handed to each new loop dialog.
     */
    final String integralActivityId;

    LoopCriticalListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // 点击触发循环的事件
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                SpCardCompose.addDrawCardShowTimes();
                // addCriticalTimes runs before the score post, so it takes effect even if the post
                // never calls back, and the tests below read the value after it.
                ScoreManager.getInstance().addCriticalTimes(activity);

                double score = ScoreManager.getInstance().addRandomScore(activity);
                ScoreModel scoreModel = ScoreModel.getInstance();
                scoreModel.addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {

                    // MediaPlayer.create returns null when the sound cannot be prepared, hence the
                    // check; each player releases itself on completion.
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.base_coin_drop);
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }
                    // Counts 10, 40, 70 land here: with no stored hit record a new one is
                    // requested and shown as a prize, otherwise the loop continues.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                        if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                            ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                @Override
                                public void onCallBack(GetHitBean bean1) {
                                    if (bean1 != null) {
                                        EventBusHelper.post(new RefreshFlowEvent());
                                        // A courseRate below 3 opens the share screen; 3 or more
                                        // opens the zero-bidding receive screen for this record,
                                        // tagged critical.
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
                        // Counts 20, 50, 80 simply continue the loop.
                        DialogUtil.showCriticalLoopDialog(activity, bean,
                                integralActivityId);
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                        // Counts 30, 60, 90 look up the high-price product; the empty onError
                        // means a failed lookup shows nothing and ends the loop.
                        RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                            @Override
                            public void onCallBack(HighPriceBean bean1) {
                                DialogUtil.showCritical30PrizeDialog(activity, bean1.getProduct(), new Critical30PrizeDialog.Listener() {
                                    @Override
                                    public void onConfirm(Product product) {
                                        // The skin build passes false and an empty string as extra
                                        // arguments to its exchange screen.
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
                        // Any other remainder, e.g. 11 or 29, shows the loop dialog again with the
                        // new response.
                        DialogUtil.showCriticalLoopDialog(activity, bean,
                                integralActivityId);
                    }
                });
            }
        });
    }

    /**
     * Cancelling stops the loop with no ad and no score.
     */
    @Override
    public void onCancel() {

    }
}
