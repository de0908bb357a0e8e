package com.pritania.core.zero_bidding;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.entity.Product;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Zero-price bidding: products from app/getBiddingProductList; a bid costs the product's amount
 * in coins and is sent to app/bidding. Too few coins opens the watch-a-video tips dialog.
 */
public class ZeroBiddingActivity extends BaseActivity {
    private BaseQuickAdapter<Product, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_zero_bidding;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_zero_bidding_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_zero_bidding_record).setOnClickListener(v -> toLinkPageNormal(NewExchangeActivity.class));
        findViewById(R.id.tv_zero_bidding_rule).setOnClickListener(v -> DialogUtil.showZeroBiddingDialog(this,
                "每次出价消耗对应金币，竞拍结束时出价最高的用户即可0元获得该商品，竞拍成功后请在兑换记录中领取。"));
        mAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_zero_bidding) {
            @Override
            protected void convert(BaseViewHolder holder, Product item) {
                holder.setText(R.id.tv_item_zero_bidding_name, item.getName())
                        .setText(R.id.tv_item_zero_bidding_amount, "每次出价消耗" + item.getAmount() + "金币");
                ImageUtils.loadImg(holder.getView(R.id.iv_item_zero_bidding), item.getImg());
            }
        };
        mAdapter.addChildClickViewIds(R.id.tv_item_zero_bidding_bid);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> bid(mAdapter.getData().get(position)));
        RecyclerView rv = findViewById(R.id.rv_zero_bidding);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_BIDDING_PRODUCT, new HashMap<>()).execute(new ClassCallBack<Result<List<Product>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Product>> response, int id) {
                if (response.getResultCode() == 1) {
                    mAdapter.setNewData(response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void bid(Product product) {
        if (SpScore.getScore() < product.getAmount()) {
            DialogUtil.showZeroBiddingTipsDialog(this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(product.getPid()));
        params.put("name", product.getName());
        params.put("img", product.getImg());
        params.put("typeId", String.valueOf(product.getTypeId()));
        params.put("integral", String.valueOf(product.getAmount()));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_BIDDING, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response.getResultCode() == 1) {
                    ToastUtil.show("出价成功");
                    new ScoreModel().getUserScoreInfo(null);
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
