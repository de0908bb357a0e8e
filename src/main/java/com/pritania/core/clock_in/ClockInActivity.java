/*
 * Loads the clock-in skins from the server into a three-column grid and restores the earlier aim
 * by matching each product's pid against the id stored in SpClockIn. The aimed product lives in
 * two places, mSelected and the stored id, and aim() is the one place that writes both, so they
 * stay in step. aim() also redraws the grid so that convert() can move the highlight. Clocking in
 * checks today's flag and then the selection. It either waits for the reward video's onReward or
 * calls onClockIn directly, which sets the flag before opening the exchange screen and closing.
 */
package com.pritania.core.clock_in;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Product;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Clock in for a skin: the user aims at one of the skins from daka/get_cache_pifu (kept in SpClockIn;
 * changing it asks first), clocks in for today (after a reward video when ads are on) and then
 * claims it as a type-4 exchange.
 */
public class ClockInActivity extends BaseActivity {
    private BaseQuickAdapter<Product, BaseViewHolder> mAdapter;
    /**
     * Compared by reference in convert() and in the click handler. It is null until aim() runs,
     * and while it is null clockIn() refuses.
     */
    private Product mSelected;

    @Override
    protected int getLayout() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_clock_in_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_clock_in).setOnClickListener(v -> clockIn());
        ((TextView) findViewById(R.id.tv_clock_in_state)).setText(SpClockIn.isClockInToday() ? "今日已打卡，明天再来吧" : "选择喜欢的皮肤，打卡即可领取");
        mAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_clock_in) {
            @Override
            protected void convert(BaseViewHolder holder, Product item) {
                holder.setText(R.id.tv_item_clock_in_name, item.getName());
                // Identity check: only the instance that aim() stored gets the tinted background,
                // and every other cell is reset to white.
                holder.itemView.setBackgroundColor(item == mSelected ? 0xFFFFE0CC : 0xFFFFFFFF);
                ImageUtils.loadImg(holder.getView(R.id.iv_item_clock_in), item.getImg());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Product product = mAdapter.getData().get(position);
            // With no stored skin or no selection yet, a tap aims at once. Otherwise a different
            // product asks first through the change-skin dialog, and tapping the aimed product
            // again does nothing.
            if (SpClockIn.getSkin().isEmpty() || mSelected == null) {
                aim(product);
            } else if (product != mSelected) {
                DialogUtil.showClockInChangeSkinDialog(getSupportFragmentManager(), () -> aim(product));
            }
        });
        RecyclerView rv = findViewById(R.id.rv_clock_in);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.postWithToken(HttpAPI.GET_CLOCK_IN_INFO, params).execute(new ClassCallBack<Result<List<Product>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Product>> response, int id) {
                // Result code 1 is success. Any other code shows the server's message and leaves
                // the grid empty.
                if (response.getResultCode() == 1) {
                    mAdapter.setNewData(response.getResultBody());
                    // The stored skin is the pid written as a string, so pid 12 matches "12". If
                    // no product matches, mSelected stays null and clockIn() asks for a choice. A
                    // match goes through aim() again, which rewrites the same id.
                    for (Product product : response.getResultBody()) {
                        if (String.valueOf(product.getPid()).equals(SpClockIn.getSkin())) {
                            aim(product);
                        }
                    }
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every cell, so the old highlight clears and the new one shows
     * in one pass.
     */
    private void aim(Product product) {
        mSelected = product;
        SpClockIn.setSkin(String.valueOf(product.getPid()));
        mAdapter.notifyDataSetChanged();
    }

    private void clockIn() {
        // Order matters: the daily flag is checked before the selection, so a user who already
        // clocked in is told that even with nothing chosen.
        if (SpClockIn.isClockInToday()) {
            ToastUtil.show("今天已经打过卡了，明天再来吧");
        } else if (mSelected == null) {
            ToastUtil.show("请先选择想要的皮肤");
        } else if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    onClockIn();
                }
            });
        } else {
            onClockIn();
        }
    }

    private void onClockIn() {
        // The flag is written before the exchange screen opens, so a second clockIn() the same day
        // stops at the first check. 4 is the exchange type passed along with the selected product.
        SpClockIn.setClockInToday();
        ExchangeInfoActivity.start(this, 4, mSelected);
        finish();
    }
}
