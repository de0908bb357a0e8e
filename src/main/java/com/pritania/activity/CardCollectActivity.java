/*
 * Runs a fragment-collecting game. With no stored UserCard, it shows a grid of products that
 * CardCollectViewModel loads; picking one creates a UserCard with nine slot counts, a charge
 * progress value and the chosen product. Share, sign-in and video tasks, plus mining and charging
 * (through a reward video ad when ads are on), add fragments, coins or progress. After each change
 * the card is written back with UserInfo.setCard and the screen is redrawn by initUserInfo, which
 * reloads that stored card. When all nine slots reach 4, compose clears the card and opens the
 * exchange form, and a Handler counts down to the card's expiry once per second.
 */
package com.pritania.activity;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.CardAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.entity.Product;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_collect.CardCollectViewModel;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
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

public class CardCollectActivity extends BaseActivity {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_compose)
    TextView tv_compose;
    @BindView(R.id.tv_my_card)
    TextView tv_my_card;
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
    @BindView(R.id.ll_detail)
    ScrollView ll_detail;
    @BindView(R.id.ll_select)
    RelativeLayout ll_select;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_share)
    RelativeLayout mRlShare;
    @BindView(R.id.ll_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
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
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title_video)
    TextView tv_title_video;
    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;
    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;
    @BindView(R.id.tv_title_share)
    TextView tv_title_share;
    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;
    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;
    @BindView(R.id.tv_power_sum)
    TextView tv_power_sum;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_my_card)
    RelativeLayout rl_my_card;

    /**
     * Built with this at field-init time; initData shows it and the view-model observer cancels
     * it, whether or not a result arrived.
     */
    private LoadingDialog mLoadingDialog = new LoadingDialog(this);

    /**
     * Kept as a field so onResume can restart the marquee with the same lines that initMarquee
     * built.
     */
    private List<String> marList = new ArrayList<>();
    CardAdapter adapter;
    Random random = new Random();
    /**
     * The same list instance is handed to CardAdapter, so the observer refills it in place and
     * notifies instead of creating a new adapter.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();
    private CardCollectViewModel mCardCollectViewModel;
    /**
     * Null means the product-selection panel is showing. Every handler that changes it calls
     * UserInfo.setCard afterwards, and initUserInfo reloads it from UserInfo, so the stored copy
     * is what the screen shows.
     */
    private UserCard userCard;
    /**
     * Row is the slot index 0 to 8 and column is a count 0 to 4; initUserInfo picks column
     * min(count, 4), and addCard uses the granted amount as the column, so that amount must stay
     * within 0 to 4.
     */
    private int[][] card = {{R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4}};

    @Override
    protected int getLayout() {
        return R.layout.activity_free_card_collect;
    }

    @Override
    protected void initLayout() {
        // Registered here for SignInEvent and unregistered in onDestroy.
        EventBusHelper.register(this);
        mCardCollectViewModel = new ViewModelProvider(this).get(CardCollectViewModel.class);
        // The observer is attached before initData can fire a request, so the product list cannot
        // arrive unobserved.
        initResponseListener();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CardAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        // Compose is wired here, not in the @OnClick list.
        tv_compose.setOnClickListener(v -> compose());
        // A stored card decides which panel opens: the detail panel when one exists, otherwise the
        // product list.
        userCard = UserInfo.getCard();
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }
        initMarquee();

        // With ads off, the video task row is hidden; the mining and charging handlers then fall
        // back to a daily local counter.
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

    /**
     * Picks one of two product-name arrays by Constant.IS_SKIN and turns each into a
     * congratulation line whose user name comes from CommonUtil.genUid passed through
     * DesensitizationUtils.getShowName. Tapping any line opens ExchangeDetailActivity.
     */
    private void initMarquee() {
        String[] productName = {"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        if (!Constant.IS_SKIN) {
            productName = new String[]{"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "荣耀水晶", "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14", "MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08紫红色护发", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max"};
        }

        // Each call appends to marList; it is called only from initLayout, so the list is filled
        // once per activity.
        for (String s : productName) {
            marList.add(String.format("恭喜用户%s合成 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), s));
        }
        mMarqueeView.startWithList(marList);
        mMarqueeView.setOnItemClickListener((position, textView) -> toLinkPageNormal(ExchangeDetailActivity.class));
    }

    /**
     * Shows the selection panel and hides the detail panel, the my-fragments link and the tip
     * overlay, then requests the product list for this platform id. The grid fills when the
     * observer in initResponseListener receives the result.
     */
    private void initData() {
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mCardCollectViewModel.getCardCollect(map);
    }

    /**
     * Countdown to the card's expiry. Example: 90061 seconds left gives 90061/86400 = 1 day,
     * remainder 3661, 3661/3600 = 1 hour, 61/60 = 1 minute, 61%60 = 1 second, shown as 1天01:01:01.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns without rescheduling when views are unbound or the card was cleared, which
            // ends the loop until initUserInfo posts again.
            if (tv_time == null || userCard == null)
                return;
            long rest = (userCard.getExpireDate().getTime() - System.currentTimeMillis()) / 1000;
            tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", rest / 86400, rest % 86400 / 3600, rest % 86400 % 3600 / 60, rest % 86400 % 3600 % 60));
            // Re-posts itself every second; onDestroy removes pending messages so the loop stops
            // with the activity.
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Switches to the detail panel and fills slot images and counts, product banner and texts,
     * charge progress and the three task rows. Every change of the card ends with a call here, so
     * it must cope with being run repeatedly.
     */
    private void initUserInfo() {
        userCard = UserInfo.getCard();
        if (ll_select != null)
            ll_select.setVisibility(View.GONE);
        if (ll_detail != null)
            ll_detail.setVisibility(View.VISIBLE);
        if (tv_my_card != null)
            tv_my_card.setVisibility(View.VISIBLE);

        // card_tip is stored as "1" when the last tip step is tapped. With it set and a card that
        // is missing or has a zero count, four fragments of slot 2 are granted; addCard calls back
        // into this method with the updated card.
        String tip = (String) SPUtils.get("card_tip", "");
        if (!TextUtils.isEmpty(tip)) {
            if (userCard == null || userCard.getCount() == 0)
                addCard(2, 4);
        }

        // From here on userCard is dereferenced without a check, so a card must exist by this
        // point.
        ImageUtils.loadImgByUrl(iv_ad, userCard.getProd().getBanner_image());
        if (tv_my_card != null)
            tv_my_card.setText(String.format("我的碎片(%d)", userCard.getCount()));
        ImageView[] logo = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3,
                iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] logoText = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};
        // Assumes the card's list holds at least nine counts. A count above 4 shows the full image
        // but the raw number, so 6 shows column 4 and "6/4".
        for (int i = 0; i < logo.length; i++) {
            int value = userCard.getCards().get(i);
            if (logo[i] != null) {
                logo[i].setImageResource(card[i][value > 4 ? 4 : value]);
                logoText[i].setText(String.format("%d/4", value));
            }
        }
        if (tv_tip != null)
            tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
        if (tv_compose != null)
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        // Starts the one-second countdown loop in mHandler.
        mHandler.sendEmptyMessage(0);

        // 电量
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Two decimal places with at least one integer digit, so 37.5 shows as "37.50%" and 0.01
        // as "0.01%".
        if (tv_power_sum != null)
            tv_power_sum.setText(StringUtil.append(decimalFormat.format(userCard.getProgress()), "%"));

        // 签到
        if (SignInManager.getInstance().isSignIn(this)) {
            // SignInManager decides whether today's sign-in is done, which sets the task count to
            // 1/1 or 0/1.
            if (tv_title_sign != null)
                tv_title_sign.setText("签到（1/1）");
        } else {
            if (tv_title_sign != null)
                tv_title_sign.setText("签到（0/1）");
        }
        // Each task button has three states: already claimed (gray, "已领取"), done but unclaimed
        // ("去领取"), and not done ("去完成"). The share and video rows below follow the same pattern.
        if (tv_goto_sign != null) {
            if (UserInfo.isRewardCardSign()) {
                tv_goto_sign.setText("已领取");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gray);
                tv_goto_sign.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                if (SignInManager.getInstance().isSignIn(this))
                    tv_goto_sign.setText("去领取");
                else
                    tv_goto_sign.setText("去完成");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gradient);
                tv_goto_sign.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // 分享
        int shareCount = 0;
        if (UserInfo.isCardShared()) {
            shareCount = 1;
        }
        if (tv_title_share != null)
            tv_title_share.setText(String.format("分享应用（%d/1）", shareCount));
        if (tv_goto_share != null) {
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
        }
        // 视频
        if (tv_title_video != null)
            tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        if (tv_goto_video != null) {
            if (UserInfo.isRewardCardVideo()) {
                tv_goto_video.setText("已领取");
                tv_goto_video.setBackgroundResource(R.drawable.shape_color_gray);
                tv_goto_video.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // The video task needs two watches before it can be claimed, so fewer than two
                // shows the not-done label.
                if (UserInfo.getCardVideoTimes() < 2) {
                    tv_goto_video.setText("去完成");
                } else {
                    tv_goto_video.setText("去领取");
                }
                tv_goto_video.setBackgroundResource(R.drawable.shape_color_gradient);
                tv_goto_video.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @OnClick({R.id.tv_select, R.id.iv_tip_1, R.id.iv_tip_2, R.id.iv_tip_3, R.id.iv_tip_4, R.id.tv_my_card, R.id.tv_title_right, R.id.tv_finish, R.id.iv_title_back, R.id.ll_share, R.id.ll_sign, R.id.ll_video, R.id.iv_charge_power, R.id.iv_wa_mine})
    public void onclick(View view) {
        // FastClickUtil throttles repeated taps per view id before any branch runs.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            // Mining, login required. With ads off it is capped by the local counter at five and
            // rewards right away; with ads on, the reward runs only from onReward, so a video that
            // was not finished gives nothing.
            case R.id.iv_wa_mine:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                BaoXiangDialog baoXiangDialog = new BaoXiangDialog();
                baoXiangDialog.setListener(() -> {
                    if (!AdConfig.OPEN_AD) {
                        if(SpCardCollectTimes.getWaKuangTimes() >= 5){
                            ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                            return;
                        }
                        SpCardCollectTimes.addWaKuangTimes();
                        videoResult();
                        return;
                    }
                    AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            videoResult();
                        }
                    });
                });

                // commitAllowingStateLoss lets the dialog be added even after the activity saved
                // its state; any other failure is caught and printed.
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(baoXiangDialog, "bx");
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Charging follows the same pattern as mining, with its own counter capped at five
            // when ads are off.
            case R.id.iv_charge_power:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (!AdConfig.OPEN_AD) {
                    if(SpCardCollectTimes.getChargingTimes() >= 5){
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                    return;
                }
                AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        charging();
                    }
                });
                break;
            // Animates the detail ScrollView to the top of the my-fragments block over 600 ms,
            // resetting horizontal scroll to 0 at the same time.
            case R.id.tv_my_card:
                ObjectAnimator animator = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator animator2 = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());
                AnimatorSet set = new AnimatorSet();
                set.setDuration(600);
                set.playTogether(animator, animator2);
                set.start();
                break;
            // Requires login and a product picked in the grid. It creates and stores a fresh card
            // for that product, then initUserInfo switches to the detail panel.
            case R.id.tv_select: {
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择礼包");
                    return;
                }
                // This local shadows the field until it is assigned to this.userCard just below.
                UserCard userCard = new UserCard();
                userCard.init();
                userCard.setProd(adapter.getProd());
                UserInfo.setCard(userCard);
                this.userCard = userCard;
                initUserInfo();
                break;
            }
            // Only reachable from the detail panel, so userCard is set here. On confirm, the card
            // is dropped from memory and storage and the product list is reloaded.
            case R.id.tv_finish:
                CardCancelDialog cardCancelDialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    userCard = null;
                    UserInfo.removeCard();
                    initData();
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(cardCancelDialog, "card_cancel");
                ft.commitAllowingStateLoss();
                break;
            // Tip steps 1 to 3 only move the overlay forward; see updateTip.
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
                // Persisted before updateTip(3), so later redraws also grant the slot-2 bonus
                // whenever the card's count is zero.
                SPUtils.put("card_tip", "1");
                updateTip(3);
                break;
            case R.id.tv_title_right:
                DialogUtil.showRuleDialog(getSupportFragmentManager(),
                        "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                                "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                                "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。");
                break;
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // Sharing is done in two steps. The first click shares, and a later click after
                // isCardShared() claims fragment slot 0. The claim flag is set before granting.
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
            // Sign-in task: an unsigned user gets the sign-in flow first; once signed in, a tap
            // marks the reward claimed and grants one fragment of slot 7.
            case R.id.ll_sign:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(this)) {
                    openSignInDialog();
                    return;
                }
                UserInfo.rewardCardSign();
                addCard(7);
                break;
            // Video task: each of the first two watches only bumps the counter and redraws. The
            // third tap grants slot 6 and marks it claimed.
            case R.id.ll_video:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (UserInfo.getCardVideoTimes() < 2) {
                    // With ads off, each tap counts as a watched video with no ad shown.
                    if (!AdConfig.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                        return;
                    }
                    AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            UserInfo.addCardVideoTimes();
                            initUserInfo();
                        }
                    });
                    return;
                }
                addCard(6);
                // addCard already redraws before the claimed flag is set, so the extra
                // initUserInfo call afterwards shows the button as claimed.
                UserInfo.rewardCardVideo();
                initUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The callback is empty; the task row refreshes only when onSignInEvent receives a
     * SignInEvent.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(this, () -> {

        });
    }

    private void charging() {
        // nextInt(10) < 6 is true for 0 to 5, so six charges in ten add progress while progress is
        // at most 99.98; the other charges, and every charge above 99.98, give coins.
        if (random.nextInt(10) < 6 && userCard.getProgress() <= 99.98f) {
            addProgress();
        } else {
            int score = ScoreManager.getInstance().addRandomScore(this);
            // The dialog shows the rewardScore from the server's reply, not the local random score
            // sent in the request.
            new ScoreModel().addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币", String.valueOf(scoreBean.getRewardScore())));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(tipDialog, "gold_tip");
                ft.commitAllowingStateLoss();
            });
        }
    }

    // Half of the time coins, otherwise a card fragment
    final void videoResult() {
        // The catch also covers calCard throwing when no slot is eligible, so that outcome grants
        // nothing.
        try {
            if (random.nextInt(2) == 0) {
                int score = ScoreManager.getInstance().addRandomScore(this);
                new ScoreModel().addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                    TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>金币", String.valueOf(scoreBean.getRewardScore())));
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(tipDialog, "gold_tip");
                    ft.commitAllowingStateLoss();
                });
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
        // Any slot under 4 blocks composing; an empty count list would pass straight through.
        for (int count : userCard.getCards()) {
            if (count < 4) {
                ToastUtil.show("集齐一套碎片才可合成哦~");
                return;
            }
        }
        // The product details are copied out before the card is cleared just below.
        Product product = new Product();
        product.setPid(userCard.getProd().getId());
        product.setName(userCard.getProd().getName());
        product.setImg(userCard.getProd().getGood_image());
        // The card is cleared and the selection panel reloaded before the exchange form opens, so
        // returning shows the product list.
        userCard = null;
        UserInfo.removeCard();
        initData();
        ExchangeInfoActivity.start(this, 2, product);
    }

    /**
     * Only slots 1, 3, 4, 5 and 8 with a count of 3 or less can be drawn. Slots 0, 2, 6 and 7 come
     * only from share, the tip bonus, video and sign-in. Example: counts 4, 2, 0, 4, 3 at slots 1,
     * 3, 4, 5, 8 give candidates [3, 4, 8], and one is picked uniformly.
     */
    private int calCard() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i == 0 || i == 2 || i == 6 || i == 7)
                continue;
            int value = userCard.getCards().get(i);
            if (value <= 3)
                list.add(i);
        }
        // An empty list throws here, which videoResult catches.
        return list.get(random.nextInt(list.size()));
    }

    /**
     * Each gain is nextFloat in [0,1) plus a random integer, shrinking as progress rises. Example:
     * at 10, 15 + 0..9 + [0,1) gives [15, 25); at 85 it gives [1, 4); from 90 up to 98 under 1; at
     * 98 or above a flat 0.01.
     */
    private void addProgress() {
        float gain = 0f;
        if (userCard == null || userCard.getProgress() < 20) {
            gain = random.nextFloat() + random.nextInt(10) + 15;
        } else if (userCard.getProgress() < 30f) {
            gain = random.nextFloat() + random.nextInt(10) + 8;
        } else if (userCard.getProgress() < 40f) {
            gain = random.nextFloat() + random.nextInt(10) + 5;
        } else if (userCard.getProgress() < 60f) {
            gain = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 80f) {
            gain = random.nextFloat() + random.nextInt(5) + 5;
        } else if (userCard.getProgress() < 90) {
            gain = random.nextFloat() + random.nextInt(3) + 1;
        } else if (userCard.getProgress() < 98) {
            gain = random.nextFloat();
        } else
            gain = 0.01f;
        userCard.setProgress(userCard.getProgress() + gain);
        // Stored before the display is updated, so the saved progress already includes this gain.
        UserInfo.setCard(userCard);

        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        if (tv_power_sum != null && userCard != null)
            tv_power_sum.setText(StringUtil.append(decimalFormat.format(userCard.getProgress()), "%"));
        // The dialog shows the gain to two decimals, for example 0.01 as "0.01%电量".
        TipDialog tipDialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", decimalFormat.format(gain), "%电量"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(tipDialog, "charging_tip");
        ft.commitAllowingStateLoss();
    }

    /**
     * One fragment; also picks column 1 of the image table for the dialog.
     */
    private void addCard(int type) {
        addCard(type, 1);
    }

    /**
     * Creates a card if none exists, using the grid selection when there is one. It shows a dialog
     * with image card[type][delta], then replaces the count at index type with num + delta.
     * remove(int) removes by index, and add(index, ...) puts the value back in the same place, so
     * order and size stay the same. Example: addCard(2, 4) with slot 2 at 0 shows card[2][4] and
     * sets slot 2 to 4.
     */
    private void addCard(int type, int delta) {
        if (userCard == null) {
            UserCard userCard = new UserCard();
            userCard.init();
            if (adapter.getProd() != null) {
                userCard.setProd(adapter.getProd());
            }
            UserInfo.setCard(userCard);
            this.userCard = userCard;
        }
        GetCardDialog getCardDialog = new GetCardDialog(String.format("%d号碎片", type + 1), card[type][delta]);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(getCardDialog, "card");
        ft.commitAllowingStateLoss();
        int num = userCard.getCards().remove(type);
        userCard.getCards().add(type, num + delta);
        UserInfo.setCard(userCard);
        initUserInfo();
    }

    /**
     * Steps 0 to 2 show only the image after the tapped one (i == position + 1), so tapping step 1
     * leaves only iv_tip_3 visible. Step 3 hides the overlay and grants four fragments of slot 2.
     */
    private void updateTip(int position) {
        ImageView iv[] = new ImageView[]{iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        if (position == 3) {
            iv[position].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
            return;
        }
        for (int i = 0; i < 4; i++) {
            if (position == i - 1) {
                iv[i].setVisibility(View.VISIBLE);
            } else {
                iv[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no SignInEvent reaches a destroyed activity, and clears
        // the countdown messages.
        EventBusHelper.unregister(this);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        // Redraws only when a card exists, since the selection panel has no task rows; any
        // exception during the redraw is printed and dropped.
        try {
            if (userCard != null)
                initUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initResponseListener() {
        // A null result leaves the grid unchanged, but the loading dialog is still closed.
        mCardCollectViewModel.getCardCollectResult().observe(this, cardCollectEntity -> {
            mLoadingDialog.cancel();
            if (cardCollectEntity != null) {
                dataList.clear();
                dataList.addAll(cardCollectEntity);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the third-party auth manager, a new instance per call, so its
        // platform callbacks can finish.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareApp() {
        // Only a successful share marks the card task as shared and redraws; error and cancel just
        // delegate to the base listener.
        UmSharePlug.getInstance().share(this, new UmShareListener(this, true) {
            @Override
            public void onResult(SHARE_MEDIA media) {
                super.onResult(media);
                UserInfo.shareCard();
                initUserInfo();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                super.onError(media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                super.onCancel(media);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the marquee while the screen is hidden; onResume restarts it only if it is not
        // already flipping.
        if (!isDestroyed()) {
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

    private void showLoginDialog() {
        // Once login completes, posts a LoginStatusEvent(true) so subscribers can refresh their
        // login-dependent state.
        LoginActivity.start(this, () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }
}
