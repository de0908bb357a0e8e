/*
 * Shows the result page of a finished draw, built from an OutDrawInfoBean passed in the launching
 * Intent. initLayout reads that bean once into mOutDrawInfoBean and fills in the prize summary,
 * the caller's own outcome and the winners grid, then may show an interstitial ad. A tap on the
 * exchange button first plays a reward video ad; only when its onReward fires does exchange post
 * the user's draw record id and, on success, lock the button and store the new score. The "check
 * all" tap fetches the full winner list by draw id and opens WinnerListActivity with it. Each of
 * the two requests shows its own LoadingDialog, and both of that request's callbacks cancel it.
 */
package com.pritania.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * @description 开奖后的详情
 */
public class OutDrawInfoActivity extends BaseActivity {

    /**
     * Intent extra key used by both start and initLayout; the string differs from the field name,
     * so code on both sides must use this constant rather than the literal.
     */
    public static String KEY_INFO = "KEY_WINNER_LIST";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_first_prize)
    TextView mTvFirstPrize;
    @BindView(R.id.tv_second_prize)
    TextView mTvSecondPrize;
    @BindView(R.id.tv_count_limit)
    TextView mTvCountLimit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_prize_status)
    TextView mTvPrizeStatus;
    @BindView(R.id.tv_prize)
    TextView mTvPrize;
    @BindView(R.id.tv_win_first_prize)
    TextView mTvWinFirstPrize;
    @BindView(R.id.iv_win_first_prize_people)
    CircleImageView mIvWinFirstPrizePeople;
    @BindView(R.id.tv_win_first_prize_people)
    TextView mTvWinFirstPrizePeople;
    @BindView(R.id.tv_win_second_prize)
    TextView mTvWinSecondPrize;
    @BindView(R.id.rv_second_prize)
    RecyclerView mRvSecondPrize;
    @BindView(R.id.tv_exchange_status)
    TextView mTvExchangeStatus;
    @BindView(R.id.btn_exchange)
    Button mBtnExchange;
    @BindView(R.id.ll_exchange)
    LinearLayout mLlExchange;

    /**
     * Set once in initLayout; onViewClicked and getWinList read it again later, so they rely on
     * initLayout having run.
     */
    private OutDrawInfoBean mOutDrawInfoBean;

    /**
     * The bean goes in as a Serializable extra, which is the only form initLayout can read back
     * through getSerializableExtra.
     */
    public static void start(BaseActivity from, OutDrawInfoBean outDrawInfoBean) {
        from.startActivity(new Intent(from, OutDrawInfoActivity.class).putExtra(KEY_INFO, outDrawInfoBean));
    }

    @Override
    protected void initLayout() {
        initToolbar();

        // The activity must be opened with this extra set, as start does; without it the cast
        // yields null and the next line fails.
        mOutDrawInfoBean = (OutDrawInfoBean) getIntent().getSerializableExtra(KEY_INFO);

        ImageUtils.loadImgByUrl(mIvLogo, mOutDrawInfoBean.getDrawInfo().getImg());

        // For a first prize "earbuds" with count 2, the text reads "一等奖：earbuds X2份"; the
        // second-prize line follows the same pattern.
        mTvFirstPrize.setText("一等奖：" + mOutDrawInfoBean.getDrawInfo().getFirstPrize()
                + " X" + mOutDrawInfoBean.getDrawInfo().getFirstPrizeCount() + "份");
        mTvSecondPrize.setText("二等奖：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize()
                + " X" + mOutDrawInfoBean.getDrawInfo().getSecondPrizeCount() + "份");

        mTvCountLimit.setText("满" + mOutDrawInfoBean.getDrawInfo().getCountLimit() + "人自动开奖");
        // The tip row shows only when the tip is non-empty; GONE also removes the space it takes
        // up.
        if (!TextUtils.isEmpty(mOutDrawInfoBean.getDrawInfo().getTip())) {
            mTvTip.setText(mOutDrawInfoBean.getDrawInfo().getTip());
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }

        // There are three outcomes: the user did not take part; the user took part with prize code
        // 2; or the user took part with any other code. Only code 2 counts as a win here, and the
        // prize named is always the second prize. The exchange row appears only in that case.
        if (mOutDrawInfoBean.isPartake()) {
            if (mOutDrawInfoBean.getUserDrawInfo().getPrize() == 2) {
                mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.red_bf1f1f));
                mTvPrizeStatus.setText("恭喜!您已中奖");
                mTvPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize());
                mTvPrize.setVisibility(View.VISIBLE);
                mLlExchange.setVisibility(View.VISIBLE);
                // An exchange value of 1 means the points were already claimed, and any other
                // value enables the button; onViewClicked checks the same flag before playing the
                // ad.
                if (mOutDrawInfoBean.getUserDrawInfo().getExchange() == 1) {
                    mTvExchangeStatus.setText("您已兑换过积分了哦~");
                    mBtnExchange.setText("已兑换");
                    mBtnExchange.setEnabled(false);
                } else {
                    mTvExchangeStatus.setText("您还未兑换积分，点击下方按钮可兑换积分哦~");
                    mBtnExchange.setText("兑换积分");
                    mBtnExchange.setEnabled(true);
                }
            } else {
                mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.black_404040));
                mTvPrizeStatus.setText("很遗憾，您未中奖");
                mTvPrize.setVisibility(View.GONE);
                mLlExchange.setVisibility(View.GONE);
            }
        } else {
            mTvPrizeStatus.setTextColor(ContextCompat.getColor(this, R.color.black_404040));
            mTvPrizeStatus.setText("您未参与抽奖");
            mTvPrize.setVisibility(View.GONE);
            mLlExchange.setVisibility(View.GONE);
        }

        // Repeats the summary values, but with a lower-case x and the suffix 名 instead of 份.
        mTvWinFirstPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getFirstPrize()
                + " x" + mOutDrawInfoBean.getDrawInfo().getFirstPrizeCount() + "名");
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople, mOutDrawInfoBean.getDrawInfo().getFirstImg());
        // The first-prize winner's name is passed through DesensitizationUtils.getShowName rather
        // than shown raw.
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(mOutDrawInfoBean.getDrawInfo().getFirstName()));


        mTvWinSecondPrize.setText("奖品：" + mOutDrawInfoBean.getDrawInfo().getSecondPrize()
                + " x" + mOutDrawInfoBean.getDrawInfo().getSecondPrizeCount() + "名");
        WinSecondPrizePeopleAdapter winSecondPrizePeopleAdapter = new WinSecondPrizePeopleAdapter();
        // The second-prize winners are laid out three per row.
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSecondPrize.setAdapter(winSecondPrizePeopleAdapter);
        // The winners shown here come from the bean that was passed in, so no request is made; the
        // full list comes only through getWinList.
        winSecondPrizePeopleAdapter.setNewData(mOutDrawInfoBean.getWinList());

        // The interstitial ad is shown only when AdConfig.OPEN_AD is set, and null is passed as
        // its second argument.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_out_draw_info;
    }

    private void initToolbar() {
        // The back arrow just closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("抽奖详情");
    }

    /**
     * Posts the user's draw record id to app/new_exchange. On result code 1 it locks the button,
     * saves getAllScore through SpScore and opens a dialog with getRewardScore. Any other code
     * only shows resultMsg and leaves the button enabled. The bean's exchange flag is not changed
     * here; the disabled button is what blocks a second tap.
     */
    private void exchange(int id) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken("app/new_exchange", map).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is cancelled first in both callbacks, so it closes whether the
                // request fails or succeeds.
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    mTvExchangeStatus.setText("您已兑换过金币了哦~");
                    mBtnExchange.setText("已兑换");
                    mBtnExchange.setEnabled(false);
                    SpScore.saveScore(response.getResultBody().getAllScore());
                    DialogUtil.showLoopDialog(OutDrawInfoActivity.this, getSupportFragmentManager(), response.getResultBody().getRewardScore());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }


    /**
     * Both views share this handler. FastClickUtil is keyed by view id, so a fast tap on one view
     * does not block the other.
     */
    @OnClick({R.id.btn_exchange, R.id.tv_check_all})
    public void onViewClicked(View view) {
        // 忽略重复点击
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_exchange:
                // The exchange request is sent only from onReward, so closing the ad without a
                // reward sends nothing.
                if (mOutDrawInfoBean.getUserDrawInfo().getExchange() != 1) {
                    AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            exchange(mOutDrawInfoBean.getUserDrawInfo().getId());
                        }
                    });
                } else {
                    ToastUtil.show("您已兑换过积分了哦~");
                }
                break;
            case R.id.tv_check_all:
                // The draw id comes from the user's own record when there is one, otherwise from
                // the draw info. For example, a user who did not take part has no user record, so
                // getDrawInfo().getId() is sent.
                getWinList(mOutDrawInfoBean.getUserDrawInfo() != null ?
                        mOutDrawInfoBean.getUserDrawInfo().getDrawId()
                        : mOutDrawInfoBean.getDrawInfo().getId());
                break;
            default:
                break;
        }
    }

    /**
     * Posts drawId to app/getWinListByDrawId. On result code 1 it opens WinnerListActivity with
     * the returned list plus this screen's draw info; any other code shows resultMsg.
     */
    private void getWinList(int drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("drawId", String.valueOf(drawId));
        MyHttpUtil.postWithToken("app/getWinListByDrawId", map).execute(new ClassCallBack<Result<WinnerListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<WinnerListBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    WinnerListActivity.start(OutDrawInfoActivity.this, response.getResultBody(), mOutDrawInfoBean.getDrawInfo());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

}
