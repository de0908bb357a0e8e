/*
 * The screen first shows any out-bid notices and, in parallel, loads the product list into a
 * RecyclerView. The bid button on a row calls bid. bid checks the locally cached coin score before
 * sending anything. After a bid is accepted, the screen refreshes the score and fetches the
 * current leading bids to decide which success dialog to show.
 */
package com.pritania.core.zero_bidding;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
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
 * in coins and is sent to app/bidding. Too few coins opens the watch-a-video tips dialog. A bid
 * that leads shows the success dialog (several leading bids: the "more" one); bids outbid since
 * are shown, on opening, in the failure dialogs and then marked read.
 */
public class ZeroBiddingActivity extends BaseActivity {
    /**
     * Row adapter; the bid handler reads the row's Product from its data by position.
     */
    private BaseQuickAdapter<Product, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_zero_bidding;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_zero_bidding_back).setOnClickListener(v -> finish());
        // Opens the exchange record screen, where won products are claimed.
        findViewById(R.id.tv_zero_bidding_record).setOnClickListener(v -> toLinkPageNormal(NewExchangeActivity.class));
        // The rule text is fixed and passed straight to the notice dialog.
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
        // The bid button must be registered as a child click view, or the child click listener
        // below is never called.
        mAdapter.addChildClickViewIds(R.id.tv_item_zero_bidding_bid);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> bid(mAdapter.getData().get(position)));
        RecyclerView rv = findViewById(R.id.rv_zero_bidding);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Notices are requested before the product list. The two requests are independent, so
        // their replies may arrive in either order.
        showOutBidding();
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_BIDDING_PRODUCT, new HashMap<>()).execute(new ClassCallBack<Result<List<Product>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Product>> response, int id) {
                // Result code 1 means success; any other code shows the server message, and the
                // list stays as it was.
                if (response.getResultCode() == 1) {
                    mAdapter.setNewData(response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void bid(Product product) {
        // Checks against the locally stored score, not a fresh server value. A score of 50 with a
        // product amount of 80 opens the tips dialog and sends no request.
        if (SpScore.getScore() < product.getAmount()) {
            DialogUtil.showZeroBiddingTipsDialog(this);
            return;
        }
        // Every field is sent as a string; integral carries the product's coin cost.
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
                    // Reloads the user's score after the server has spent the coins; null means no
                    // callback is wanted.
                    new ScoreModel().getUserScoreInfo(null);
                    // The success dialog depends on a second request, so the toast always comes
                    // before any dialog.
                    showSuccess(product.getPid());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * Fetches all of the user's currently leading bids and shows a dialog only if the just-bid
     * product is among them. If it is the only one, its own dialog is shown; if there are several,
     * the "more" dialog gets the whole list.
     */
    private void showSuccess(int pid) {
        MyHttpUtil.postWithToken(HttpAPI.URL_BIDDING_SUCCESS, new HashMap<>()).execute(new ClassCallBack<Result<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>> response, int id) {
                List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> list = response.getResultBody();
                // A failed or empty reply shows nothing, and errors are dropped silently, since
                // the bid toast was already shown.
                if (response.getResultCode() != 1 || list == null) {
                    return;
                }
                for (ZeroBiddingSuccess.ZeroBiddingSuccessBean bean : list) {
                    if (bean.getPid() == pid) {
                        if (list.size() == 1) {
                            DialogUtil.showZeroBiddingSuccessDialog(ZeroBiddingActivity.this, bean);
                        } else {
                            DialogUtil.showZeroBiddingSuccessMoreDialog(ZeroBiddingActivity.this, list);
                        }
                        // Stops at the first matching pid, so at most one dialog opens even when
                        // the list repeats a pid.
                        return;
                    }
                }
            }
        });
    }

    /**
     * Shows unread out-bid notices, then tells the server they have been read.
     */
    private void showOutBidding() {
        MyHttpUtil.postWithToken(HttpAPI.URL_OUT_BIDDING_INFO, new HashMap<>()).execute(new ClassCallBack<Result<List<OutBiddingInfo.OutBiddingInfoBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<OutBiddingInfo.OutBiddingInfoBean>> response, int id) {
                List<OutBiddingInfo.OutBiddingInfoBean> list = response.getResultBody();
                if (response.getResultCode() != 1 || list == null || list.isEmpty()) {
                    return;
                }
                // A single notice shows that product; several go to the "more" dialog with an
                // empty confirm callback.
                if (list.size() == 1) {
                    DialogUtil.showZeroBiddingFailureDialog(ZeroBiddingActivity.this, list.get(0));
                } else {
                    DialogUtil.showZeroBiddingFailureMoreDialog(ZeroBiddingActivity.this, list, () -> {
                    });
                }
                // The mark-read request is sent right after the dialog opens, without waiting for
                // it to be dismissed, and no callback is given.
                MyHttpUtil.postWithToken(HttpAPI.URL_READ_BIDDING_INFO, new HashMap<>()).execute(null);
            }
        });
    }
}
