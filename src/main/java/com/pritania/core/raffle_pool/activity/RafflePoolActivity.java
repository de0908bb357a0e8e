/*
 * Shows the jackpot and a list of draws, lets the user join one, and reloads the list after each
 * join. initLayout wires the adapter and starts two independent requests, the jackpot total and
 * load(), whose results may arrive in either order. The row adapter is a static factory so
 * RafflePoolRecordActivity can reuse it with the join button hidden. A successful join marks the
 * result RESULT_OK for whoever started this screen.
 */
package com.pritania.core.raffle_pool.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The raffle pool (0元抽奖): the jackpot and the draws waiting to open; joining one sends
 * snapUpNew/takeDrawNew. An optional int extra "id" scrolls to that draw.
 */
public class RafflePoolActivity extends BaseActivity {
    private BaseQuickAdapter<Draw, BaseViewHolder> mAdapter;
    private RecyclerView mRv;

    /**
     * One draw as the server returns it; status 1 is shown as drawn, and any other value as still
     * waiting.
     */
    public static class Draw {
        int id;
        int status;
        int count;
        String name;
        String img;
        String userName;
    }

    /**
     * One list row for a draw, shared with RafflePoolRecordActivity.
     */
    static BaseQuickAdapter<Draw, BaseViewHolder> adapter(boolean canTake) {
        return new BaseQuickAdapter<Draw, BaseViewHolder>(R.layout.item_raffle_pool) {
            @Override
            protected void convert(BaseViewHolder holder, Draw item) {
                // A drawn row names the winner, or "暂无" when userName is null; a waiting row shows
                // count participants.
                holder.setText(R.id.tv_item_raffle_name, item.name).setText(R.id.tv_item_raffle_desc, item.status == 1
                        ? "已开奖  中奖用户：" + (item.userName == null ? "暂无" : item.userName) : "等待开奖  " + item.count + "人参与");
                // With canTake false, as in the record screen, the join button is hidden.
                holder.getView(R.id.tv_item_raffle_take).setVisibility(canTake ? View.VISIBLE : View.GONE);
                ImageUtils.loadImg(holder.getView(R.id.iv_item_raffle), item.img);
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_raffle_pool;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_raffle_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_raffle_record).setOnClickListener(v -> toLinkPageNormal(RafflePoolRecordActivity.class));
        mAdapter = adapter(true);
        // The join button must be registered as a child click id, or the listener below is never
        // called for it.
        mAdapter.addChildClickViewIds(R.id.tv_item_raffle_take);
        // Reads the id from the adapter's current list at click time, so it matches what load()
        // last displayed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> take(mAdapter.getData().get(position).id));
        mRv = findViewById(R.id.rv_raffle);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        MyHttpUtil.postWithToken(HttpAPI.GET_SNAP_UP_GET_JACKPOT, new HashMap<>()).execute(new ClassCallBack<Result2<Integer>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result2<Integer> response, int id) {
                // The jackpot text is set only on code 1 with data; errors leave the layout's
                // default text.
                if (response.getCode() == 1 && response.getData() != null) {
                    ((TextView) findViewById(R.id.tv_raffle_jackpot)).setText("当前奖池：" + response.getData() + "金币");
                }
            }
        });
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "2");
        params.put("userType", "1");
        MyHttpUtil.postWithToken(HttpAPI.GET_SNAP_UP_NEW_DETAIL, params).execute(new ClassCallBack<Result2<List<Draw>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result2<List<Draw>> response, int id) {
                if (response.getCode() != 1) {
                    ToastUtil.show("加载失败，请稍后重试");
                    return;
                }
                // Replaces the whole list, so a reload after take() shows fresh counts.
                mAdapter.setNewData(response.getData());
                // Extra "id" defaults to 0, which the loop condition treats as no target and skips
                // at once; with id 57 and rows [12, 57, 90] it scrolls to position 1, and if
                // several rows share the id the last one wins.
                int target = getIntent().getIntExtra("id", 0);
                for (int i = 0; i < mAdapter.getData().size() && target != 0; i++) {
                    if (mAdapter.getData().get(i).id == target) {
                        mRv.scrollToPosition(i);
                    }
                }
            }
        });
    }

    private void take(int drawId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(drawId));
        MyHttpUtil.postWithToken(HttpAPI.TAKE_SNAP_UP_DRAW, params).execute(new ClassCallBack<Result2<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result2<Object> response, int id) {
                // On code 1 the screen records RESULT_OK and reloads so the row's participant
                // count updates; any other code shows the already-joined message.
                if (response.getCode() == 1) {
                    ToastUtil.show("参与成功，等待开奖");
                    setResult(RESULT_OK);
                    load();
                } else {
                    ToastUtil.show("您已参与过该抽奖");
                }
            }
        });
    }
}
