/*
 * Lists finished draws page by page. initLayout sets up an adapter with an empty list, wires
 * load-more and the empty view, and requests page 1. onLoadMore moves to the next page only when
 * the items shown fill every page so far. queryPastLuckDrawList then either replaces or appends
 * data depending on isLoadMore, and it ends or completes load-more by comparing the adapter size
 * with pageSize * page. page and isLoadMore are shared by both methods; once set to true,
 * isLoadMore is never reset to false.
 */
package com.pritania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.config.Config;
import com.pritania.advertisement.AdManage;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.MyLuckDrawListener;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @description 往期抽奖
 */
public class PastLuckDrawActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyLuckDrawAdapter mAdapter;
    /**
     * A 1-based number for the page requested most recently; it is sent as the page parameter.
     */
    private int page = 1;
    private int pageSize = Config.PAGE_SIZE;
    /**
     * Stays false only for the first request, which is the only one that shows the loading dialog
     * and replaces the list rather than appending to it.
     */
    private boolean isLoadMore = false;

    public static void start(BaseActivity from) {
        from.startActivity(new Intent(from, PastLuckDrawActivity.class));
    }

    @Override
    protected void initLayout() {
        initToolbar();

        mAdapter = new MyLuckDrawAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Clicks on list items are handled by MyLuckDrawListener, which is passed true.
        mAdapter.setOnItemClickListener(new MyLuckDrawListener(this, true));

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // This layout appears when the adapter holds no items.
        mAdapter.setEmptyView(R.layout.layout_no_data);

        queryPastLuckDrawList();

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_past_luck_draw;
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("往期抽奖");
    }

    private void queryPastLuckDrawList() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        if (!isLoadMore) {
            loadingDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        MyHttpUtil.postWithToken("app/getDrawedList", map).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
                // Only a load-more failure touches the footer; a first-page failure just shows the
                // error message.
                if (isLoadMore) {
                    // The page goes back, so a tap on the failed footer asks for it again.
                    page--;
                    loadMoreFail();
                }
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    List<MyLuckDrawBean.MyLuckDrawInfoBean> myLuckDrawInfoBeans = response.getResultBody().getList();
                    if (response.getResultCode() == 1) {
                        // When the body has no list, load-more is marked ended and then
                        // re-enabled; on the first page, the null list is still passed to setList.
                        if (response.getResultBody().getList() == null) {
                            loadMoreEnd();
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (!isLoadMore) {
                                mAdapter.setList(myLuckDrawInfoBeans);
                            }
                        } else {
                            if (isLoadMore) {
                                mAdapter.addData(mAdapter.getData().size(), myLuckDrawInfoBeans);
                                // For example, with pageSize 10 on page 2, holding 17 items after
                                // the append gives 17 < 20, so load-more ends. Holding 20
                                // completes it, so the next scroll asks for page 3.
                                if (mAdapter.getData().size() < pageSize * page) {
                                    loadMoreEnd();
                                } else {
                                    loadMoreComplete();
                                }
                            } else {
                                mAdapter.setList(myLuckDrawInfoBeans);
                                // A first page shorter than pageSize ends load-more at once; a
                                // full one leaves the footer ready for page 2.
                                if (mAdapter.getData().size() < pageSize * page) {
                                    loadMoreEnd();
                                }
                            }

                        }
                    }
                } else {
                    // When the server returns an error code during load-more, the footer ends and
                    // is re-enabled, but page is not rolled back the way it is in onError.
                    if (isLoadMore) {
                        loadMoreEnd();
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Asks for more only when every page so far came back full. For example, with pageSize 10,
        // page 1 and 7 items, 7 < 10, so nothing is requested.
        if (mAdapter.getData().size() < pageSize * page) {
            return;
        }
        isLoadMore = true;
        ++page;
        queryPastLuckDrawList();
    }


    /**
     * These three wrappers pass the result of a page request to the adapter's load-more footer.
     */
    public void loadMoreEnd() {
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    public void loadMoreFail() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    public void loadMoreComplete() {
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

}
