/*
 * Shows the user's exchange list in a pull-to-refresh RecyclerView and routes taps on each entry
 * by its status. onResume reloads the list and the history flag through RankingModel, with a
 * loading dialog. A pull-to-refresh reloads the list without the dialog. Both callbacks close the
 * dialog and end any running refresh animation on list results. The title's right button opens the
 * history screen, and a red dot on it follows the server's old-record flag. The empty view sends
 * the user on to clock-in, the lucky wheel or card collection, depending on clock-in state, ad
 * config and card count.
 */
package com.pritania.activity;

import android.content.Intent;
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
import com.pritania.R;
import com.pritania.adapter.ExchangeListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.widget.recycleview.decoration.ltemDecoration;
import com.sw.basiclib.advertisement.config.AdConfig;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_title_right_red_point)
    TextView mTvTitleRightRedPoint;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    private ExchangeListAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initLayout() {
        // Navigation taps simply close the screen, and the loading dialog below is created once
        // and reused by both network calls.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("兑换列表");

        mLoadingDialog = new LoadingDialog(this);

        mTvTitleRight.setText("历史记录");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(v -> startActivity(new Intent(ExchangeRecordActivity.this, ExchangeHistoryActivity.class)));

        mAdapter = new ExchangeListAdapter();

        // A pull-to-refresh already shows its own indicator, so the reload passes false and skips
        // the dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getExchangeList(false));

        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(mAdapter);
        // The decoration arguments are passed as given and adds spacing to each list item.
        rvRanking.addItemDecoration(new ltemDecoration(0, 0, 0, 10));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);
        // The adapter shows this inflated layout in place of the list whenever its data is empty.
        mAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // When the user has clocked in today, or ads are off, clock-in is skipped and the
                // card count decides the screen; otherwise ClockInActivity opens.
                if (SpClockIn.isClockInToday() || !AdConfig.OPEN_AD) {
                    // The count must exceed 24: 25 cards open LuckyWheelActivity, 24 open
                    // CardCollectActivity, and a null card also goes to card collection.
                    if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24)
                        toLinkPageNormal(LuckyWheelActivity.class);
                    else
                        toLinkPageNormal(CardCollectActivity.class);
                } else
                    toLinkPageNormal(ClockInActivity.class);
                // The record screen closes after each jump, so returning from the target page does
                // not come back here.
                finish();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null entry is ignored.
            final MyExchangeBean.Item item = mAdapter.getData().get(position);
            if (item == null) return;
            if (item.getStatus() == 1) {// 1.前往排名
                RankingActivity.start(ExchangeRecordActivity.this, item.getId(), item.getPid());
            } else if (item.getStatus() == 2) {// 2.开启宝箱
                // The id and type are sent as strings, and the result dialog shows the item's
                // ranking along with the integral the server reports.
                RankingModel.getInstance().receiveReward(ExchangeRecordActivity.this, String.valueOf(item.getId()), String.valueOf(item.getType()), new RankingResultCallBack() {
                    @Override
                    public void onCallBack(RankingResultBean resultBean) {
                        // Closing the dialog reloads the list with the loading dialog, so the
                        // claimed entry shows its new status.
                        DialogUtil.showRankingResultDialog(ExchangeRecordActivity.this, String.valueOf(item.getRanking()), resultBean.getGetIntegral(), () -> getExchangeList(true));
                    }

                    // A failed claim does nothing, leaving the list unchanged.
                    @Override
                    public void onError() {
                    }
                });
            } else {
                // Any status other than 1 or 2 takes the same path as status 1.
                RankingActivity.start(ExchangeRecordActivity.this, item.getId(), item.getPid());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list and red dot are reloaded after the
        // history page or a reward screen.
        getExchangeList(true);
        getHasOldRecord(true);
    }

    /**
     * Both checks guard callbacks that arrive when no refresh is running, such as loads started
     * from onResume.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * showLoading is true for screen reloads and false for pull-to-refresh; in either case each
     * callback cancels the dialog and ends any refresh.
     */
    final void getExchangeList(boolean showLoading) {
        if (showLoading)
            mLoadingDialog.show();
        RankingModel.getInstance().getExchangeList(this, new ExchangeListCallBack() {
            @Override
            public void OnExchangeInfo(MyExchangeBean myExchangeBean) {
                mLoadingDialog.cancel();
                // Replaces the adapter's whole data with the returned list; an empty list brings
                // up the empty view.
                mAdapter.setNewData(myExchangeBean.getList());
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

    private void getHasOldRecord(boolean showLoading) {
        if (showLoading)
            mLoadingDialog.show();
        RankingModel.getInstance().getHasOldRecord(this, new OldRankingRecordCallBack() {
            @Override
            public void onOldRankingRecord(OldRecordBean oldRecordBean) {
                // The red dot beside the history button is visible only when the server reports an
                // older record, and is hidden otherwise.
                if (oldRecordBean.getHasOldRecord()) {
                    mTvTitleRightRedPoint.setVisibility(View.VISIBLE);
                } else {
                    mTvTitleRightRedPoint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                // On failure the dialog is cancelled and a network toast is shown.
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }
        });
    }

}
