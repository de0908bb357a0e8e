/*
 * Runs the ad-free "my" page: the user header, score and activity counters, three task rows, and
 * links to other screens and to account deletion. Clicks go through onViewClicked, where entries
 * before the login check work for guests and the rest need a logged-in user. Task progress lives
 * in UserInfo and SpLuckyWheelTimes; initTask repaints the three task rows from them after every
 * change and on DailyTaskStatusEvent. The fragment registers with EventBus in initLayout and
 * unregisters in onDestroy, and login changes, including its own log-off, refresh the header
 * through onLoginStatusEvent.
 */
package com.pritania.core.vest;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.GameNicknameActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.address.MyAddressActivity;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppUtils;
import com.pritania.util.CustomerServerHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab with ads off: MineFragment's entries without ad rows or banner, plus version, user
 * agreement, privacy policy and account log-off. Rewards show in the vest prize dialog.
 */
public class MineVestFragment extends BaseFragment {
    CircleImageView mIvHead;
    TextView mTvName, mTvScore, mTvDoTask, mTvActive, mTvWingNickname, tvSignTimesTitle, tvSignTimesGoto, tvWatchVideoGoto,
            tvWatchVideoTimesTitle, tvWatchVideoTimesGoto, mTvWatchVideoTimesDesc, mTvSignTimesDesc, mTvWatchVideoDesc,
            tvRedPoint, mTvVersion, mTvAppName, mTvLogOff;
    LinearLayout mLlSignIn, mLlGetScore, mLyActiveMine, mLlScoreMine;
    CardView mCvScore;
    FrameLayout mFlBanner;
    Banner mBanner;
    RelativeLayout mRlWatchVideo, mRlWatchVideoTimes;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_vest;
    }

    @Override
    protected void initLayout() {
        // Registration here is paired with the unregister in onDestroy; the three @Subscribe
        // methods only run in between.
        EventBusHelper.register(this);
        // Hands the score and activity views to MyApplication and asks it to fill them now.
        MyApplication.setMineScoreTv(mTvScore);
        MyApplication.updateScore();
        MyApplication.setTvActiveMine(mTvActive);
        MyApplication.updateActive();
        initTask();
        // The descriptions are fixed HTML with highlighted numbers; they are not read back from
        // the rewards granted below.
        mTvWatchVideoDesc.setText(Html.fromHtml("最高可获得<font color='#FFCD94'>2000</font>金币"));
        mTvSignTimesDesc.setText(Html.fromHtml("可获得<font color='#FFCD94'>1000</font>金币"));
        mTvWatchVideoTimesDesc.setText(Html.fromHtml("可获得<font color='#FFCD94'>20</font>个活跃度"));
        // The single-video task, the score row, the banner frame and the ten-video task are
        // hidden; their click branches below are reachable only if these views are shown again.
        mRlWatchVideo.setVisibility(View.GONE);
        mLlGetScore.setVisibility(View.GONE);
        mFlBanner.setVisibility(View.GONE);
        mRlWatchVideoTimes.setVisibility(View.GONE);
        // With Constant.OPEN_SHARE false the entry is hidden; with IS_SKIN false it is relabelled
        // as a delivery address (收货地址), matching the branch in onViewClicked.
        if (!Constant.OPEN_SHARE) {
            mTvWingNickname.setVisibility(View.GONE);
        }
        if (!Constant.IS_SKIN) {
            mTvWingNickname.setText("收货地址");
        }
        mTvAppName.setText(R.string.app_name);
        mTvVersion.setText("V" + AppUtils.getVersionName(getContext()));
    }

    public void onViewClicked(View view) {
        // Repeated fast clicks on the same view id are dropped before any branch runs.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_setting) {
            toLinkPageNormal(SettingActivity.class);
        } else if (id == R.id.iv_customer_service) {
            // Without a stored name and user id the in-app service screen opens; otherwise
            // CustomerServerHelper starts a session with both.
            if (TextUtils.isEmpty(SpUser.getUserInfo().getName()) || TextUtils.isEmpty(SpUser.getUserInfo().getUserId())) {
                toLinkPageNormal(CustomerServiceActivity.class);
            } else {
                new CustomerServerHelper(requireActivity()).startServer("YOUR_CUSTOMER_SERVICE_GROUP_ID",
                        SpUser.getUserInfo().getName(), SpUser.getUserInfo().getUserId());
            }
        } else if (id == R.id.tv_wing_nickname) {
            if (Constant.IS_SKIN) {
                GameNicknameActivity.start(getContext());
            } else {
                MyAddressActivity.start(getContext(), false);
            }
        } else if (id == R.id.ll_luck_people) {
            toLinkPageNormal(ExchangeDetailActivity.class);
        } else if (id == R.id.ll_get_score) {
            toLinkPageNormal(MyBagActivity.class);
        } else if (id == R.id.tv_user_agreement) {
            startActivity(new Intent(getContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, Constant.URL_USER_AGREEMENT));
        } else if (id == R.id.tv_privacy_policy) {
            startActivity(new Intent(getContext(), H5Activity.class).putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL()));
        } else if (!SpUser.checkLogin()) {
            showLoginDialog();
        } else if (id == R.id.ll_exchange_code) {
            DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
        } else if (id == R.id.iv_feedback) {
            // The "pdd" channel gets the exchange-code dialog instead of feedback.
            if (TextUtils.equals("pdd", ChannelPlug.getChannel(getContext()))) {
                DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
            } else {
                toLinkPageNormal(FeedbackActivity.class);
            }
        } else if (id == R.id.rl_sign_times) {
            doDrawLuckyWheelThreeTimes();
        } else if (id == R.id.rl_watch_video) {
            doWatchVideoTask();
        } else if (id == R.id.rl_watch_video_times) {
            doWatchVideosTask();
        } else if (id == R.id.tv_exchange_record) {
            toLinkPageNormal(NewExchangeActivity.class);
        } else if (id == R.id.ll_sign_in) {
            // Passes an empty callback, so nothing on this page refreshes after signing in.
            SignHelper.querySignData(getActivity(), () -> {
            });
        } else if (id == R.id.tv_log_off) {
            logOff();
        }
    }

    private void showLoginDialog() {
        // Passes initUserInfo as the callback, so the header repaints when LoginActivity calls it
        // back.
        LoginActivity.start(getActivity(), this::initUserInfo);
    }

    /**
     * Deletes the account on the server and forgets the local user, as SettingActivity does.
     */
    private void logOff() {
        DialogUtil.showSimpleTipDialog(getActivity(), "确定注销账号吗？", "注销后金币、活跃度及兑换记录将被清空且无法恢复", "确认注销", new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                MyHttpUtil.postWithToken(HttpAPI.DELETE_ACCOUNT, new HashMap<>()).execute(new ClassCallBack<Result<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<Object> response, int id) {
                        // On code 1 the local user and token are cleared and
                        // LoginStatusEvent(false) is posted, which brings onLoginStatusEvent back
                        // here to show the logged-out header.
                        if (response.getResultCode() == 1) {
                            SpUser.clear();
                            SpToken.saveToken("");
                            EventBusHelper.post(new LoginStatusEvent(false));
                            ToastUtil.show("账号已注销");
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initUserInfo() {
        // Returns early if the views are not set yet, so an early event or resume does nothing.
        if (mTvName == null) {
            return;
        }
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
        // The cast to int drops any fraction instead of rounding it.
        mTvScore.setText(String.valueOf((int) ScoreManager.getInstance().getScore()));
    }

    private void setTaskState(TextView tv, boolean rewarded, boolean ready, String todo) {
        tv.setText(rewarded ? "已完成" : ready ? "可领取" : todo);
        tv.setBackgroundResource(rewarded ? R.mipmap.bg_daily_finished : ready ? R.mipmap.bg_daily_receive : R.mipmap.bg_daily_unfinished);
    }

    private void initTask() {
        if (tvSignTimesGoto == null) {
            return;
        }
        // The title clamps progress at 3, so 5 spins read (3/3); the row counts as done only when
        // 3 spins are reached and the reward flag is set.
        int wheelTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
        tvSignTimesTitle.setText(String.format("转三次转盘（%d/3）", Math.min(wheelTimes, 3)));
        setTaskState(tvSignTimesGoto, wheelTimes >= 3 && UserInfo.isRewardMineSignIns(), wheelTimes >= 3, "去转盘");
        setTaskState(tvWatchVideoGoto, UserInfo.isRewardMineVideo(), UserInfo.getMineVideoTimes() >= 1, "去完成");
        // The ten-video title is not clamped, unlike the wheel title above.
        tvWatchVideoTimesTitle.setText(String.format("观看10个精彩视频（%d/10）", UserInfo.getMineVideosTimes()));
        setTaskState(tvWatchVideoTimesGoto, UserInfo.isRewardMineVideos(), UserInfo.getMineVideosTimes() >= 10, "去完成");
    }

    /**
     * Returns the flag unchanged and, when it is true, shows the come-back-tomorrow notice, so
     * callers can return on it in one line.
     */
    private boolean rewardedToday(boolean rewarded) {
        if (rewarded) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
        }
        return rewarded;
    }

    private void doDrawLuckyWheelThreeTimes() {
        if (rewardedToday(UserInfo.isRewardMineSignIns())) {
            return;
        }
        // With 3 or more spins the click claims 1000 score through ScoreModel, and fewer spins
        // open the wheel instead; the flag is set only inside the callback, so a request that
        // never calls back can be tried again.
        if (SpLuckyWheelTimes.getLuckyWheelDrawTimes() >= 3) {
            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, "1000", ScoreModel.TYPE_SCORE_1, bean -> {
                DialogUtil.showPrizeVestDialog(getActivity(), (int) bean.getRewardScore(), false);
                UserInfo.rewardMineSignIns();
                initTask();
            });
        } else {
            toLinkPageNormal(LuckyWheelActivity.class);
        }
    }

    private void doWatchVideoTask() {
        if (rewardedToday(UserInfo.isRewardMineVideo())) {
            return;
        }
        // The first click only bumps the count from 0 to 1 and repaints; the next click requests
        // 500 score and then marks the task rewarded.
        if (UserInfo.getMineVideoTimes() < 1) {
            UserInfo.addMineVideoTimes();
            initTask();
        } else {
            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, "500", ScoreModel.TYPE_SCORE_1, bean -> {
                DialogUtil.showPrizeVestDialog(getActivity(), (int) bean.getRewardScore(), false);
                UserInfo.rewardMineVideo();
                initTask();
            });
        }
    }

    private void doWatchVideosTask() {
        if (rewardedToday(UserInfo.isRewardMineVideos())) {
            return;
        }
        // Each click adds one view until the count reaches 10, so starting from zero the first ten
        // clicks only count, and the eleventh grants 20 activity through ActiveModel.
        if (UserInfo.getMineVideosTimes() < 10) {
            UserInfo.addMineVideosTimes();
            initTask();
        } else {
            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_DAILY_MISSION, 20, true, bean -> {
                // The dialog shows the fixed 20, not a value read from bean.
                DialogUtil.showPrizeVestDialog(getActivity(), 20, true);
                UserInfo.rewardMineVideos();
                initTask();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyTaskStatusEvent(DailyTaskStatusEvent event) {
        initTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(RedPointEvent event) {
        // Ignored while the red-point view is null.
        if (tvRedPoint != null) {
            tvRedPoint.setVisibility(event.isRedPoint() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on every resume, so changes made on other screens show when the user
        // returns.
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
