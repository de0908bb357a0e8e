/*
 * Builds the profile tab, which shows the user's name, avatar, coin score and active count, a
 * banner of mini-game pages, and three daily tasks whose counters and claimed flags are read from
 * UserInfo and SpLuckyWheelTimes. initLayout sets up the views and subscribes to EventBus;
 * onResume refreshes the user data and restarts the banner, onStop pauses it, and onDestroy
 * unsubscribes. Taps go through onViewClicked, which drops rapid repeat taps, requires login for
 * most actions, and routes to activities, dialogs or task handlers. Each task handler either
 * advances a counter, often after a rewarded ad, or claims its reward once the target is met, then
 * calls initTask to redraw the task rows. AdConfig.OPEN_AD decides whether ad-driven rows and the
 * banner appear, and Constant.IS_SKIN switches labels, banner entries and where some buttons lead.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.address.MyAddressActivity;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.ShareDialog;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.CustomerServerHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideImageLoader;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.fl_banner)
    FrameLayout mFlBanner;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.ly_score_mine)
    LinearLayout mLlScoreMine;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.ly_active_mine)
    LinearLayout mLyActiveMine;
    @BindView(R.id.ll_get_score)
    LinearLayout mLlGetScore;
    @BindView(R.id.tv_wing_nickname)
    TextView mTvWingNickname;
    @BindView(R.id.cv_score)
    CardView mCvScore;
    @BindView(R.id.rl_watch_video)
    RelativeLayout mRlWatchVideo;
    @BindView(R.id.tv_watch_video_desc)
    TextView mTvWatchVideoDesc;
    @BindView(R.id.tv_sign_times_desc)
    TextView mTvSignTimesDesc;
    @BindView(R.id.rl_watch_video_times)
    RelativeLayout mRlWatchVideoTimes;
    @BindView(R.id.tv_watch_video_times_desc)
    TextView mTvWatchVideoTimesDesc;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_sign_times_title)
    TextView tvSignTimesTitle;
    @BindView(R.id.tv_sign_times_goto)
    TextView tvSignTimesGoto;
    @BindView(R.id.tv_watch_video_goto)
    TextView tvWatchVideoGoto;
    @BindView(R.id.tv_watch_video_times_title)
    TextView tvWatchVideoTimesTitle;
    @BindView(R.id.tv_watch_video_times_goto)
    TextView tvWatchVideoTimesGoto;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;

    @BindView(R.id.tv_do_task)
    TextView mTvDoTask;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;

    @Override
    protected void initLayout() {
        // Registration here is paired with the unregister in onDestroy, so the @Subscribe handlers
        // below stay live for the whole fragment lifetime, not only while it is visible.
        EventBusHelper.register(this);
        // The score and active TextViews are handed to MyApplication before the matching update
        // calls, so those updates write into this fragment's views.
        MyApplication.setMineScoreTv(mTvScore);
        MyApplication.updateScore();
        MyApplication.setTvActiveMine(mTvActive);
        MyApplication.updateActive();
        // initTask runs after the views are bound, so the task rows show today's progress as soon
        // as the layout appears.
        initTask();

        // The coin and activity amounts in these task descriptions are fixed display text; the
        // amounts actually paid are set separately in doWatchVideoTask, doDrawLuckyWheelThreeTimes
        // and doWatchVideosTask.
        mTvWatchVideoDesc.setText(Html.fromHtml("最高可获得<font color='#FFCD94'>2000</font>金币"));
        mTvSignTimesDesc.setText(Html.fromHtml("可获得<font color='#FFCD94'>1000</font>金币"));
        mTvWatchVideoTimesDesc.setText(Html.fromHtml("可获得<font color='#FFCD94'>20</font>个活跃度"));

        // With ads on, the video task, the get-score entry and the banner are shown and the banner
        // is built; with ads off, both video rows and the banner are hidden and initBanner is
        // never called.
        if (AdConfig.OPEN_AD) {
            mRlWatchVideo.setVisibility(View.VISIBLE);
            mLlGetScore.setVisibility(View.VISIBLE);
            mFlBanner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            mRlWatchVideo.setVisibility(View.GONE);
            mLlGetScore.setVisibility(View.GONE);
            mFlBanner.setVisibility(View.GONE);
            mRlWatchVideoTimes.setVisibility(View.GONE);
            // The nickname/address row is hidden only when ads and sharing are both off; if
            // sharing is on it stays visible even without ads.
            if (!Constant.OPEN_SHARE) {
                mTvWingNickname.setVisibility(View.GONE);
            }
        }

        // In the non-skin build this row becomes a shipping-address entry, and the matching click
        // case in onViewClicked opens MyAddressActivity instead of GameNicknameActivity.
        if (!Constant.IS_SKIN) {
            mTvWingNickname.setText("收货地址");
        }
    }

    /**
     * The image order in this list must match the case numbers in OnBannerClick, because a click
     * reports only the index of the tapped image.
     */
    private void initBanner() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.banner_collect_card);
        list.add(R.mipmap.banner_luck_wheel);
        list.add(R.mipmap.banner_one_line);
        list.add(R.mipmap.banner_da_ti);
        list.add(R.mipmap.banner_da_ka);
        // Index 5 holds one of two pictures depending on IS_SKIN, but both open
        // RafflePoolActivity.
        if (Constant.IS_SKIN) {
            list.add(R.mipmap.banner_luck_draw);
        } else {
            list.add(R.mipmap.banner_luck_draw_entity);
        }
        // Only the skin build adds images at indexes 6 and 7, so cases 6 and 7 of the click switch
        // can only be reached in that build.
        if (Constant.IS_SKIN) {
            list.add(R.mipmap.banner_zero_bidding);
            list.add(R.mipmap.ic_free_car_card_compose);
        }
        // The banner is built inside a try so that a failure while loading images or starting
        // playback is printed and leaves the rest of the page working.
        try {
            mBanner.setImages(list)
                    .setBannerStyle(1)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Tablet)
                    .setIndicatorGravity(6)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            switch (position) {
                                case 0:
                                    toLinkPageNormal(CardCollectActivity.class);
                                    break;
                                case 1:
                                    toLinkPageNormal(LuckyWheelActivity.class);
                                    break;
                                case 2:
                                    toLinkPageNormal(OneLineActivity.class);
                                    break;
                                case 3:
                                    toLinkPageNormal(AnswerActivity.class);
                                    break;
                                case 4:
                                    toLinkPageNormal(ClockInActivity.class);
                                    break;
                                case 5:
                                    toLinkPageNormal(RafflePoolActivity.class);
                                    break;
                                case 6:
                                    // 零元竞拍
                                    toLinkPageNormal(ZeroBiddingActivity.class);
                                    break;
                                case 7:
                                    // 抽卡合成
                                    toLinkPageNormal(CardComposeActivity.class);
                                    break;
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares through UmSharePlug and rewards a successful share with a random amount of coins,
     * limited by a per-day counter kept in SPUtils.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity(), true) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The counter key is "share_count_app" plus the current date formatted as
                // yyyyMMdd, so it starts again from 0 each day. Trace: stored values 0 to 4 each
                // allow a reward and are saved as 1 to 5; once 5 is stored, times > 4 blocks any
                // further reward that day.
                long times = (long) SPUtils.get(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), 0L);
                if (times > 4L) {
                    Toast.makeText(getActivity(), "今日分享已达上限~", Toast.LENGTH_LONG).show();
                    // On the limit path the method returns before super.onResult, so the parent
                    // listener's result handling does not run for a blocked share.
                    return;
                } else {
                    SPUtils.put(getActivity(), "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), (times + 1L));

                    Random random = new Random();
                    // nextInt(20) returns 0 to 19, so the reward is 1 to 20 coins; a roll of 0,
                    // for example, pays 1.
                    int rewardScore = random.nextInt(20) + 1;

                    new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_5, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_11, (bean) -> {
                        // With ads on, the reward appears in the looping reward dialog; without
                        // ads, a plain confirmation dialog shows the amount, and any failure to
                        // show it is only printed.
                        if (AdConfig.OPEN_AD) {
                            DialogUtil.showLoopDialog(getActivity(), getFragmentManager(), bean.getRewardScore());
                        } else {
                            try {
                                DialogUtil.showFreeDialog(getContext(), "分享成功 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                    @Override
                                    public void call(Object s) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                super.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    /**
     * Plays a rewarded video and adds 1 active point when the ad reports a reward. The dialog's
     * continue button calls getActive again, so the user can repeat ad-then-point rounds until
     * they dismiss it.
     */
    final void getActive() {
        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                // addActiveCheckLogin receives the login-check flag as true, and its callback runs
                // only after the point is recorded, so the dialog follows a successful award.
                ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, 1, true, (bean) -> {
                    DialogUtil.showFreeDialog(getContext(), "活跃度+1", "继续获取活跃度", new CallBack() {
                        @Override
                        public void call(Object s) {
                            getActive();
                        }
                    });
                });
            }
        });
    }

    /**
     * One handler covers every clickable row on the page and dispatches on the view id.
     */
    @OnClick({R.id.iv_setting, R.id.iv_head, R.id.tv_name, R.id.tv_exchange_record, R.id.ll_sign_in, R.id.iv_feedback, R.id.tv_wing_nickname,
            R.id.ll_exchange_code, R.id.ll_luck_people, R.id.iv_customer_service, R.id.ll_get_score, R.id.ly_score_mine,
            R.id.ly_active_mine, R.id.rl_sign_times, R.id.rl_watch_video, R.id.rl_watch_video_times, R.id.ll_share, R.id.ll_invite})
    public void onViewClicked(View view) {
        // FastClickUtil is keyed by the view id, so a quick second tap on the same control is
        // dropped before any navigation or reward call can run twice.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting:
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.iv_customer_service:
                startCustomerService();
                break;
            case R.id.ll_exchange_code:
                if (SpUser.checkLogin()) {
                    DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_feedback:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }

                // For the "pdd" channel, after the login check, the feedback button opens the
                // score-exchange dialog and returns before FeedbackActivity is started.
                if (TextUtils.equals("pdd", ChannelPlug.getChannel(getContext()))) {
                    if (SpUser.checkLogin()) {
                        DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                    } else {
                        LoginActivity.start(getActivity(), () -> {
                            DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                        });
                    }
                    return;
                }
                toLinkPageNormal(FeedbackActivity.class);
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                // A logged-in user without a phone number binds one; onActivityResult pays for it.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                } else if (TextUtils.isEmpty(SpUser.getUserInfo().getTelephone())) {
                    // Request code 33 here is matched in onActivityResult, which pays the
                    // bind-phone reward only when LoginActivity also returns result code 33.
                    startActivityForResult(new Intent(getContext(), LoginActivity.class).putExtra(LoginActivity.KEY_BIND_PHONE, true), 33);
                }
                break;
            case R.id.ll_share:
                // ShareDialog only gathers the user's choice; shareApp, passed in as its listener,
                // performs the share and applies the daily reward limit.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setOnShareListener(this::shareApp);
                shareDialog.show(getChildFragmentManager(), "share");
                break;
            case R.id.ll_invite:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The invite list dialog leads to the invite dialog, whose action opens
                // ShareActivity, so the three steps run in that order.
                DialogUtil.showInviteListDialog((BaseActivity) getActivity(), () -> DialogUtil.showInviteDialog(getActivity(),
                        () -> toLinkPageNormal(ShareActivity.class)));
                break;
            case R.id.tv_wing_nickname:
                if (Constant.IS_SKIN) {
                    GameNicknameActivity.start(getContext());
                } else {
                    MyAddressActivity.start(getContext(), false);
                }
                break;
            case R.id.ll_luck_people:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.ll_get_score: {
                Intent intent = new Intent(getContext(), MyBagActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ly_score_mine: {
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // With ads off, a logged-in tap on the score area does nothing, since the dialog
                // it would open is about watching ads for coins.
                if (!AdConfig.OPEN_AD) {
                    return;
                }
                DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "观看广告获取金币兑换福利");
            }
            break;
            case R.id.rl_sign_times: {
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Despite the sign-in ids, this row is the spin-the-wheel-three-times task handled
                // by doDrawLuckyWheelThreeTimes.
                doDrawLuckyWheelThreeTimes();
            }
            break;
            case R.id.rl_watch_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                doWatchVideoTask();
                break;
            case R.id.rl_watch_video_times:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                doWatchVideosTask();
                break;
            case R.id.tv_exchange_record:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }

                startActivity(new Intent(getContext(), NewExchangeActivity.class));
                break;
            case R.id.ll_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                openSignInDialog();
                break;
            case R.id.ly_active_mine:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (!AdConfig.OPEN_AD) {
                    return;
                }
                // Same rule as the score area: the get-active dialog is ad-based, so it opens only
                // for logged-in users with ads on.
                DialogUtil.showGetActiveDialog((BaseActivity) getActivity(), "观看广告获取活跃度兑换福利");
                break;
        }
    }

    /**
     * Queries the sign-in data through SignHelper; the callback passed here is empty, so nothing
     * on this page changes when the query finishes.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(getActivity(), () -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 33: the request code identifies the bind-phone launch, and the result
        // code is what LoginActivity returns when binding succeeds. Any other result, such as a
        // cancelled bind, pays nothing.
        if (requestCode == 33 && resultCode == 33) {
            // A successful bind pays 500 coins through ScoreModel, and the dialog shown depends on
            // OPEN_AD in the same way as the share reward.
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "500", ScoreModel.TYPE_SCORE_BIND_PHONE, (bean) -> {
                if (AdConfig.OPEN_AD) {
                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                } else {
                    DialogUtil.showFreeDialog(getContext(), "获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                        @Override
                        public void call(Object s) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Opens LoginActivity with a callback that puts the new user's name and avatar into the
     * header, so the page updates without waiting for onResume.
     */
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }

    private void startCustomerService() {
        openCustomer();
    }

    private void openCustomer() {
        // If the stored name or user id is empty, the user goes to the built-in
        // CustomerServiceActivity; the external CustomerServerHelper is started only when both
        // values are present, because both are passed to it.
        if (TextUtils.isEmpty(SpUser.getUserInfo().getName()) || TextUtils.isEmpty(SpUser.getUserInfo().getUserId())) {
            toLinkPageNormal(CustomerServiceActivity.class);
        } else {
            new CustomerServerHelper(requireActivity())
                    .startServer("YOUR_CUSTOMER_SERVICE_GROUP_ID",
                            SpUser.getUserInfo().getName(),
                            SpUser.getUserInfo().getUserId());
        }
    }


    /**
     * Shows the stored name and avatar when logged in, or the login prompt and a placeholder
     * avatar when not, and always rewrites the score text from ScoreManager.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }

        // The score is cast to int before display, which drops any fractional part.
        mTvScore.setText(String.valueOf((int) ScoreManager.getInstance().getScore()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Delivered on the main thread, so the header views can be changed directly when login
        // state changes elsewhere.
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded on every resume, so a login or score change made in another
        // activity appears when the user comes back.
        initUserInfo();
        try {
            // Autoplay is resumed only when ads are on, because only then was the banner built and
            // started in initLayout; the try keeps a banner error from stopping the resume.
            if (AdConfig.OPEN_AD) {
                mBanner.startAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Pairs with onResume to pause the banner while the page is off screen.
            if (AdConfig.OPEN_AD) {
                mBanner.stopAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Task: spin the lucky wheel three times. The claimed check comes first, so once claimed, the
     * tap shows the already-claimed message even if the draw count is still 3 or more.
     */
    private void doDrawLuckyWheelThreeTimes() {
        int luckyWheelTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();

        if (UserInfo.isRewardMineSignIns()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
            return;
        }

        // Example: with 3 or more draws and no claim yet, 1000 coins are added, the task is marked
        // claimed and the rows redraw; with 2 draws the user is sent to LuckyWheelActivity to keep
        // spinning.
        if (luckyWheelTimes >= 3) {
            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(1000), ScoreModel.TYPE_SCORE_1, (bean) -> {
                DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                // The claim flag is set only inside the success callback, so a failed addScore
                // leaves the task claimable.
                UserInfo.rewardMineSignIns();
                initTask();
            });
        } else {
            toLinkPageNormal(LuckyWheelActivity.class);
        }
    }

    /**
     * Redraws the three task rows from the stored counters and claimed flags. Each view is checked
     * for null first, so a call while the views are not bound skips those rows and does not crash.
     */
    private void initTask() {
        if (tvWatchVideoGoto != null) {
            if (UserInfo.isRewardMineVideo()) {
                tvWatchVideoGoto.setText("已完成");
                tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_daily_finished);
            } else {
                // Single-video task states: claimed shows finished; fewer than 1 view shows go-do;
                // 1 or more views not yet claimed shows claimable.
                if (UserInfo.getMineVideoTimes() < 1) {
                    tvWatchVideoGoto.setText("去完成");
                    tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_daily_unfinished);
                } else {
                    tvWatchVideoGoto.setText("可领取");
                    tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_daily_receive);
                }
            }
        }

        int luckyWheelTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();

        // Any draw count of 3 or more is shown as 3/3 instead of the real count, so extra spins
        // never show a value above the target.
        if (luckyWheelTimes >= 3) {
            if (tvSignTimesTitle != null) {
                tvSignTimesTitle.setText("转三次转盘（3/3）");
            }
            if (tvSignTimesGoto != null) {
                if (!UserInfo.isRewardMineSignIns()) {
                    tvSignTimesGoto.setText("可领取");
                    tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_daily_receive);
                } else {
                    tvSignTimesGoto.setText("已完成");
                    tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_daily_finished);
                }
            }
        } else {
            if (tvSignTimesTitle != null) {
                // Example: 2 draws produce the title with (2/3) and the go-to-wheel button.
                tvSignTimesTitle.setText(String.format("转三次转盘（%d/3）", + luckyWheelTimes));
            }
            if (tvSignTimesGoto != null) {
                tvSignTimesGoto.setText("去转盘");
                tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_daily_unfinished);
            }
        }

        if (tvWatchVideoTimesTitle != null) {
            // The video count is shown as stored and is not clamped, unlike the wheel count above.
            tvWatchVideoTimesTitle.setText(String.format("观看10个精彩视频（%d/10）", + UserInfo.getMineVideosTimes()));
        }
        if (tvWatchVideoTimesGoto != null) {
            if (UserInfo.isRewardMineVideos()) {
                tvWatchVideoTimesGoto.setText("已完成");
                tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_daily_finished);
                // When the ten-video reward is claimed, the active count is refreshed too, since
                // that reward is paid in active points instead of coins.
                MyApplication.updateActive();
            } else {
                if (UserInfo.getMineVideosTimes() < 10) {
                    tvWatchVideoTimesGoto.setText("去完成");
                    tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_daily_unfinished);
                } else {
                    tvWatchVideoTimesGoto.setText("可领取");
                    tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_daily_receive);
                }
            }
        }
    }

    /**
     * Two-step task: the first successful tap records one ad view (or one view without an ad when
     * ads are off), and the next tap pays 500 coins and marks the task claimed.
     */
    private void doWatchVideoTask() {
        if (UserInfo.isRewardMineVideo()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
            return;
        }

        if (UserInfo.getMineVideoTimes() < 1) {
            if (AdConfig.OPEN_AD) {
                // The counter goes up only in onReward, so a video closed before its reward is
                // granted does not count.
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        UserInfo.addMineVideoTimes();
                        initTask();
                    }
                });
            } else {
                UserInfo.addMineVideoTimes();
                initTask();
            }
        } else {
            // The claim flag and redraw run inside the addScore callback, so they wait for the
            // coin award to finish.
            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(500), ScoreModel.TYPE_SCORE_1, (bean) -> {
                DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                UserInfo.rewardMineVideo();
                initTask();
            });
        }
    }

    /**
     * Ten-step task: each tap below 10 records one more view, through a rewarded ad when ads are
     * on. At 10 or more, the tap pays 20 active points and marks the task claimed.
     */
    private void doWatchVideosTask() {
        if (UserInfo.isRewardMineVideos()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
            return;
        }

        if (UserInfo.getMineVideosTimes() < 10) {
            if (AdConfig.OPEN_AD) {
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        UserInfo.addMineVideosTimes();
                        initTask();
                    }
                });
            } else {
                UserInfo.addMineVideosTimes();
                initTask();
            }
        } else {
            // The 20 points sent here and the 20 shown in the dialog are separate literals, so
            // both must be changed together.
            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_DAILY_MISSION, 20, true, (bean) -> {
                DialogUtil.showActiveLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), 20);
                UserInfo.rewardMineVideos();
                initTask();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyTaskStatusEvent(DailyTaskStatusEvent event) {
        // Lets other pages signal a change in task progress, so the rows here redraw without
        // waiting for this fragment to be recreated.
        initTask();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(RedPointEvent event) {
        // The event's flag alone decides whether the red-point badge is shown or hidden.
        if (event.isRedPoint()) {
            tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayout() {
        // BaseFragment inflates this layout, and the @BindView fields above must match ids in it.
        return R.layout.fragment_mine;
    }
}
