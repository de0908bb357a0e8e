/*
 * Home screen fragment that builds the welfare tabs and keeps three floating widgets up to date.
 * initLayout registers an observer on IndexViewModel's welfare-type result, sends the query, then
 * lays two skeleton placeholders over the page. The observer either hands the list to
 * IndexTabHelper or shows the 404 layer. Each onResume, and the matching EventBus events, re-query
 * the card-fragment countdown, the go-draw SVGA animation and the prize countdown, each through
 * its own model callback. The fields timer, timerFragment, countDown and mTypeList are shared
 * between those callbacks, the click handler and onDestroy.
 */
package com.pritania.core.index;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.core.card_compose.event.GuideCardComposeEvent;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.entity.Type;
import com.pritania.event.EventBusHelper;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.marquee.MarqueeInfo;
import com.pritania.model.FragmentModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.ThreadHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.SimpleOnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des: 首页碎片
 */
public class IndexFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.tv_marquee)
    TextView mTvMarquee;
    @BindView(R.id.tv_index_coin)
    TextView tvIndexCoin;
    @BindView(R.id.tv_prize_count_down)
    TextView tvPrizeCountDown;
    @BindView(R.id.svga_go_draw)
    SVGAImageView svgaGoDraw;
    @BindView(R.id.svga_puzzle_piece)
    SVGAImageView svgaPuzzlePiece;
    @BindView(R.id.tv_draw_fragment)
    TextView tvDrawFragment;
    @BindView(R.id.tv_draw_card)
    TextView mTvDrawCard;

    /**
     * Placeholder over mViewSkeleton; the welfare-type observer hides it whenever any result
     * arrives, success or failure.
     */
    private SkeletonScreen mSkeleton;
    /**
     * Placeholder over the welfare list. It is hidden by HideFirstWelfareSkeletonEvent, or on a
     * failed query when no list has loaded yet.
     */
    private SkeletonScreen mSkeleton2;

    private IndexViewModel mIndexViewModel;

    @BindView(R.id.v_skeleton)
    View mViewSkeleton;

    @BindView(R.id.v_skeleton2)
    View mViewSkeleton2;

    /**
     * Shown only by the reload click; the welfare-type observer cancels it when the next result
     * comes in.
     */
    LoadingDialog mLoadingDialog;

    //抽卡碎片倒计时
    private CountDownTimerSupport timerFragment;


    /**
     * Prize countdown timer. Each successful getHitRecord callback replaces it with a new one,
     * after pausing the old one if it was running.
     */
    private CountDownTimerSupport timer;

    /**
     * Last successfully loaded tab list. A later failed query leaves it unchanged, so the 404
     * layer only appears when nothing has loaded yet.
     */
    private List<Type> mTypeList = new ArrayList<>();
    /**
     * Remaining prize time in milliseconds, lowered by 1000 on each tick. The countdown click
     * handler copies it into the freshly fetched bean.
     */
    private int countDown = 0;//退币有礼-中奖倒计时

    @Override
    protected int getLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initLayout() {
        // Registration is paired with EventBusHelper.unregister in onDestroy. Without it the
        // @Subscribe methods below would never run.
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getActivity());

        mIndexViewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        // When ads are off, the search box and the marquee are hidden and initMarquee is never
        // called.
        if (!AdConfig.OPEN_AD) {
            mFlSearch.setVisibility(View.GONE);
            mTvMarquee.setVisibility(View.GONE);
        } else {
            mFlSearch.setVisibility(View.VISIBLE);
            initMarquee();
        }
        // Hands the coin TextView to MyApplication before updateScore, so the score update has a
        // view to target.
        MyApplication.setIndexScoreTv(tvIndexCoin);
        MyApplication.updateScore();
        if (!AdConfig.OPEN_AD) {
            // Builds with ads off swap the coin icon for a different drawable on the left.
            tvIndexCoin.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.ic_vest_coin_17_22), null, null, null);
        }
        // The observer is attached before queryType sends the request. The skeletons are laid on
        // afterwards and are hidden by that observer.
        initResponseListener();
        queryType();
        showSkeletonScreen();
    }

    @SuppressLint("DefaultLocale")
    @OnClick({
            R.id.fl_search
            , R.id.tv_draw_card
            , R.id.tv_index_coin
            , R.id.tv_marquee
            , R.id.tv_prize_count_down
            , R.id.tv_reload
    })
    public void onclick(View view) {
        // The fast-click guard is keyed by view id, so quick taps on two different views are not
        // blocked by each other.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_search:
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.tv_draw_card:
                toLinkPageNormal(CardComposeActivity.class);
                break;
            case R.id.tv_index_coin:
                // Tapping the coin needs a login; otherwise the login screen opens and nothing
                // else runs. The ad dialog appears only when ads are on.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (AdConfig.OPEN_AD) {
                    DialogUtil.showGetScoreDialog((BaseActivity) getActivity(), "观看广告获取金币兑换福利");
                }
                break;
            case R.id.tv_marquee:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.tv_prize_count_down:
                // Fetches the hit record again rather than reusing the saved one. It stamps the
                // live countDown onto it, so the dialog shows the time left now.
                ScoreModel.getInstance().getHitRecord(getContext(), new CommonCallBack<GetHitBean>() {
                    @Override
                    public void onCallBack(GetHitBean bean) {
                        // A null bean means there is no record any more.
                        if (bean == null) {
                            return;
                        }
                        bean.setCountDown(countDown);
                        DialogUtil.showCriticalPrizeDialog(getActivity(), bean, index -> {
                            // Dialog choices below 3 open the share screen; any other index opens
                            // the zero-bidding receive screen with source "critical".
                            if (index < 3) {
                                toLinkPageNormal(ShareActivity.class);
                            } else {
                                ZeroBiddingReceiveActivity.start(getContext()
                                        , bean.getId(), bean.getName(), bean.getImg()
                                        , bean.getTypeId(), "critical");
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;

            case R.id.tv_reload:
                // Reload shows the loading dialog and re-sends the query; the observer cancels the
                // dialog when the result lands.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryType();
                break;
        }
    }

    private void initMarquee() {
        String[] serverList = null;
        StringBuilder sb = new StringBuilder();
        if (Constant.IS_SKIN) {
            serverList = MarqueeInfo.INSTANCE.getSkinPrize();
            // The loop runs i from 0 to 6 inclusive, so seven lines are built. The prize array
            // must hold at least seven entries or indexing throws.
            for (int i = 0; i <= 6; i++) {

                // Each line masks a freshly generated uid with DesensitizationUtils, so every
                // entry names a different user.
                sb.append(String.format("恭喜用户%s成功兑换 %s    "
                        , DesensitizationUtils.getShowName(CommonUtil.genUid()), serverList[i]));
            }
        } else {
            serverList = MarqueeInfo.INSTANCE.getEntityPrize();
            for (int i = 0; i <= 6; i++) {

                sb.append(String.format("恭喜用户%s成功兑换 %s    "
                        , DesensitizationUtils.getShowName(CommonUtil.genUid()), serverList[i]));
            }
        }
        mTvMarquee.setVisibility(View.GONE);
        mTvMarquee.setText(sb.toString());
        // A TextView marquee only scrolls while the view is selected or focused, which is why
        // these focus and selection calls follow the text.
        mTvMarquee.setFocusable(true);
        mTvMarquee.setFocusableInTouchMode(true);
        mTvMarquee.setSelected(true);
        mTvMarquee.requestFocus();
        mTvMarquee.requestFocusFromTouch();
    }

    private void queryType() {
        Map<String, Object> map = new HashMap<>();
        //平台id
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        //福利列表的样式
        if (!AdConfig.OPEN_AD) {
            // With ads off the style is Config.STYLE_ID plus 100; for example, a STYLE_ID of 3
            // sends 103. With ads on it is always 1.
            map.put("style", Config.STYLE_ID + 100);
        } else {
            map.put("style", 1);
        }
        // The answer is not returned here; it arrives through getWelfareTypeResult, observed in
        // initResponseListener.
        mIndexViewModel.getWelfareType(map);
    }

    private void initResponseListener() {
        // A null list means the request failed. The field is only updated at the this.mTypeList
        // assignment below.
        mIndexViewModel.getWelfareTypeResult().observe(this, typeList -> {
            // Skeleton and loading dialog are cleared first, on both success and failure.
            hideSkeletonScreen();
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            if (typeList != null) {
                //失败才会显示404图层，成功需要隐藏
                try {
                    // The activity check and the try block keep a late result from touching views
                    // once the activity is finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mLl404 != null
                                && mLl404.getVisibility() == View.VISIBLE) {
                            mLl404.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.mTypeList = typeList;
                // Every success builds a new IndexTabHelper, which rebinds the tab layout, the
                // pager and the marquee to the new list.
                IndexTabHelper helper = new IndexTabHelper(this, typeList);
                helper.init(mTabLayout, mViewPager, mTvMarquee);
            } else {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mLl404 != null) {
                            // The 404 layer only covers the page if no earlier query succeeded. A
                            // failed reload after a success keeps the existing tabs.
                            if (this.mTypeList == null || this.mTypeList.size() == 0) {
                                hideSkeletonScreen2();
                                mLl404.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideSkeletonScreen() {
        if (mSkeleton != null) {
            mSkeleton.hide();
        }
    }

    private void hideSkeletonScreen2() {
        if (mSkeleton2 != null) {
            mSkeleton2.hide();
        }
    }

    private void showSkeletonScreen() {
        // Any earlier placeholders are hidden before new ones are bound, since the fields are
        // overwritten and the old screens could no longer be hidden.
        hideSkeletonScreen();
        hideSkeletonScreen2();
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(R.layout.skeleton_index)
                .shimmer(false)
                .show();
        mSkeleton2 = Skeleton.bind(mViewSkeleton2)
                .load(R.layout.skeleton_welfare)
                .shimmer(false)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFirstWelfareSkeletonEvent(HideFirstWelfareSkeletonEvent event) {
        // Posted from elsewhere once the first welfare page is ready; only the second placeholder
        // is removed.
        hideSkeletonScreen2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Stops both count-downs so they do not tick into the unbound views.
        if (timer != null) {
            timer.stop();
        }
        if (timerFragment != null) {
            timerFragment.stop();
        }
    }

    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        // When login completes, a LoginStatusEvent(true) is posted so subscribers can refresh.
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Override
    public void onResume() {
        // Every resume refreshes the fragment countdown, the go-draw animation, the prize
        // countdown and the card-compose entry, so returning from another screen updates them all.
        getLastExchangeFragment();
        getLastDrawInfo();
        getHitRecord();
        showCardCompose();
        super.onResume();
    }

    /**
     * 获取抽卡碎片
     */
    private void getLastExchangeFragment() {
        FragmentModel.getInstance().getLastExchangeFragment(getActivity(), new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean bean) {
                if (bean == null) {
                    return;
                }
                // Skipped while a count-down of this entry is still running, so resumes do not stack
                // timers. The click listener further down is set whether or not this block runs.
                if (timerFragment == null || !timerFragment.isStart()) {
                    // countDown is in milliseconds and 86400000 is one day. For example,
                    // 190,000,000 ms divides to 2 with long division, so the text reads two days.
                    if (bean.getCountDown() > 86400000L) {
                        tvDrawFragment.setText("剩余天数:" + (int) Math.floor(bean.getCountDown() / 1000 / 60 / 60 / 24) + "天");
                        tvDrawFragment.setVisibility(View.VISIBLE);
                        svgaPuzzlePiece.setVisibility(View.VISIBLE);
                        reportIndexFloatShowDrawFragment();
                    } else if (bean.getCountDown() < 86400000L && bean.getCountDown() > 0) {
                        tvDrawFragment.setVisibility(View.VISIBLE);
                        svgaPuzzlePiece.setVisibility(View.VISIBLE);
                        reportIndexFloatShowDrawFragment();
                        timerFragment = new CountDownTimerSupport(bean.getCountDown(), 1000);
                        timerFragment.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Example: 3,725,000 ms left is 3725 seconds, which formats as
                                // 01:02:05.
                                tvDrawFragment.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                            }

                            @Override
                            public void onFinish() {
                                // When the timer ends, the text and the puzzle are both hidden
                                // until the next refresh shows them again.
                                timerFragment.stop();
                                tvDrawFragment.setVisibility(View.GONE);
                                svgaPuzzlePiece.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }
                        });
                        timerFragment.start();

                    } else {
                        tvDrawFragment.setVisibility(View.INVISIBLE);
                        svgaPuzzlePiece.setVisibility(View.VISIBLE);
                    }
                }
                // A new listener is set on every callback, so a tap uses the pid and type of the
                // latest bean.
                svgaPuzzlePiece.setOnClickListener(new OnFastClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (getActivity() == null) {
                            return;
                        }
                        FragmentCompoundActivity.start(getActivity(), bean.getPid(), bean.getType(), "");
                    }
                });
            }

            @Override
            public void onError() {
                // A failed request hides both the text and the puzzle icon.
                if (tvDrawFragment != null) {
                    tvDrawFragment.setVisibility(View.GONE);
                    svgaPuzzlePiece.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getLastDrawInfo() {
        FragmentModel.getInstance().getLastDrawInfo(new CommonCallBack<LastDrawInfoBean>() {
            @Override
            public void onCallBack(LastDrawInfoBean bean) {
                if (bean == null) {
                    return;
                }
                // Glide's submit().get() blocks until the image loads, so the load runs on a new
                // thread and only the view work goes back to the UI thread.
                new Thread(() -> {
                    try {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(new GlideRoundTransform(12));
                        // Type 2 uses the bundled money image; every other type loads
                        // bean.getImg(). Both get the same disk cache setting and the rounded
                        // transform with value 12.
                        Bitmap bitmap = bean.getType() == 2
                                ? Glide.with(getActivity())
                                .asBitmap()
                                .load(R.mipmap.ic_money)
                                .apply(options).submit().get() :
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(bean.getImg())
                                        .apply(options).submit().get();
                        ThreadHelper.runOnUiThread(() -> {
                            SVGAParser parser = new SVGAParser(getActivity());
                            // The animation comes from the asset welfare_go_draw.svga. Its
                            // "pic_item" image is replaced by the loaded bitmap through
                            // SVGADynamicEntity.
                            parser.decodeFromAssets("welfare_go_draw.svga", new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    if (svgaGoDraw != null) {
                                        svgaGoDraw.setVisibility(View.VISIBLE);
                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        dynamicEntity.setDynamicImage(bitmap, "pic_item");
                                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                        svgaGoDraw.setImageDrawable(drawable);
                                        // A loop count of 0 makes the SVGA player repeat the
                                        // animation without end.
                                        svgaGoDraw.setLoops(0);
                                        svgaGoDraw.startAnimation();
                                        reportIndexFloatShowGoDraw();
                                        svgaGoDraw.setOnClickListener(new OnFastClickListener() {
                                            @Override
                                            public void onViewClick(View view) {
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                // Tapping opens the ranking screen for this bean's
                                                // queue id and pid.
                                                RankingActivity.start(getActivity(), bean.getQueueId(), bean.getPid());
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            }, list -> {
                            });
                        });
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        // A failed image hides the animation, as a failed draw info does.
                        ThreadHelper.runOnUiThread(() -> {
                            if (svgaGoDraw != null) {
                                svgaGoDraw.setVisibility(View.GONE);
                            }
                        });
                    } catch (InterruptedException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onError() {
                try {
                    if (svgaGoDraw != null) {
                        // A failed draw-info request hides the animation.
                        svgaGoDraw.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退币倒计时
     */
    private void getHitRecord() {
        ScoreModel.getInstance().getHitRecord(getActivity(), new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                if (bean != null) {
                    // The bean is saved through ScoreManager whenever one arrives; it is cleared
                    // again on null or when the timer finishes.
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), bean);
                    tvPrizeCountDown.setVisibility(View.VISIBLE);
                    countDown = bean.getCountDown();
                    // A running earlier timer is paused before the field is replaced, so two
                    // timers do not both write to the same text view.
                    if (null != timer) {
                        if (timer.isStart()) {
                            timer.pause();
                        }
                    }
                    timer = new CountDownTimerSupport(bean.getCountDown(), 1000);
                    timer.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // This mirror drops 1000 per tick alongside the timer, so the
                            // countdown click can report roughly the milliseconds still left.
                            countDown = countDown - 1000;
                            tvPrizeCountDown.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                        }

                        @Override
                        public void onFinish() {
                            tvPrizeCountDown.setVisibility(View.GONE);
                            // When the timer ends, the view is hidden, the timer is stopped and
                            // the record is requested again. That request may start a new timer if
                            // a new record exists; the saved record is then cleared.
                            timer.stop();
                            getHitRecord();
                            ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);

                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
                    timer.start();
                    // Status 1 and 2 each pick a background image. Any other status hides the view
                    // and stops the timer that was just started.
                    if (bean.getStatus() == 1) {
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_prize_flow);
                    } else if (bean.getStatus() == 2) {
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_flow_get);
                    } else {
                        tvPrizeCountDown.setVisibility(View.GONE);
                        timer.stop();
                    }
                } else {
                    // A null bean means there is no record, so the view is hidden and the saved
                    // record is cleared.
                    tvPrizeCountDown.setVisibility(View.GONE);
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);
                }
            }

            @Override
            public void onError() {
                // A request error only hides the view; the saved record is left as it was.
                tvPrizeCountDown.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 埋点抽卡碎片
     */
    private boolean isReportIndexFloatShowDrawFragment;

    /**
     * Runs at most once per fragment instance with a context: the flag is set on the first such
     * call and is never reset, so later calls return at once.
     */
    private void reportIndexFloatShowDrawFragment() {
        if (getContext() == null) {
            return;
        }
        if (isReportIndexFloatShowDrawFragment) {
            return;
        }
        isReportIndexFloatShowDrawFragment = true;
    }

    /**
     * 埋点祈福
     */
    private boolean isReportIndexFloatShowGoDraw;

    /**
     * Same once-only guard as the draw-fragment report, with its own flag.
     */
    final void reportIndexFloatShowGoDraw() {
        if (getContext() == null) {
            return;
        }
        if (isReportIndexFloatShowGoDraw) {
            return;
        }
        isReportIndexFloatShowGoDraw = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetFloatEvent(ResetFloatEvent event) {
        // Re-runs both float queries outside onResume when a reset is posted.
        getLastDrawInfo();
        getLastExchangeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFlowEvent(RefreshFlowEvent event) {
        // Refreshes only the prize countdown.
        getHitRecord();
    }

    private void showCardCompose() {
        // Only skin builds show the card-compose entry. Once it is visible, nothing here hides it
        // again.
        if (Constant.IS_SKIN) {
            if (mTvDrawCard.getVisibility() == View.VISIBLE) {
                return;
            }
            int showTimes = SpCardCompose.getDrawCardShowTimes();
            // The entry appears once the stored show count exceeds 2, that is, from the third time
            // onward.
            if (showTimes > 2) {
                mTvDrawCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideComposeCard(GuideCardComposeEvent event) {
        // The guide event sets the stored flag, shows the entry right away without checking the
        // show count, and opens the entrance dialog.
        SpCardCompose.setOpenCardComposeDialog(true);
        mTvDrawCard.setVisibility(View.VISIBLE);
        CardComposeDialogUtil.showEntranceDialog(getContext());
    }
}
