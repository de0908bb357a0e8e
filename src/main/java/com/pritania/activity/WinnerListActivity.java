/*
 * Shows the result of a draw: the first prize with its winner's avatar and masked name, then the
 * second prize with its winners in a three-column grid. start puts the winner list and the draw
 * info into the intent as extras, and initLayout reads both back under the same keys. initLayout
 * uses both objects without null checks, so callers must pass both. An interstitial ad is
 * requested after the content is filled when ads are on.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.advertisement.config.AdConfig;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>中奖名单</p>
 */
public class WinnerListActivity extends BaseActivity {
    /**
     * These keys are shared by start and initLayout; both must use the same constant for the
     * extras to be found.
     */
    public static String KEY_WINNER_LIST = "KEY_WINNER_LIST";
    public static String KEY_DRAW_INFO = "KEY_DRAW_INFO";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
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
    private WinnerListBean mWinnerListBean;//中奖人列表
    private OutDrawInfoBean.DrawInfoBean mDrawInfoBean; //中奖信息

    @Override
    protected int getLayout() {
        return R.layout.activity_winner_list;
    }

    /**
     * <p>启动中奖名单页面</p>
     */
    public static void start(BaseActivity activity, WinnerListBean winnerListBean, OutDrawInfoBean.DrawInfoBean infoBean) {
        // Both beans go in as Serializable extras, matching the getSerializableExtra casts in
        // initLayout.
        activity.startActivity(new Intent(activity, WinnerListActivity.class)
                .putExtra(KEY_WINNER_LIST, winnerListBean)
                .putExtra(KEY_DRAW_INFO, infoBean)
        );
    }

    @Override
    protected void initLayout() {
        mWinnerListBean = (WinnerListBean) getIntent().getSerializableExtra(KEY_WINNER_LIST);
        mDrawInfoBean = (OutDrawInfoBean.DrawInfoBean) getIntent().getSerializableExtra(KEY_DRAW_INFO);
        initToolbar();
        //第一名奖品
        mTvWinFirstPrize.setText("奖品：" + mDrawInfoBean.getFirstPrize() + " x" + mDrawInfoBean.getFirstPrizeCount() + "名");
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople, mDrawInfoBean.getFirstImg());
        // The winner's name goes through DesensitizationUtils.getShowName instead of being shown
        // as stored.
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(mDrawInfoBean.getFirstName()));
        //第二名
        mTvWinSecondPrize.setText("奖品：" + mDrawInfoBean.getSecondPrize() + " x" + mDrawInfoBean.getSecondPrizeCount() + "名");
        WinSecondPrizePeopleAdapter secondPrizePeopleAdapter = new WinSecondPrizePeopleAdapter();
        // Lays out the second-prize winners three per row.
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSecondPrize.setAdapter(secondPrizePeopleAdapter);
        // setNewData fills the adapter with the winner list in one call after the adapter is
        // attached.
        secondPrizePeopleAdapter.setNewData(mWinnerListBean.getList());


        //显示插屏广告
        if(AdConfig.OPEN_AD){
            // Requested only when ads are on, after the content is filled, and with no callback
            // passed.
            AdManage.getInstance().showInsertAd(this, null);
        }

    }

    /**
     * <p>初始化标题栏</p>
     */
    private void initToolbar() {
        // The toolbar's navigation icon closes the page.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("中奖者名单");
    }
}
