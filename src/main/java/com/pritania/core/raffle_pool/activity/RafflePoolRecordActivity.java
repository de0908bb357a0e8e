/*
 * Lists raffle draws in one of two views, chosen by buttons that call load() with a different
 * endpoint, and opens on the user's own records. Both views share one adapter from
 * RafflePoolActivity.adapter(false), so rows look the same but have no join button, and each
 * successful load replaces the rows wholesale.
 */
package com.pritania.core.raffle_pool.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Raffle pool records: the draws the user joined (snapUpNew/getDrawRecord) or those opened in the
 * last seven days (snapUpNew/getLastSevenDayRecord).
 */
public class RafflePoolRecordActivity extends BaseActivity {
    /**
     * Reused across both views; whichever response comes back last decides what is shown.
     */
    private BaseQuickAdapter<RafflePoolActivity.Draw, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_raffle_pool_record;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_raffle_record_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_raffle_record_mine).setOnClickListener(v -> load(HttpAPI.GET_DRAW_RECORD));
        findViewById(R.id.tv_raffle_record_seven).setOnClickListener(v -> load(HttpAPI.GET_LAST_SEVEN_DAY_RECORD));
        mAdapter = RafflePoolActivity.adapter(false);
        RecyclerView rv = findViewById(R.id.rv_raffle_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // The first view is the user's own draw records, matching the "mine" button.
        load(HttpAPI.GET_DRAW_RECORD);
    }

    private void load(String url) {
        MyHttpUtil.postWithToken(url, new HashMap<>()).execute(new ClassCallBack<Result2<List<RafflePoolActivity.Draw>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result2<List<RafflePoolActivity.Draw>> response, int id) {
                // On failure the previous rows stay, so after a failed switch the list may still
                // show the other view's draws.
                if (response.getCode() == 1) {
                    mAdapter.setNewData(response.getData());
                } else {
                    ToastUtil.show("加载失败，请稍后重试");
                }
            }
        });
    }
}
