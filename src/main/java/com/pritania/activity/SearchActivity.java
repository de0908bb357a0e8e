/*
 * Takes a trimmed keyword from the search box and fetches matching welfare products into a
 * two-column grid. A no-data text shows when nothing is listed, and item taps go to
 * WelfareListener.
 */
package com.pritania.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.WelfareListener;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import okhttp3.Call;

/**
 * Searches the welfare products by keyword (URL_SEARCH) and lists them like the welfare tab.
 */
public class SearchActivity extends BaseActivity {
    private EditText mEtSearch;
    private TextView mTvNoData;
    private WelfareAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        mEtSearch = findViewById(R.id.et_search);
        mTvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rv = findViewById(R.id.rv_search);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new WelfareAdapter(R.layout.item_welfare);
        mAdapter.setOnItemClickListener(new WelfareListener(this));
        rv.setAdapter(mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search(mEtSearch.getText().toString().trim()));
    }

    /**
     * An empty keyword stops here with a prompt, and no request is sent.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // Uri.encode escapes the keyword before it is appended to the search URL, so spaces or
        // symbols don't break the path.
        MyHttpUtil.getWithToken(HttpAPI.URL_SEARCH + Uri.encode(keyword))
                .execute(new ClassCallBack<Result<WelfareProductBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("阿哦，网络丢失了~");
                    }

                    @Override
                    public void onResponse(Result<WelfareProductBean> response, int id) {
                        // A rejected response or missing body hands the adapter null, and the
                        // no-data text then follows whatever the adapter holds. A network error
                        // keeps the previous results on screen.
                        boolean ok = response != null && response.getResultCode() == 1 && response.getResultBody() != null;
                        mAdapter.setNewData(ok ? response.getResultBody().getList() : null);
                        mTvNoData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
