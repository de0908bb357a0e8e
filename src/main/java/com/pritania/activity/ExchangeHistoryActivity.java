/*
 * Shows the user's exchange history as a pull-to-refresh list and lets them claim rewards from it.
 * Rows come from RankingModel.getExchangeHistoryList and go into ExchangeHistoryListAdapter. The
 * list reloads on every onResume, on pull-to-refresh, and after a reward is claimed. Tapping a row
 * with status 1 claims that reward; other rows only show a notice. The empty view's button sends
 * the user to one of three activities and then closes this screen.
 */
package com.pritania.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.widget.recycleview.decoration.ltemDecoration;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;

public class ExchangeHistoryActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_exchange_history_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ExchangeHistoryListAdapter exchangeHistoryListAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_history;
    }
    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("历史记录");
        // getExchangeList calls show and cancel on this dialog, so it must exist before any load
        // starts.
        mLoadingDialog = new LoadingDialog(this);
        exchangeHistoryListAdapter = new ExchangeHistoryListAdapter();
        // Passes false, so during a pull only the refresh header shows progress and the loading
        // dialog stays hidden.
        mRefreshLayout.setOnRefreshListener(layout -> {
            getExchangeList(false);
        });
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(exchangeHistoryListAdapter);
        rvRanking.addItemDecoration(new ltemDecoration(0, 0, 0, 10));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);
        // The adapter shows this view in place of rows when the loaded list is empty.
        exchangeHistoryListAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Routing is checked in order. The clock-in screen wins when the user has not
                // clocked in today and ads are enabled. Otherwise a card count above 24 goes to
                // the wheel: a count of 25 goes there, while 24 falls through to card collecting.
                // Every branch ends by finishing this screen.
                if (!SpClockIn.isClockInToday() && AdConfig.OPEN_AD){
                    toLinkPageNormal(ClockInActivity.class);
                }else if (UserInfo.getCard()!=null && UserInfo.getCard().getCount()>24 ){
                    toLinkPageNormal(LuckyWheelActivity.class);
                }else {
                    toLinkPageNormal(CardCollectActivity.class);
                }
                finish();
            }
        });
        exchangeHistoryListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes the adapter's current data, and a null entry is ignored.
            ExchangeHistoryBean.ListDTO historyItem = exchangeHistoryListAdapter.getData().get(position);
            if (historyItem == null) return;
            // Only status 1 sends a claim request with the item id; any other status shows the
            // already-issued notice instead.
            if (historyItem.getStatus() ==1){
                RankingModel.getInstance().receiveOlderReward(this,
                        String.valueOf(historyItem.getId()),
                        new RankingResultCallBack() {
                            @Override
                            public void onCallBack(RankingResultBean rankingResultBean) {
                                DialogUtil.showRankingHistoryDialog(ExchangeHistoryActivity.this,
                                        rankingResultBean.getGetIntegral(), () -> {
                                            // Runs after the result dialog's callback. It stores
                                            // the new score, lets MyApplication refresh it, and
                                            // then reloads with the loading dialog so the claimed
                                            // row shows its new status.
                                            SpScore.saveScore(rankingResultBean.getIntegral());
                                            MyApplication.updateScore();
                                            getExchangeList(true);
                                        });
                            }
                            @Override
                            public void onError() {
                            }
                        });
            }else {
                DialogUtil.showRankingRemindDialog(this, "", "", "本次补偿已发放", "我知道了", "", null);
            }
        });

    }

    /**
     * Both callbacks cancel the loading dialog and end any running pull-to-refresh, so neither is
     * left open whatever the outcome.
     */
    final void getExchangeList(boolean showLoading) {
        if (showLoading){
            mLoadingDialog.show();
        }
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean exchangeHistoryBean) {
                mLoadingDialog.cancel();
                // Replaces the whole list rather than appending.
                exchangeHistoryListAdapter.setNewData(exchangeHistoryBean.getList());
                finishRefresh();
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                finishRefresh();
            }
        });
    }

    private void finishRefresh(){
        // Only ends a refresh that is actually running, so loads started from onResume or after a
        // claim leave the layout untouched.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        // The list reloads before super.onResume on every return to this screen, including after
        // visiting a screen opened from the empty view.
        getExchangeList(false);
        super.onResume();
    }
}
