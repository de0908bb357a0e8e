/*
 * Lists the users taking part in one draw in a ten-column grid, loaded page by page from the
 * app/getDrawUsers endpoint. The draw id and a ready-made count string come in the Intent from
 * start. getDrawUsers sends id, page and pageSize. On reply it either replaces the list (first
 * load) or appends to it (load more), then sets the adapter's load-more footer state. onLoadMore
 * asks for the next page only when the list holds full pages so far.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.DrawUserAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.DrawUsersBean;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @description 参与抽奖用户
 */
public class DrawUsersActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.rv_people)
    RecyclerView mRvPeople;
    private DrawUserAdapter mAdapter;
    private String mId;

    public static String KEY_ID = "KEY_ID";
    public static String KEY_COUNT = "KEY_COUNT";


    /**
     * page is 1-based and pageSize is the page size, so page n holds items (n-1)*60+1 to n*60.
     */
    private int page = 1;
    private int pageSize = 60;
    private boolean isLoadMore = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_draw_users;
    }

    /**
     * Puts the id and the count string as extras; the count is shown in mTvPeople as given.
     */
    public static void start(BaseActivity activity, String id, String count) {
        activity.startActivity(new Intent(activity, DrawUsersActivity.class)
                .putExtra(KEY_COUNT, count)
                .putExtra(KEY_ID, id));
    }


    @Override
    protected void initLayout() {

        mTvTitleName.setText("参与抽奖用户");
        mToolbar.setNavigationOnClickListener(v -> finish());

        Intent intent = getIntent();
        mId = intent.getStringExtra(KEY_ID);
        String count = intent.getStringExtra(KEY_COUNT);

        mTvPeople.setText(count);

        mAdapter = new DrawUserAdapter();
        // Ten cells per row.
        mRvPeople.setLayoutManager(new GridLayoutManager(this, 10));
        mRvPeople.setAdapter(mAdapter);

        // Registers this activity as the load-more listener, with a SimpleLoadMoreView footer.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());

        getDrawUsers();
    }


    @Override
    public void onLoadMore() {
        // Fetches only when every page so far came back full. On page 1, 45 items is below 60 and
        // nothing happens; with 60 items, page becomes 2.
        if (mAdapter.getData().size() < pageSize * page) {
            return;
        }
        // isLoadMore stays true from here on, so later replies append and no loading dialog is
        // shown.
        isLoadMore = true;
        page++;
        getDrawUsers();
    }

    private void getDrawUsers() {
        // The dialog is shown only for the first load, but cancel is called on every reply.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        if (!isLoadMore) {
            loadingDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        MyHttpUtil.postWithToken("app/getDrawUsers", params).execute(new ClassCallBack<Result<DrawUsersBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
                if (isLoadMore) {
                    // The page goes back and the footer is set to failed, so a tap retries it.
                    page--;
                    loadMoreFail();
                }
            }

            @Override
            public void onResponse(Result<DrawUsersBean> response, int id) {
                loadingDialog.cancel();
                // A resultCode of 1 is the only value treated as success here.
                if (response.getResultCode() == 1) {
                    List<DrawUsersBean.ListBean> list = response.getResultBody().getList();
                    if (response.getResultBody().getList() == null) {
                        loadMoreEnd();
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (!isLoadMore) {
                            mAdapter.setNewData(list);
                        }
                    } else {
                        if (isLoadMore) {
                            // Appends at the end of the list. On page 2, a total of 95 is below
                            // 120 and ends loading, while a total of 120 marks the page complete.
                            mAdapter.addData(mAdapter.getData().size(), list);
                            if (mAdapter.getData().size() < pageSize * page) {
                                loadMoreEnd();
                            } else {
                                loadMoreComplete();
                            }
                        } else {
                            mAdapter.setNewData(list);
                            // A short first page ends loading at once, so the footer requests no
                            // further page.
                            if (mAdapter.getData().size() < pageSize * page) {
                                loadMoreEnd();
                            }
                        }
                    }

                } else {
                    if (isLoadMore) {
                        // On a failed result during load more, the footer shows its end state and
                        // load more stays enabled.
                        loadMoreEnd();
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * Thin wrappers that set the footer state on the adapter's load-more module.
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
