/*
 * Pages through praise records into a list with a load-more footer. load posts the current page
 * number, appends any rows it gets and moves to the next page. The footer's load-more trigger
 * calls load again, so reaching the end of the list pulls the next page.
 */
package com.pritania.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeDetailAdapter;
import com.pritania.entity.Praises;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Feed of users' exchange praises (URL_GET_PRAISIES), loaded page by page.
 */
public class ExchangeDetailActivity extends BaseActivity {
    private ExchangeDetailAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, so a
     * failed request is retried with the same number.
     */
    private int mPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initLayout() {
        RecyclerView rv = findViewById(R.id.rv_exchange_detail);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExchangeDetailAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::load);
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_PRAISIES, params).execute(new ClassCallBack<Result<List<Praises>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Marks the footer as failed; a later retry reuses the unchanged mPage.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onResponse(Result<List<Praises>> response, int id) {
                List<Praises> list = response != null && response.getResultCode() == 1 ? response.getResultBody() : null;
                // A failed result code or an empty page ends paging. With pages 1 and 2 loaded,
                // mPage is 3, and an empty page 3 shows the end footer while mPage stays 3.
                if (list == null || list.isEmpty()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                mAdapter.addData(list);
                mPage++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }
}
