/*
 * Fills each past-exchange row from an ExchangeHistoryBean.ListDTO. It loads the goods image from
 * its URL through ImageUtils, sets the goods name, and picks one of two status labels.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.util.ImageUtils;

/**
 * Past exchanges: goods image and name, and whether the compensation is still to claim (status 1).
 */
public class ExchangeHistoryListAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ListDTO, BaseViewHolder> {
    public ExchangeHistoryListAdapter() {
        super(R.layout.item_exchange_history_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeHistoryBean.ListDTO item) {
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_goods), item.getImg());
        holder.setText(R.id.tv_goods_name, item.getName());
        // The claim label appears only when the status equals 1. Every other value, including 0 or
        // any unexpected code, shows the issued label.
        holder.setText(R.id.tv_history_status, item.getStatus() == 1 ? "领取补偿" : "已发放");
    }
}
