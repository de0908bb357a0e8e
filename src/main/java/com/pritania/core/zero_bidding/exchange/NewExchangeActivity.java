/*
 * Lists the user's won bids and links to the exchange records. initLayout builds a
 * BaseQuickAdapter, attaches it to the RecyclerView, and observes ExchangeBiddingViewModel's
 * LiveData; each result replaces the adapter's data and toggles an empty view. onResume asks the
 * view model to reload, so the list refreshes each time the screen comes back, for instance after
 * a claim screen. Tapping an item opens ZeroBiddingReceiveActivity with that bean's fields.
 */
package com.pritania.core.zero_bidding.exchange;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ExchangeRecordActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
import com.pritania.util.ImageUtils;

/**
 * The user's records: a link to the exchange records and the list of won bids, each of which
 * opens its claim screen.
 */
public class NewExchangeActivity extends BaseActivity {
    /**
     * Assigned in initLayout. onResume dereferences it, so it must be set before the first
     * onResume.
     */
    private ExchangeBiddingViewModel mViewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_exchange;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_new_exchange_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_new_exchange_record).setOnClickListener(v -> toLinkPageNormal(ExchangeRecordActivity.class));
        BaseQuickAdapter<ZeroBiddingSuccess.ZeroBiddingSuccessBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<ZeroBiddingSuccess.ZeroBiddingSuccessBean, BaseViewHolder>(R.layout.item_new_exchange_bidding) {
                    @Override
                    protected void convert(BaseViewHolder holder, ZeroBiddingSuccess.ZeroBiddingSuccessBean item) {
                        // Binds each row's name text and loads its image URL.
                        holder.setText(R.id.tv_item_bidding_name, item.getName());
                        ImageUtils.loadImg(holder.getView(R.id.iv_item_bidding), item.getImg());
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position indexes the adapter's current data, which the observer replaces on
            // every reload.
            ZeroBiddingSuccess.ZeroBiddingSuccessBean bean = adapter.getData().get(position);
            // Passes id, name, image and type id, along with the fixed source tag "bidding".
            ZeroBiddingReceiveActivity.start(this, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "bidding");
        });
        RecyclerView rv = findViewById(R.id.rv_new_exchange_bidding);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        View empty = findViewById(R.id.tv_new_exchange_empty);
        mViewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
        mViewModel.getBiddingListResult().observe(this, list -> {
            // Receives the list exactly as it was posted, which is null after a failed load.
            adapter.setNewData(list);
            // Checks the adapter's data after setNewData instead of list, because list may be
            // null.
            empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the initial load and returns from other
        // screens share one path.
        mViewModel.getBiddingList();
    }
}
