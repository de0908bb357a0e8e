/*
 * Drives a rewards screen where up to seven balls are earned and then collected for activity
 * points, next to a scrolling ticker, two exchange dialogs and entry icons to other activities.
 * Ball states live in the BallManager singleton, so every view refresh reads them back through
 * initAllBallStatus rather than keeping local copies. Balls 1 to 5 advance after a rewarded video
 * and ball 7 after a share result. Ball 6 is never advanced in this fragment; its dialog only
 * starts the sign-in query, and a BallStatusEvent triggers a redraw. Collecting runs a translate
 * animation whose end handler stores the collected state, adds activity through ActiveModel and
 * redraws. The fragment registers on EventBus in initLayout and unregisters in onDestroy.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SignHelper;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ball states read from BallManager work like this: 0 shows the ball gray, and a click on a video
 * ball plays an ad; 1 shows it yellow, and a click flies it away and collects it; 2 hides it.
 * Other values leave the views untouched. Ids 1 to 5 are the video balls, 6 is sign-in and 7 is
 * share.
 */
public class FreeFragment extends BaseFragment {

    /**
     * Registered with MyApplication in initLayout right before updateScore is called.
     */
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_active_cat)
    TextView mTvActiveCat;
    @BindView(R.id.ll_current_active)
    LinearLayout mLlCurrentActive;
    /**
     * Containers for video balls 1 to 5, each shown, hidden and animated as a unit, while the
     * matching tv_watch_video view carries the gray or yellow look.
     */
    @BindView(R.id.ll_watch_video1)
    LinearLayout mLlWatchVideo1;
    @BindView(R.id.ll_watch_video2)
    LinearLayout mLlWatchVideo2;
    @BindView(R.id.ll_watch_video3)
    LinearLayout mLlWatchVideo3;
    @BindView(R.id.ll_watch_video4)
    LinearLayout mLlWatchVideo4;
    @BindView(R.id.ll_watch_video5)
    LinearLayout mLlWatchVideo5;
    @BindView(R.id.tv_watch_video1)
    TextView mTvWatchVideo1;
    @BindView(R.id.tv_watch_video2)
    TextView mTvWatchVideo2;
    @BindView(R.id.tv_watch_video3)
    TextView mTvWatchVideo3;
    @BindView(R.id.tv_watch_video4)
    TextView mTvWatchVideo4;
    @BindView(R.id.tv_watch_video5)
    TextView mTvWatchVideo5;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    /**
     * Shown in place of mLlCurrentActive whenever any ball is in state 1, and its x and y also
     * scale the fly-away offsets passed to catchBall.
     */
    @BindView(R.id.tv_click_receive)
    TextView mTvClickReceive;
    @BindView(R.id.ll_cat)
    LinearLayout mLlCat;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.iv_lucky_wheel)
    ImageView mIvLuckyWheel;
    @BindView(R.id.iv_refresh_ball)
    ImageView mIvRefreshBall;
    @BindView(R.id.iv_suipian)
    ImageView mIvSuiPian;
    @BindView(R.id.iv_one_line)
    ImageView mIvOneLine;
    @BindView(R.id.iv_da_ka)
    ImageView mIvDaKa;
    @BindView(R.id.iv_da_ti)
    ImageView mIvDaTi;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;
    @BindView(R.id.iv_zero_bidding)
    ImageView mIvZeroBidding;

    /**
     * Ticker entries, built once in initLayout and reused by onResume to restart the marquee.
     */
    private List<String> marList = new ArrayList<>();
    /**
     * Used only for the ticker amounts; shareApp draws its reward from a new Random of its own.
     */
    private Random random = new Random();

    /**
     * Takes no arguments; all setup happens in initLayout.
     */
    public static FreeFragment newInstance() {
        FreeFragment fragment = new FreeFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initLayout() {
        // Pairs with unregister in onDestroy; without this registration onBallStatusEvent would
        // never be called.
        EventBus.getDefault().register(this);
        MyApplication.setFreeTakeScoreTv(mTvScore);
        MyApplication.updateScore();
        MyApplication.setTvActiveFreeTake(mTvActive);
        MyApplication.setTvActiveCat(mTvActiveCat);
        MyApplication.updateActive();

        // Runs for i from 0 to 10, giving 11 generated entries, plus one fixed line when i is 5;
        // the two lines after the loop bring the list to 14. Each amount is a multiple of 10 from
        // 0 to 490, and the coin figure is 100 times it, so 230 becomes 23000. Names come from a
        // generated uid passed through getShowName.
        for (int i = 0; i <= 10; i++) {
            int active = random.nextInt(50) * 10;
            marList.add(String.format("用户%s用%d活跃度，兑换了%d金币", DesensitizationUtils.getShowName(CommonUtil.genUid()), active, active * 100));
            if (i == 5) {
                marList.add("七天轻松拿10000金币");
            }
        }
        marList.add(String.format("用户%s用%d活跃度，兑换了%d金币", DesensitizationUtils.getShowName(CommonUtil.genUid()), 300, 20000));
        marList.add("七天轻松拿10000金币");

        mMarqueeView.startWithList(marList);
        // Any ticker item opens the exchange detail page, whatever position was tapped.
        mMarqueeView.setOnItemClickListener((position, textView) -> toLinkPageNormal(ExchangeDetailActivity.class));

        //广告开关控制
        if (AdConfig.OPEN_AD) {
            // With ads on, every video ball and entry icon is shown, except zero bidding, which
            // also needs IS_SKIN. The lucky wheel icon is only set in this branch, so with ads off
            // it keeps its layout visibility.
            mLlWatchVideo1.setVisibility(View.VISIBLE);
            mLlWatchVideo2.setVisibility(View.VISIBLE);
            mLlWatchVideo3.setVisibility(View.VISIBLE);
            mLlWatchVideo4.setVisibility(View.VISIBLE);
            mLlWatchVideo5.setVisibility(View.VISIBLE);
            mIvLuckyWheel.setVisibility(View.VISIBLE);
            mIvSuiPian.setVisibility(View.VISIBLE);
            mIvOneLine.setVisibility(View.VISIBLE);
            mIvDaTi.setVisibility(View.VISIBLE);
            mIvClockIn.setVisibility(View.VISIBLE);
            if (!Constant.IS_SKIN) {
                mIvZeroBidding.setVisibility(View.GONE);
            } else {
                mIvZeroBidding.setVisibility(View.VISIBLE);
            }
            mIvDaKa.setVisibility(View.VISIBLE);
        } else {
            // With ads off, the video balls and the game icons are all hidden. refreshAnimation
            // then skips those balls.
            mLlWatchVideo1.setVisibility(View.GONE);
            mLlWatchVideo2.setVisibility(View.GONE);
            mLlWatchVideo3.setVisibility(View.GONE);
            mLlWatchVideo4.setVisibility(View.GONE);
            mLlWatchVideo5.setVisibility(View.GONE);
            mIvSuiPian.setVisibility(View.GONE);
            mIvOneLine.setVisibility(View.GONE);
            mIvDaKa.setVisibility(View.GONE);
            mIvDaTi.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
            mIvZeroBidding.setVisibility(View.GONE);
            // With ads off, the share ball is hidden only if sharing is also switched off. With
            // ads on, its layout visibility is kept.
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
        }

        // Runs after the switch block, so on this channel the share ball is hidden whatever the
        // switches set above.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mLlShare.setVisibility(View.GONE);
        }

        // This must run after the switch block, which shows every video ball, and before
        // refreshAnimation. Collected balls are set to GONE here, and refreshAnimation only shakes
        // views that are still VISIBLE.
        initAllBallStatus();
        refreshAnimation();

        // INVISIBLE rather than GONE keeps the icon's space in the layout while it cannot be
        // tapped.
        if (!AdConfig.OPEN_AD) {
            mIvRefreshBall.setVisibility(View.INVISIBLE);
        } else {
            // With ads on, the refresh icon gets a scale animation instead.
            mIvRefreshBall.setAnimation(AnimationUtil.scaleBox());
        }
    }

    /**
     * Only VISIBLE balls get a shake animation, so balls hidden in state 2 stay still. Callers
     * must update visibility first, as initLayout and refreshBallStatus do. Sign-in and share are
     * checked too, so they shake whenever they are visible, regardless of the ad switch.
     */
    private void refreshAnimation() {
        if (mLlSignIn.getVisibility() == View.VISIBLE) {
            mLlSignIn.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo1.getVisibility() == View.VISIBLE) {
            mLlWatchVideo1.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo2.getVisibility() == View.VISIBLE) {
            mLlWatchVideo2.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo3.getVisibility() == View.VISIBLE) {
            mLlWatchVideo3.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo4.getVisibility() == View.VISIBLE) {
            mLlWatchVideo4.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo5.getVisibility() == View.VISIBLE) {
            mLlWatchVideo5.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlShare.getVisibility() == View.VISIBLE) {
            mLlShare.setAnimation(AnimationUtil.shakeBall());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The marquee is stopped only while the host activity exists and is not destroyed. The
        // null check covers a view that was never bound. onResume starts it again.
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (mMarqueeView != null) {
                mMarqueeView.stopFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the same list only when it is not already flipping, so coming back to the
        // fragment does not restart a running ticker.
        if (mMarqueeView != null) {
            if (!mMarqueeView.isFlipping()) {
                mMarqueeView.startWithList(marList);
            }
        }
    }

    /**
     * Redraws all balls from BallManager on the main thread, because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBallStatusEvent(BallStatusEvent event) {
        initAllBallStatus();
    }

    /**
     * Reapplies each ball's stored state to its views. When any ball is in state 1, the
     * current-activity panel is swapped for the receive button. It then asks MyApplication to
     * update the activity display. It is called after every state change, so apart from the reset
     * at the end it only reflects stored state and changes nothing.
     */
    final void initAllBallStatus() {
        if (AdConfig.OPEN_AD) {
            initBallStatus(1, mLlWatchVideo1, mTvWatchVideo1);
            initBallStatus(2, mLlWatchVideo2, mTvWatchVideo2);
            initBallStatus(3, mLlWatchVideo3, mTvWatchVideo3);
            initBallStatus(4, mLlWatchVideo4, mTvWatchVideo4);
            initBallStatus(5, mLlWatchVideo5, mTvWatchVideo5);
        }
        // Sign-in is always applied. Video balls depend on the ad switch and share depends on the
        // share switch, and stays hidden on the vivo channel.
        initBallStatus(6, mLlSignIn, mTvSignIn);
        if (Constant.OPEN_SHARE && !TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            initBallStatus(7, mLlShare, mTvShare);
        }

        // isHaveMatureBall also checks balls 6 and 7, even when their views were not refreshed
        // above.
        if (isHaveMatureBall()) {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.GONE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.VISIBLE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.GONE);
            }
        }

        MyApplication.updateActive();

        // All video balls collected: reset them
        if (AdConfig.OPEN_AD) {
            // When balls 1 to 5 are all in state 2, they go back to 0 and the method recurses
            // once. The second pass sees state 0 and does not reset again. For example, after the
            // fifth video ball is collected, catchBall stores 2 and calls here, and all five balls
            // reappear gray.
            if (BallManager.getInstance().getBallStatus(1) == 2
                    && BallManager.getInstance().getBallStatus(2) == 2
                    && BallManager.getInstance().getBallStatus(3) == 2
                    && BallManager.getInstance().getBallStatus(4) == 2
                    && BallManager.getInstance().getBallStatus(5) == 2) {

                BallManager.getInstance().saveBallStatus(1, 0);
                BallManager.getInstance().saveBallStatus(2, 0);
                BallManager.getInstance().saveBallStatus(3, 0);
                BallManager.getInstance().saveBallStatus(4, 0);
                BallManager.getInstance().saveBallStatus(5, 0);
                initAllBallStatus();
            }
        }
    }

    /**
     * Returns true at the first ball from 1 to 7, checked in order, that is in state 1, and false
     * otherwise. The ad and share switches are not taken into account.
     */
    private boolean isHaveMatureBall() {
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(2) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(3) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(4) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(5) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(6) == 1) {
            return true;
        } else if (BallManager.getInstance().getBallStatus(7) == 1) {
            return true;
        }
        return false;
    }

    /**
     * States 0 and 1 both make the ball visible and differ only in background and text color.
     * State 2 only hides the container and leaves the text view as it was. The null checks skip
     * any missing view.
     */
    private void initBallStatus(int ball, LinearLayout llBall, TextView tvBall) {
        switch (BallManager.getInstance().getBallStatus(ball)) {
            case 0:
                if (llBall != null) {
                    llBall.setVisibility(View.VISIBLE);
                }
                if (tvBall != null) {
                    tvBall.setBackgroundResource(R.mipmap.ic_ball_gray);
                    tvBall.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_888888));
                }
                break;
            case 1:
                if (llBall != null) {
                    llBall.setVisibility(View.VISIBLE);
                }
                if (tvBall != null) {
                    tvBall.setBackgroundResource(R.mipmap.ic_ball_yellow);
                    tvBall.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_d7752a));
                }
                break;
            case 2:
                if (llBall != null) {
                    llBall.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays a rewarded video. On reward the ball moves from 0 to 1 only, so a reward for a ball
     * already in state 1 or 2 leaves it unchanged. The views are redrawn either way.
     */
    private void showVideo(int ball) {
        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                if (BallManager.getInstance().getBallStatus(ball) == 0) {
                    BallManager.getInstance().saveBallStatus(ball, 1);
                }
                FreeFragment.this.initAllBallStatus();
            }
        });
    }

    /**
     * One handler for every clickable id. Each case except tv_explain and iv_refresh_ball requires
     * login and opens LoginActivity instead when the user is not logged in.
     */
    @OnClick({R.id.tv_exchange, R.id.tv_click_receive, R.id.ll_watch_video1,
            R.id.ll_watch_video2, R.id.ll_watch_video3, R.id.ll_watch_video4, R.id.ll_watch_video5,
            R.id.ll_sign_in, R.id.tv_explain, R.id.ll_share, R.id.iv_lucky_wheel, R.id.iv_refresh_ball,
            R.id.iv_suipian, R.id.iv_one_line, R.id.iv_da_ka, R.id.iv_da_ti, R.id.iv_clock_in,
            R.id.tv_score_exchange_active, R.id.iv_zero_bidding})
    public void onViewClicked(View view) {
        // Taps that FastClickUtil reports as too fast for this id are dropped. This prevents
        // duplicate ads, dialogs or catch animations.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_click_receive:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Collects every ball in state 1 in one go.
                catchAllMatureBall();
                break;
            case R.id.tv_exchange:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The activity required grows with the coin score: 10 below 7000, 15 below 8500,
                // 30 below 9500, and 50 otherwise. For example, a score of 8000 needs 15 activity
                // to get 1000 coins.
                int exchangeActive = 10;
                if (ScoreManager.getInstance().getScore() < 7000) {
                    exchangeActive = 10;
                } else if (ScoreManager.getInstance().getScore() < 8500) {
                    exchangeActive = 15;
                } else if (ScoreManager.getInstance().getScore() < 9500) {
                    exchangeActive = 30;
                } else {
                    exchangeActive = 50;
                }
                if (ScoreManager.getInstance().getActive() < exchangeActive) {
                    DialogUtil.showFreeDialog(getContext(), String.format("活跃度达到%d后才可兑换成金币", exchangeActive), "知道了", new CallBack() {
                        @Override
                        public void call(Object o) {

                        }
                    });
                    return;
                }
                // Copied into an effectively final local so the dialog callback can capture it.
                int finalExchangeActive = exchangeActive;
                DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d活跃度兑换1000金币吗", exchangeActive), "确认兑换", new CallBack() {
                    @Override
                    public void call(Object o) {
                        // Checked again on confirm, because activity may have changed while the
                        // dialog was open.
                        if (ScoreManager.getInstance().getActive() < finalExchangeActive) {
                            ToastUtil.show(String.format("活跃度达到%d后才可兑换成金币", finalExchangeActive));
                            return;
                        }
                        // Coins are added first. The activity change is sent only from the
                        // addScore callback, and the result dialog then shows the reward from the
                        // first response.
                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "1000", ScoreModel.TYPE_SCORE_ACTIVE_EXCHANGE, bean -> {
                            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_SCORE_ACTIVE_EXCHANGE, finalExchangeActive, false, bean1 -> {
                                DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                            });
                        });
                    }
                });
                break;
            case R.id.tv_explain:
                showActiveRuleDialog(getFragmentManager());
                break;
            case R.id.ll_watch_video1:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Every ball click follows the same pattern: state 0 plays a video to earn the
                // ball, state 1 flies it toward the receive button and collects it, and state 2
                // does nothing.
                switch (BallManager.getInstance().getBallStatus(1)) {
                    case 0:
                        showVideo(1);
                        break;
                    case 1:
                        // Offsets are scaled from the receive button's position; with x 100 and y
                        // 200, this ball moves by 170 and 360. catchAllMatureBall repeats the same
                        // factors, so both paths move each ball the same way.
                        catchBall(mTvClickReceive.getX() * 1.7F, mTvClickReceive.getY() * 1.8F, mLlWatchVideo1, 1);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_watch_video2:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(2)) {
                    case 0:
                        showVideo(2);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 4.0F, -mTvClickReceive.getY() * 1.5F, mLlWatchVideo2, 2);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_watch_video3:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(3)) {
                    case 0:
                        showVideo(3);
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 1.7F, mTvClickReceive.getY() * 1.7F, mLlWatchVideo3, 3);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_watch_video4:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(4)) {
                    case 0:
                        showVideo(4);
                        break;
                    case 1:
                        // Ball 4 uses a fixed vertical offset of 30 instead of one scaled from the
                        // button.
                        catchBall(-mTvClickReceive.getX() * 2.0F, 30.0F, mLlWatchVideo4, 4);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_watch_video5:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(5)) {
                    case 0:
                        showVideo(5);
                        break;
                    case 1:
                        catchBall(mTvClickReceive.getX() * 1.7F, -mTvClickReceive.getY() * 2.0F, mLlWatchVideo5, 5);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // In state 0 the sign-in ball only offers the sign-in query; nothing in this
                // fragment sets ball 6 to 1.
                switch (BallManager.getInstance().getBallStatus(6)) {
                    case 0:
                        DialogUtil.showFreeDialog(getContext(), "完成签到才可领取", "立即签到", new CallBack() {
                            @Override
                            public void call(Object o) {
                                openSignInDialog();
                            }
                        });
                        break;
                    case 1:
                        catchBall(0.0F, mTvClickReceive.getY() * 1.7F, mLlSignIn, 6);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(7)) {
                    case 0:
                        // The share ball becomes ready only after a share result reaches shareApp.
                        DialogUtil.showFreeDialog(getContext(), "完成一次分享才可领取", "立即分享", new CallBack() {
                            @Override
                            public void call(Object o) {
                                shareApp();
                            }
                        });
                        break;
                    case 1:
                        catchBall(-mTvClickReceive.getX() * 4.0F, 30.0F, mLlShare, 7);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_lucky_wheel:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(LuckyWheelActivity.class);
                break;
            // No login check here. After the dialog and a rewarded video, refreshBallStatus brings
            // back the collected video balls.
            case R.id.iv_refresh_ball:
                DialogUtil.showFreeDialog(getContext(), "确定看广告刷新气泡吗？", "确定", new CallBack() {
                    @Override
                    public void call(Object o) {
                        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                refreshBallStatus();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_suipian:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(CardCollectActivity.class);
                break;
            case R.id.iv_one_line:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(OneLineActivity.class);
                break;
            case R.id.iv_da_ka:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(RafflePoolActivity.class);
                break;
            case R.id.iv_da_ti:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(AnswerActivity.class);
                break;
            case R.id.iv_clock_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(ClockInActivity.class);
                break;
            case R.id.iv_zero_bidding:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                toLinkPageNormal(ZeroBiddingActivity.class);
                break;
            case R.id.tv_score_exchange_active:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The coin cost grows with activity: 1000 below 70, 1500 below 120, 2000 below
                // 170, 2500 below 220, and 3000 otherwise. Each exchange gives 10 activity; for
                // example, activity 150 costs 2000 coins.
                int exchangeScore = 1000;
                if (ScoreManager.getInstance().getActive() < 70) {
                    exchangeScore = 1000;
                } else if (ScoreManager.getInstance().getActive() < 120) {
                    exchangeScore = 1500;
                } else if (ScoreManager.getInstance().getActive() < 170) {
                    exchangeScore = 2000;
                } else if (ScoreManager.getInstance().getActive() < 220) {
                    exchangeScore = 2500;
                } else
                    exchangeScore = 3000;
                if (ScoreManager.getInstance().getScore() < exchangeScore) {
                    DialogUtil.showFreeDialog(getContext(), String.format("金币达到%d后才可兑换成活跃", exchangeScore), "知道了", o -> {
                    });
                    return;
                }
                int finalExchangeScore = exchangeScore;
                DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d金币兑换10活跃吗", exchangeScore), "确认兑换", o -> {
                    // Checked again on confirm, because the score may have changed while the
                    // dialog was open.
                    if (ScoreManager.getInstance().getScore() < finalExchangeScore) {
                        ToastUtil.show(String.format("金币达到%d后才可兑换成活跃度", finalExchangeScore));
                        return;
                    }
                    // Activity is added only after consumeScore answers. Then the score display is
                    // updated and a dialog shows the 10 activity gained.
                    new ScoreModel().consumeScore(getActivity(), "1", String.valueOf(finalExchangeScore), ids -> {
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_SCORE_EXCHANGE, 10, true, bean1 -> {
                            MyApplication.updateScore();
                            DialogUtil.showActiveLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), 10);
                        });
                    });
                });
                break;
        }

    }

    /**
     * Starts the sign-in data query with an empty callback, so nothing here changes ball 6.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(getActivity(), () -> {
        });
    }

    /**
     * Flies a ball by the given offsets. Only when the animation ends is the ball hidden, stored
     * as state 2 and paid out, so until then it stays in state 1.
     */
    private void catchBall(float width, float height, LinearLayout llBall, int ball) {
        Animation animation = AnimationUtil.translate(width, height);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llBall.setVisibility(View.GONE);
                BallManager.getInstance().saveBallStatus(ball, 2);
                //刷新活跃度
                int score = 2;
                switch (ball) {
                    case 1:
                        score = 1;
                        break;
                    case 2:
                        score = 2;
                        break;
                    case 3:
                        score = 3;
                        break;
                    case 4:
                        score = 2;
                        break;
                    case 5:
                        score = 3;
                        break;
                    case 6:
                        score = 3;
                        break;
                }
                ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, score, true, bean -> {
                });
                // Redraws after state 2 is stored, which also triggers the video-ball reset once
                // all five have been collected.
                initAllBallStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llBall.setAnimation(animation);

    }

    /**
     * Only video balls in state 2 return to 0. Balls in state 1 keep their earned state, and balls
     * 6 and 7 are untouched. The redraw has to come before refreshAnimation so that balls made
     * visible again get the shake.
     */
    final void refreshBallStatus() {
        if (AdConfig.OPEN_AD) {
            if (BallManager.getInstance().getBallStatus(1) == 2) {
                BallManager.getInstance().saveBallStatus(1, 0);
            }

            if (BallManager.getInstance().getBallStatus(2) == 2) {
                BallManager.getInstance().saveBallStatus(2, 0);
            }

            if (BallManager.getInstance().getBallStatus(3) == 2) {
                BallManager.getInstance().saveBallStatus(3, 0);
            }

            if (BallManager.getInstance().getBallStatus(4) == 2) {
                BallManager.getInstance().saveBallStatus(4, 0);
            }

            if (BallManager.getInstance().getBallStatus(5) == 2) {
                BallManager.getInstance().saveBallStatus(5, 0);
            }
        }

        initAllBallStatus();
        refreshAnimation();
    }

    /**
     * Starts a catch for each ball in state 1, using the same offsets as single clicks. The final
     * initAllBallStatus runs before any animation ends, while those states are still 1; each
     * animation's end handler redraws again.
     */
    private void catchAllMatureBall() {
        if (BallManager.getInstance().getBallStatus(1) == 1) {
            catchBall(mTvClickReceive.getX() * 1.7F, mTvClickReceive.getY() * 1.8F, mLlWatchVideo1, 1);
        }
        if (BallManager.getInstance().getBallStatus(2) == 1) {
            catchBall(mTvClickReceive.getX() * 4.0F, -mTvClickReceive.getY() * 1.5F, mLlWatchVideo2, 2);
        }
        if (BallManager.getInstance().getBallStatus(3) == 1) {
            catchBall(-mTvClickReceive.getX() * 1.7F, mTvClickReceive.getY() * 1.7F, mLlWatchVideo3, 3);
        }
        if (BallManager.getInstance().getBallStatus(4) == 1) {
            catchBall(-mTvClickReceive.getX() * 2.0F, 30.0F, mLlWatchVideo4, 4);
        }
        if (BallManager.getInstance().getBallStatus(5) == 1) {
            catchBall(mTvClickReceive.getX() * 1.7F, -mTvClickReceive.getY() * 2.0F, mLlWatchVideo5, 5);
        }
        if (BallManager.getInstance().getBallStatus(6) == 1) {
            catchBall(0.0F, mTvClickReceive.getY() * 1.7F, mLlSignIn, 6);
        }
        if (BallManager.getInstance().getBallStatus(7) == 1) {
            catchBall(-mTvClickReceive.getX() * 4.0F, 30.0F, mLlShare, 7);
        }
        initAllBallStatus();
    }

    /**
     * 显示玩法规则
     *
     * @param fragmentManager
     */
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        // The rule text is a fixed literal passed straight to showRuleDialog.
        DialogUtil.showRuleDialog(fragmentManager,
                "\u6d3b\u8dc3\u5ea6\u662f\u7528\u6237\u5728APP\u5185\u6d3b\u8dc3\u6027\u7684\u91cd\u8981\u6307\u6807\uff0c\u6d3b\u8dc3\u5ea6\u9ad8\u53ef\u4ee5\u66f4\u8f7b\u677e\u5151\u6362\u5230\u7a00\u6709\u5546\u54c1\u548c\u9053\u5177\u3002\u6d3b\u8dc3\u5ea6\u53ef\u5151\u6362\u91d1\u5e01\uff0c\u8fde\u7eed\u767b\u5f557\u5929\u6536\u53d6\u6d3b\u8dc3\u5ea6\uff0c\u70b9\u51fb\u9875\u9762\u53f3\u4e0a\u65b9[\u5151\u6362]\u5151\u6362\u6309\u94ae\u5373\u53ef\u5151\u636210000\u91d1\u5e01\u3002");
    }

    /**
     * Opens the share sheet. onResult adds a random reward of 1 to 20 coins (nextInt(20) + 1), and
     * once the score call answers, ball 7 moves from 0 to 1 and the views are redrawn.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity(), true) {
            @Override
            public void onResult(SHARE_MEDIA media) {
                int rewardScore = new Random().nextInt(20) + 1;
                new ScoreModel().addScore(FreeFragment.this.getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_11, bean -> {
                    if (BallManager.getInstance().getBallStatus(7) == 0) {
                        BallManager.getInstance().saveBallStatus(7, 1);
                        initAllBallStatus();
                    }
                    // With ads on, the loop dialog shows the reward. Otherwise a simple dialog
                    // does, and closing it shakes the visible balls again.
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showLoopDialog(FreeFragment.this.getActivity(), FreeFragment.this.getFragmentManager(), bean.getRewardScore());
                    } else {
                        DialogUtil.showFreeDialog(FreeFragment.this.getContext(), "分享成功 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                            @Override
                            public void call(Object o) {
                                refreshAnimation();
                            }
                        });
                    }
                });
                // The base listener's onResult runs after the score request has been made, without
                // waiting for its answer.
                super.onResult(media);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable e) {
                // Error and cancel only delegate to the base listener, so the share ball stays in
                // state 0.
                super.onError(media, e);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                super.onCancel(media);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLayout.
        EventBus.getDefault().unregister(this);
    }

    private void showLoginDialog() {
        // Opens login, and on success posts a LoginStatusEvent(true) through EventBusHelper.
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
