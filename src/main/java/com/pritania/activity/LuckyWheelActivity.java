/*
 * Runs a lucky-wheel screen. A tap on go or rotate spends one stored spin: the wheel starts
 * turning, and three seconds later a random segment is picked for the wheel to stop on. When the
 * wheel reports the end through its RotateImageListener, the activity lowers the stored count, may
 * count the spin toward the daily task, refreshes the remaining-times label, and either credits a
 * score or adds activity points. isRotating is shared between rotate and the listener callbacks so
 * that only one spin runs at a time. When ads are on, reward-video ads grant extra spins, a
 * doubled score or repeated activity gains.
 */
package com.pritania.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.luckywheel.LuckyWheelLayout;
import com.pritania.widget.luckywheel.RotateImageListener;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;

import java.util.Random;

public class LuckyWheelActivity extends BaseActivity {

    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout mLuckyWheel;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;

    /**
     * True from the start of a spin until rotateEnd or rotateTimeout runs. While it is true,
     * rotate returns at once, so repeated taps cannot queue extra spins.
     */
    boolean isRotating = false;

    @Override
    protected void initLayout() {

        // Shows the rules entry in the toolbar's right slot. A tap on it reaches onClick, which
        // opens the rule dialog.
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTvTitleRight.setVisibility(View.VISIBLE);

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Fills the remaining-times label once at start. It is refreshed again after each finished
        // spin and after each spin granted by an ad.
        updateView();
        mLuckyWheel.setRotateListener(new RotateImageListener() {
            @Override
            public void beforeDrawALottery(ImageView pointer) {
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateEnd(int awardPosition) {

                // The guard is cleared first, so the user can spin again even while a dialog
                // opened below is still showing.
                isRotating = false;

                // The spin is spent here, after it finishes, not when it starts. A timed-out spin
                // costs nothing, because rotateTimeout does not reduce the count.
                SpLuckyWheelTimes.reduceTimes();

                // The spin counts toward the daily task only while the draw-times counter is below
                // 3. Each counted spin posts an event so task status can refresh, and later spins
                // post nothing.
                if (SpLuckyWheelTimes.getLuckyWheelDrawTimes() < 3) {
                    SpLuckyWheelTimes.addLuckyWheelDrawTimes();
                    EventBusHelper.post(new DailyTaskStatusEvent());
                }

                updateView();

                // Segment 6 gives activity points instead of score. Every other segment maps to a
                // score through getRewardScore; for example, position 5 credits 288.
                if (awardPosition != 6) {
                    double rewardScore = getRewardScore(awardPosition);

                    ScoreModel scoreModel = new ScoreModel();
                    scoreModel.addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4,
                            String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_1, addScoreBean -> {
                                // With ads on, the dialog offers a reward video, and countUpdate
                                // runs only from onReward, after the reward is earned. Cancelling
                                // the dialog adds nothing more.
                                if (AdConfig.OPEN_AD) {
                                    DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), addScoreBean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                                                @Override
                                                public void onReward() {
                                                    addScoreBean.countUpdate(LuckyWheelActivity.this);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    DialogUtil.showFreeDialog(LuckyWheelActivity.this, "恭喜您 获得金币" + addScoreBean.getRewardScore(), "知道了", new CallBack() {
                                        @Override
                                        public void call(Object o) {
                                        }
                                    });
                                }
                            });
                } else {
                    // Grants 8 activity points for the segment that gives no score.
                    getActive(8);
                }
            }

            @Override
            public void rotateTimeout() {
                // A timeout releases the guard and asks the user to try again. No spin is spent
                // and nothing is credited.
                isRotating = false;
                ToastUtil.show("请重新再试!");
            }
        });

        // Ads load only when enabled, and the info-flow ad is placed in the mFlAd container bound
        // from the layout.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            InfoFlowAdHelper.initAd(this, mFlAd);
        }
    }

    /**
     * Maps a wheel segment to a score: 5 gives 288, 8 gives 188, and 3 or any other value keeps
     * the base of 100.
     */
    public int getRewardScore(int position) {
        int reward = 100;
        switch (position) {
            case 3:
                break;
            case 5:
                reward = 288;
                break;
            case 8:
                reward = 188;
                break;
        }
        return reward;
    }

    /**
     * 增加活跃度
     */
    final void getActive(final int activeNum) {
        // On success, a dialog shows the gain and offers a reward video. Each completed video
        // calls this method again with 1, so the user can keep adding one point per video, and
        // each round goes through addActiveCheckLogin again.
        ActiveModel.getInstance().addActiveCheckLogin(this, ActiveModel.TYPE_ACTIVE_LUCKY_WHEEL, activeNum, true
                , activeBean ->
                        DialogUtil.showFreeDialog(this, "活跃度+" + activeNum, "继续看广告获取活跃度", new CallBack() {
                            @Override
                            public void call(Object o) {
                                AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        getActive(1);
                                    }
                                });
                            }
                        }));
    }

    final void updateView() {
        // The null check covers calls made after unbind has cleared mTvTimes, such as an ad or
        // dialog callback that arrives after the views are released.
        if (mTvTimes != null) {
            mTvTimes.setText("剩余次数：" + SpLuckyWheelTimes.getTimes());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    private void showRuleDialog(FragmentManager manager) {
        DialogUtil.showRuleDialog(manager, "用户参与本活动，即表示已理解并同意活动规则。每位用户需严格遵守活动规则并完成活动任务后才能获得奖励。参与活动即有机会获得金币等奖品，若发现作弊行为则扣除奖励。在法律许可范围内，活动的最终解释权归本APP所有");

    }

    @Override
    @OnClick({R.id.tv_title_right, R.id.ll_go, R.id.iv_rotate, R.id.ll_add_time})
    public void onClick(View v) {
        // Repeated taps on the same id, as judged by FastClickUtil, are dropped before any branch
        // runs.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_title_right:
                showRuleDialog(getSupportFragmentManager());
                break;
            case R.id.iv_rotate:
            case R.id.ll_go:
                // Spinning and earning spins both need a logged-in user. Otherwise the login
                // screen opens and this tap does nothing more.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                rotate();
                break;
            case R.id.ll_add_time:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                addRotateTime(false);
                break;
        }
    }

    final void rotate() {
        if (isRotating) {
            return;
        }
        // With no spin left, the method falls through to addRotateTime(true), which shows a prompt
        // before the ad.
        if (SpLuckyWheelTimes.getTimes() >= 1) {
            isRotating = true;
            mLuckyWheel.startRotate();
            // The wheel spins freely for 3000 ms before the result is chosen, and isRotating stays
            // set during that wait.
            mLuckyWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // range runs from 1 to 10. Values 1 to 4 (40%) give segment 3, 5 to 6 (20%)
                    // give 5, 7 to 9 (30%) give 8, and only 10 (10%) gives 6; for example, range 7
                    // stops on 8 for a score of 188.
                    int range = new Random().nextInt(10) + 1;
                    if (range <= 4) {
                        mLuckyWheel.startDrawALottery(3);
                    } else if (range <= 6) {
                        mLuckyWheel.startDrawALottery(5);
                    } else if (range <= 9) {
                        mLuckyWheel.startDrawALottery(8);
                    } else {
                        mLuckyWheel.startDrawALottery(6);
                    }
                }
            }, 3000);
        } else {
            addRotateTime(true);
        }
    }

    /**
     * needRotate is true when called from rotate with no spins left, so a prompt comes before the
     * ad; the add-time button passes false and shows the ad directly. Both branches add one spin
     * only in onReward and then offer to spin, and rotate checks the guard and the count again.
     */
    private void addRotateTime(boolean needRotate) {
        if (AdConfig.OPEN_AD) {
            if (needRotate) {
                DialogUtil.showFreeDialog(this, "次数不足，赶紧赚次数吧", "立即领取", new CallBack() {
                    @Override
                    public void call(Object o) {
                        AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                SpLuckyWheelTimes.addTimes();
                                updateView();
                                DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", new CallBack() {
                                    @Override
                                    public void call(Object o) {
                                        rotate();
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        SpLuckyWheelTimes.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", new CallBack() {
                            @Override
                            public void call(Object o) {
                                rotate();
                            }
                        });
                    }
                });
            }
        } else {
            // Without ads there is no way to earn a spin, so the user only sees a message and
            // nothing changes.
            DialogUtil.showFreeDialog(this, "次数不足，明天再来吧", "知道了", new CallBack() {
                @Override
                public void call(Object o) {
                }
            });
        }
    }

    private void showLoginDialog() {
        // After login completes, a LoginStatusEvent is posted. The action the user tapped is not
        // retried, so they must tap again.
        LoginActivity.start(this, () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
