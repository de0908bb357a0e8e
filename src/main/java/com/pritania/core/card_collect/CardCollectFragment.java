/*
 * Runs the card-collecting screen. The user first picks a product from a grid loaded through
 * CardCollectViewModel, then fills nine fragment slots of up to four each. Fragments come from
 * tasks (sign-in, share, two videos), from random mining draws, and from a tutorial. Charging
 * raises a progress percentage instead. The product and slot counts live in a UserCard, which is
 * cached in userCard and saved through UserInfo after every change; initUserInfo then redraws the
 * whole detail view from it. A full set leads to compose, which clears the card and opens the
 * exchange form, while a Handler ticks the end-of-activity countdown once a second until
 * onDestroy.
 */
package com.pritania.core.card_collect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.adapter.CardAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.StringUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCollectFragment extends BaseFragment {

    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.ll_share)
    RelativeLayout mRlShare;

    @BindView(R.id.ll_video)
    RelativeLayout mRlVideo;
    /**
     * Marquee lines are built once in initMarquee; onResume restarts the marquee with the same
     * list rather than rebuilding it.
     */
    private List<String> marList = new ArrayList<>();

    /**
     * One generator serves every random draw here: the charging and mining splits, progress gains
     * and the slot picked by calCard.
     */
    Random random = new Random();
    private LoadingDialog mLoadingDialog;
    private CardCollectViewModel mCardCollectViewModel;

    /**
     * Product list shown while no card is chosen. The observer refills this same list in place and
     * then notifies the adapter.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();
    CardAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_select)
    RelativeLayout ll_select;
    @BindView(R.id.ll_detail)
    ScrollView ll_detail;

    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;
    @BindView(R.id.tv_title_video)
    TextView tv_title_video;
    @BindView(R.id.tv_title_share)
    TextView tv_title_share;

    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;
    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;
    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;

    /**
     * In-memory copy of the stored card, or null while the user is still choosing a product. Every
     * method that changes it writes it back with UserInfo.setCard before redrawing.
     */
    private UserCard userCard;

    /**
     * Container for the four-step tutorial images; updateTip steps through them and grants the
     * starter fragments on the last step.
     */
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_tip_1)
    ImageView iv_tip_1;
    @BindView(R.id.iv_tip_2)
    ImageView iv_tip_2;
    @BindView(R.id.iv_tip_3)
    ImageView iv_tip_3;
    @BindView(R.id.iv_tip_4)
    ImageView iv_tip_4;

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_power_sum)
    TextView tv_power_sum;

    @BindView(R.id.rl_my_card)
    RelativeLayout rl_my_card;
    @BindView(R.id.tv_my_card)
    TextView tv_my_card;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @BindView(R.id.iv_logo_3)
    ImageView iv_logo_3;
    @BindView(R.id.iv_logo_4)
    ImageView iv_logo_4;
    @BindView(R.id.iv_logo_5)
    ImageView iv_logo_5;
    @BindView(R.id.iv_logo_6)
    ImageView iv_logo_6;
    @BindView(R.id.iv_logo_7)
    ImageView iv_logo_7;
    @BindView(R.id.iv_logo_8)
    ImageView iv_logo_8;
    @BindView(R.id.iv_logo_9)
    ImageView iv_logo_9;

    @BindView(R.id.tv_logo_1)
    TextView tv_logo_1;
    @BindView(R.id.tv_logo_2)
    TextView tv_logo_2;
    @BindView(R.id.tv_logo_3)
    TextView tv_logo_3;
    @BindView(R.id.tv_logo_4)
    TextView tv_logo_4;
    @BindView(R.id.tv_logo_5)
    TextView tv_logo_5;
    @BindView(R.id.tv_logo_6)
    TextView tv_logo_6;
    @BindView(R.id.tv_logo_7)
    TextView tv_logo_7;
    @BindView(R.id.tv_logo_8)
    TextView tv_logo_8;
    @BindView(R.id.tv_logo_9)
    TextView tv_logo_9;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_compose)
    TextView tv_compose;


    /**
     * Fragment images, one row per slot (nine rows) and one column per owned count from 0 to 4.
     * initUserInfo clamps counts above 4 to column 4, and addCard uses its amount argument as the
     * column, so that argument must stay within 0 to 4.
     */
    private int[][] card = {{R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4},};

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_collect;
    }

    @Override
    protected void initLayout() {
        // Registration is undone in onDestroy; without it the SignInEvent subscriber below would
        // never be called.
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getContext());
        // Because this flag is written before initUserInfo runs, the non-empty check there always
        // passes on this screen.
        SPUtils.put("card_tip", "1");
        // The ViewModel is scoped to this fragment. Its result observer is attached before
        // initData can send the first request.
        mCardCollectViewModel = new ViewModelProvider(this).get(CardCollectViewModel.class);
        initResponseListener();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter must exist before the branch below, because initUserInfo can reach addCard,
        // which reads adapter.getProd().
        adapter = new CardAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);

        userCard = UserInfo.getCard();
        // A stored card opens the progress view directly; with no card the selection grid is shown
        // and the product list is requested.
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }

        tv_compose.setOnClickListener(v -> compose());
        mTvTitleRight.setText("规则");
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showRuleDialog(getActivity().getSupportFragmentManager(), "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                        "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                        "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。");
            }
        });

        initMarquee();
        // With ads switched off the video task row is hidden, and the ad-driven actions fall back
        // to local counters.
        if (!AdConfig.OPEN_AD) {
            mRlVideo.setVisibility(View.GONE);
        }

        if (!Constant.OPEN_SHARE) {
            mRlShare.setVisibility(View.GONE);
        }
        if (!Constant.IS_SKIN) {
            mTvSubTitle.setText("选择喜欢的商品，开始集卡吧！");
        }
    }


    private void initResponseListener() {
        // The loading dialog shown by initData is dismissed on any result. A null result leaves
        // the current list and adapter untouched.
        mCardCollectViewModel.getCardCollectResult().observe(this, data -> {
            mLoadingDialog.cancel();
            if (data != null) {
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the marquee with congratulation lines. Each line pairs a masked, freshly generated
     * user id with one prize name, so the eleven or seventeen lines differ on each run.
     */
    private void initMarquee() {
        String[] strings = {
                "浪漫波比",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "迷你币1000个",
                "阿斯顿马丁-金",
                "特斯拉-珍珠白",
                "武则天-倪克斯神谕",
                "孙悟空-全息碎影",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "武则天-倪克斯神谕",
        };
        // Without the skin flag, a second prize list replaces the first one.
        if (!Constant.IS_SKIN) {
            strings = new String[]{
                    "iPhone13 Pro",
                    "SK-II 臻致铂金套装",
                    "iPad Pro",
                    "iPad Pro",
                    "Phone13",
                    "荣耀水晶",
                    "京东购物卡 ¥2000",
                    "Apple Watch Series 7",
                    "HUAWEI 50 Pro",
                    "小米笔记本 Pro X14",

                    "MacBook Pro 新款",
                    "米家扫地机器人2",
                    "戴森吹风机Supersonic HD08紫红色护发",
                    "戴森套装hs01自动美发造型器",
                    "飞天茅台 53度 500ml",
                    "HUAWEI 50 Pro",
                    "iPhone12 Pro Max"
            };
        }
        for (String s : strings) {
            marList.add(String.format("恭喜用户%s合成 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), s));
        }
        mMarqueeView.startWithList(marList);
        // Tapping any line opens ExchangeDetailActivity, whatever its position.
        mMarqueeView.setOnItemClickListener((position, textView) -> toLinkPageNormal(ExchangeDetailActivity.class));
    }

    /**
     * Switches to the product-selection state and requests the product list. It is also the reset
     * path after a card is composed or abandoned.
     */
    private void initData() {
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        mLoadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // The qq channel with ads off asks for appId "6"; every other case sends the configured
        // platform id.
        if (!AdConfig.OPEN_AD && TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq")) {
            params.put("appId", "6");
        } else {
            params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        }
         mCardCollectViewModel.getCardCollect(params);

    }

    /**
     * Redraws the whole detail view from the stored card. It is called after every change to
     * counts, progress or task state, so it must stay idempotent apart from the tip grant and the
     * countdown message it sends.
     */
    private void initUserInfo() {
        // Re-reading from UserInfo keeps the cached copy equal to what was last saved.
        userCard = UserInfo.getCard();
        // These views are null-checked because this method can run from callbacks (ads, share,
        // events) while the views may not be bound.
        if (ll_select != null) {
            ll_select.setVisibility(View.GONE);
        }
        if (ll_detail != null) {
            ll_detail.setVisibility(View.VISIBLE);
        }
        if (tv_my_card != null) {
            tv_my_card.setVisibility(View.VISIBLE);
        }

        // With the flag set and no card, or a card whose count is zero, the user is given four of
        // slot index 2. addCard creates the card if needed and then calls back into this method.
        if (!TextUtils.isEmpty((String) SPUtils.get("card_tip", ""))) {
            if (userCard == null || userCard.getCount() == 0) {
                addCard(2, 4);
            }
        }

        if (userCard != null) {
            if (userCard.getProd() != null) {
                ImageUtils.loadImgByUrl(iv_ad, userCard.getProd().getBanner_image());
            }
        }
        // A missing card shows "(0)".
        int sum = userCard != null ? userCard.getCount() : 0;
        tv_my_card.setText(String.format("我的碎片(%d)", sum));
        ImageView[] img = {iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tv = {tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};

        // Assumes getCards holds at least nine entries, one per slot view. A missing card shows
        // every slot at 0.
        for (int i = 0; i < img.length; i++) {
            int count = 0;
            if (userCard != null && userCard.getCards() != null) {
                count = userCard.getCards().get(i);
            }
            // The count picks the image column, clamped at 4. For example, a count of 6 shows
            // column 4 while the label reads "6/4".
            img[i].setImageResource(card[i][count > 4 ? 4 : count]);
            tv[i].setText(String.format("%d/4", count));
        }
        // Reads getProd without a null check, so a card with a cards list is expected to carry a
        // product here.
        if (userCard != null && userCard.getCards() != null) {
            tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        }
        // Starts the countdown ticks in mHandler. Each call posts one more message.
        mHandler.sendEmptyMessage(0);

        // Keeps two decimals with at least one integer digit; for example, 88.5 is shown as
        // "88.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (tv_power_sum != null) {
            if (userCard != null)
                tv_power_sum.setText(StringUtil.append(df.format(userCard.getProgress()), "%"));
        }


        // Sign-in task: the title shows 1/1 once signed in.
        if (SignInManager.getInstance().isSignIn(getActivity())) {
            tv_title_sign.setText("签到（1/1）");
        } else {
            tv_title_sign.setText("签到（0/1）");
        }
        // Each task button has three states: claimed (gray, "已领取"), done but unclaimed ("去领取"), or
        // not done ("去完成"). The reward flag is checked first, so a claimed task stays gray even if
        // the done state changes.
        if (UserInfo.isRewardCardSign()) {
            tv_goto_sign.setText("已领取");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_sign.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (SignInManager.getInstance().isSignIn(getActivity())) {
                tv_goto_sign.setText("去领取");
            } else {
                tv_goto_sign.setText("去完成");
            }
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_sign.setTextColor(getResources().getColor(R.color.white));
        }


        // Share task: done after one successful share via shareApp, and claimable once.
        tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShared() ? 1 : 0));
        if (UserInfo.isRewardCardShare()) {
            tv_goto_share.setText("已领取");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_share.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (UserInfo.isCardShared()) {
                tv_goto_share.setText("去领取");
            } else {
                tv_goto_share.setText("去完成");
            }
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_share.setTextColor(getResources().getColor(R.color.white));
        }

        // Video task: the title shows views out of 2, and the button becomes claimable only after
        // two views.
        tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        if (UserInfo.isRewardCardVideo()) {
            tv_goto_video.setText("已领取");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gray);
            tv_goto_video.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            if (UserInfo.getCardVideoTimes() < 2) {
                tv_goto_video.setText("去完成");
            } else {
                tv_goto_video.setText("去领取");
            }
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gradient);
            tv_goto_video.setTextColor(getResources().getColor(R.color.white));
        }

    }


    @OnClick({R.id.tv_select, R.id.tv_finish
            , R.id.iv_wa_mine, R.id.iv_charge_power
            , R.id.iv_tip_1, R.id.iv_tip_2, R.id.iv_tip_3, R.id.iv_tip_4
            , R.id.tv_my_card
            , R.id.ll_sign, R.id.ll_share, R.id.ll_video
    })
    public void onclick(View view) {
        // Repeated taps on the same view within FastClickUtil's window are dropped, so an ad or
        // reward cannot be triggered twice by a double tap.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Choosing a product needs login and a selection in the grid. A new card is then
            // created, saved and shown.
            case R.id.tv_select: {
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择礼包");
                    return;
                }
                // This local card shadows the field until it is assigned to this.userCard two
                // lines later.
                UserCard userCard = new UserCard();
                userCard.init();
                userCard.setProd(adapter.getProd());
                UserInfo.setCard(userCard);
                this.userCard = userCard;
                initUserInfo();
                break;
            }

            case R.id.iv_tip_1:
                updateTip(0);
                break;
            case R.id.iv_tip_2:
                updateTip(1);
                break;
            case R.id.iv_tip_3:
                updateTip(2);
                break;
            case R.id.iv_tip_4:
                SPUtils.put("card_tip", "1");
                updateTip(3);
                break;

            // Mining opens BaoXiangDialog; the reward runs only when its listener fires.
            case R.id.iv_wa_mine:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                BaoXiangDialog dialog = new BaoXiangDialog();
                dialog.setListener(() -> {

                    // Without ads, mining is capped at five uses through SpCardCollectTimes, a
                    // counter that is cleared when the user abandons the card.
                    if (!AdConfig.OPEN_AD) {
                        if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                            ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                            return;
                        }
                        SpCardCollectTimes.addWaKuangTimes();
                        videoResult();
                        return;
                    }

                    // With ads, a reward is given only in onReward, after the reward video
                    // completes.
                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            videoResult();

                        }
                    });

                });
                // commitAllowingStateLoss lets the dialog be added even after the activity saved
                // its state; failures such as a detached fragment are caught and printed.
                try {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialog, "bx");
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Charging follows the same pattern as mining: a local five-use cap without ads, or a
            // reward video with ads, before charging() runs.
            case R.id.iv_charge_power:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                    return;
                }
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        charging();
                    }
                });


                break;

            // Smoothly scrolls the detail ScrollView to the top of the my-card block over 600 ms,
            // resetting horizontal scroll to 0.
            case R.id.tv_my_card:
                ObjectAnimator scrollXAnimator = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator scrollYAnimator = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());
                AnimatorSet animatorSet = new AnimatorSet();//组合动画
                animatorSet.setDuration(600);//设置动画时间
                animatorSet.playTogether(scrollXAnimator, scrollYAnimator);//设置动画
                animatorSet.start();//启动
                break;
            // Abandoning the card asks for confirmation in a dialog that shows the product image.
            case R.id.tv_finish:

                // On confirm, the cached and stored card and the mining and charging counters are
                // all cleared, and the screen returns to product selection.
                CardCancelDialog cardDialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    userCard = null;
                    UserInfo.removeCard();
                    SpCardCollectTimes.clear();
                    initData();
                });
                FragmentTransaction cardFt = getActivity().getSupportFragmentManager().beginTransaction();
                cardFt.add(cardDialog, "card_cancel");
                cardFt.commitAllowingStateLoss();

                break;
            // The first tap shares the app; a later tap, after a successful share, claims one
            // fragment of slot 0. Claim is marked before addCard so the single redraw inside
            // addCard already shows "已领取".
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardShare()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!UserInfo.isCardShared()) {
                    shareApp();
                    return;
                }
                UserInfo.rewardCardShare();
                addCard(0);

                break;
            // Same flow as sharing: an unsigned user gets the sign-in dialog, and a signed user
            // claims one fragment of slot 7.
            case R.id.ll_sign:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(getActivity())) {
                    openSignInDialog();
                    return;
                }
                UserInfo.rewardCardSign();
                addCard(7);

                break;
            // Video task: the first two taps each record a view; the tap after that claims one
            // fragment of slot 6.
            case R.id.ll_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                // Without ads, a tap counts as a view directly; with ads, the view counts only
                // when the reward callback fires.
                if (UserInfo.getCardVideoTimes() < 2) {

                    if (!AdConfig.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                        return;
                    }

                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            UserInfo.addCardVideoTimes();
                            initUserInfo();
                        }
                    });

                    return;
                }
                // addCard redraws before rewardCardVideo marks the claim, so initUserInfo runs
                // again to show the claimed state.
                addCard(6);
                UserInfo.rewardCardVideo();
                initUserInfo();
                break;
        }
    }

    /**
     * Nothing runs in the callback; this screen refreshes through onSignInEvent when a SignInEvent
     * is posted.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(getActivity(), () -> {
        });
    }

    /**
     * Countdown ticker. Each message redraws the remaining time and posts the next tick one second
     * later, and stops quietly once the view or card is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_time == null) return;
            if (userCard == null) return;
            // The remaining time is computed in whole seconds; for example, 90061 seconds is shown
            // as 1 day, 01:01:01.
            long remain = (userCard.getExpireDate().getTime() - System.currentTimeMillis()) / 1000;
            tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", remain / (60 * 60 * 24), (remain % (60 * 60 * 24)) / (60 * 60), (remain % (60 * 60)) / 60, remain % 60));
            // This self-reposting is what keeps the clock running; onDestroy removes the pending
            // ticks.
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Spends one charge: either raises progress or, otherwise, awards coins.
     */
    private void charging() {
        // With ads off, the V10PlayerVIVO app on the xiaomi or oppo channel always gains progress
        // and never takes the coin path.
        if (!AdConfig.OPEN_AD && ConfigManager.app == APP.V10PlayerVIVO && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
            addProgress();
            return;
        }
        // nextInt(10) below 6 is a 6-in-10 chance of progress. Once progress passes 99.98, the
        // coin branch is always taken.
        if (random.nextInt(10) < 6 && userCard.getProgress() <= 99.98f) {
            addProgress();
        } else { // 抽中金币
            // A random score is drawn locally and sent through ScoreModel; the dialog shows the
            // reward score from the result, not the locally drawn value.
            int randomIntScore = ScoreManager.getInstance().addRandomScore(getActivity());
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomIntScore), ScoreModel.TYPE_SCORE_1, result -> {
                TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币", String.valueOf(result.getRewardScore())));
                // The score callback can arrive after the fragment is detached.
                if (getActivity() == null)
                    return;
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(tipDialog, "gold_tip");
                ft.commitAllowingStateLoss();
            });
        }

    }

    /**
     * Reward after a mining draw: with the same special case as charging always giving a fragment,
     * it otherwise splits evenly between coins and one fragment from calCard.
     */
    final void videoResult() {
        try {
            if (!AdConfig.OPEN_AD && ConfigManager.app == APP.V10PlayerVIVO && (TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) || TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
                addCard(calCard());
                return;
            }
            // nextInt(2) == 0 picks coins half of the time.
            if (random.nextInt(2) == 0) { // 抽中金币
                try {
                    int randomIntScore = ScoreManager.getInstance().addRandomScore(getActivity());
                    new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomIntScore), ScoreModel.TYPE_SCORE_1, result -> {
                        TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币", String.valueOf(result.getRewardScore())));
                        if (getActivity()==null)
                            return;
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        if (ft==null)
                            return;
                        ft.add(tipDialog, "gold_tip");
                        ft.commitAllowingStateLoss();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                addCard(calCard());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full set (every slot at 4) is used up and claimed through the exchange form as a fragment
     * exchange (type 2).
     */
    private void compose() {
        // Every slot needs at least four fragments. Any slot below 4 stops the merge with a hint.
        for (int count : userCard.getCards()) {
            if (count < 4) {
                ToastUtil.show("集齐一套碎片才可合成哦~");
                return;
            }
        }
        Product product = new Product();
        product.setPid(userCard.getProd().getId());
        product.setName(userCard.getProd().getName());
        product.setImg(userCard.getProd().getGood_image());
        // The product fields are copied out first, because the card is cleared and the screen
        // reset before the exchange form opens.
        userCard = null;
        UserInfo.removeCard();
        initData();
        ExchangeInfoActivity.start(getActivity(), 2, product);
    }

    /**
     * Picks a random slot for a mining fragment. Only slots whose count is 3 or less qualify, so
     * draws never push a slot past 4; for example, counts [0,4,0,2,4,4,0,0,1] leave candidates 3
     * and 8.
     */
    private int calCard() {
        List<Integer> cardArray = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            // Slots 0, 2, 6 and 7 are skipped; in this class they come only from share, the
            // tutorial, video and sign-in.
            if (i != 0 && i != 2 && i != 6 && i != 7) {
                if (userCard.getCards().get(i) <= 3) {
                    cardArray.add(i);
                }
            }
        }
        // An empty list throws here, which videoResult catches.
        return cardArray.get(random.nextInt(cardArray.size()));
    }

    /**
     * Adds a random progress gain that shrinks as progress grows, saves the card, updates the
     * label and shows the gain in a dialog.
     */
    private void addProgress() {
        float gain;
        // The gain ranges per tier are: below 20, 15 to under 25; below 30, 8 to under 18; below
        // 40, 5 to under 15; below 80, 5 to under 10; below 90, 1 to under 4; below 98, under 1;
        // otherwise exactly 0.01. For example, at 85 with nextInt(3) giving 2 and nextFloat giving
        // 0.5, the gain is 3.5 and progress becomes 88.5.
        if (userCard == null || userCard.getProgress() < 20) {
            gain = random.nextFloat() + random.nextInt(10) + 15;
        } else if (userCard.getProgress() < 30) {
            gain = random.nextFloat() + random.nextInt(10) + 8;

        } else if (userCard.getProgress() < 40) {
            gain = random.nextFloat() + random.nextInt(10) + 5;
        } else if (userCard.getProgress() < 60) {
            gain = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 80) {
            gain = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 90) {
            gain = random.nextFloat() + random.nextInt(3) + 1;
        } else if (userCard.getProgress() < 98) {
            gain = random.nextFloat();
        } else {
            gain = 0.01f;
        }
        // Progress has no upper clamp here; charging stops calling this after 99.98 instead.
        userCard.setProgress(userCard.getProgress() + gain);
        UserInfo.setCard(userCard);
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_power_sum.setText(StringUtil.append(df.format(userCard.getProgress()), "%"));

        // The dialog shows the gain in the same two-decimal format as the total.
        TipDialog dialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", df.format(gain), "%电量"));
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "charging_tip");
        ft.commitAllowingStateLoss();

    }

    /**
     * Task rewards add a single fragment.
     */
    private void addCard(int cardIndex) {
        addCard(cardIndex, 1);
    }

    /**
     * Adds cardNo fragments to slot cardIndex. It creates and saves a card first if none exists,
     * using the grid's selected product when there is one. It then shows the fragment dialog,
     * saves the new count and redraws.
     */
    private void addCard(int cardIndex, int cardNo) {
        if (userCard == null) {
            UserCard userCard = new UserCard();
            userCard.init();
            if (adapter.getProd() != null) {
                userCard.setProd(adapter.getProd());
            }
            UserInfo.setCard(userCard);
            this.userCard = userCard;
        }
        // The slot number shown is one-based, and cardNo also selects the image column; for
        // example, addCard(2, 4) shows row 3, column 4 and adds 4 to slot index 2.
        GetCardDialog dialog = new GetCardDialog(String.format("%d号碎片", cardIndex + 1), card[cardIndex][cardNo]);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "card");
        ft.commitAllowingStateLoss();

        // remove(int) takes the old count out by position and add inserts the new sum at the same
        // position, so the list length stays the same; for example, 1 plus 1 becomes 2.
        Integer oldCount = userCard.getCards().remove(cardIndex);
        userCard.getCards().add(cardIndex, oldCount + cardNo);
        UserInfo.setCard(userCard);
        initUserInfo();
    }

    /**
     * Steps the tutorial. Taps on tips 1 to 3 show the next image, and tip 4 closes the tutorial
     * and grants four fragments of slot index 2.
     */
    private void updateTip(int index) {
        ImageView[] ivs = {iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        if (index == 3) {
            ivs[index].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
        } else {
            for (int i = 0; i < 4; i++) {
                // Only the image after the tapped one stays visible; for example, index 0 shows
                // ivs[1] and hides the rest.
                if (index == i - 1) {
                    ivs[i].setVisibility(View.VISIBLE);
                } else {
                    ivs[i].setVisibility(View.GONE);
                }
            }
        }

    }


    @Override
    public void onDestroy() {
        // Paired with the registration in initLayout.
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            // Removing every pending message stops the countdown, so no tick runs after the
            // fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        try {
            if (userCard != null) {
                initUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new UmThreePlatformAuthManager(getContext()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shares the app through UmSharePlug. Only a successful result marks the share task done;
     * errors and cancels only run the base listener.
     */
    private void shareApp() {
        UmSharePlug.getInstance().share(getContext(), new UmShareListener(getContext(), true) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);
                // This only records the share as done; the fragment is claimed on the next tap of
                // the share row.
                UserInfo.shareCard();
                initUserInfo();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                super.onError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mMarqueeView != null) {
                mMarqueeView.stopFlipping();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marList);
        }
    }

    public static CardCollectFragment newInstance() {
        return new CardCollectFragment();
    }

    /**
     * Opens the login screen; on success a LoginStatusEvent(true) is posted.
     */
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
