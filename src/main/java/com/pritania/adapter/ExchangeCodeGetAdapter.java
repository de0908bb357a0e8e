package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeCardListBean;

/**
 * Free exchange codes: a code stays masked until it is revealed, and a redeemed one says so.
 */
public class ExchangeCodeGetAdapter extends BaseQuickAdapter<ExchangeCardListBean.Item, BaseViewHolder> {
    public ExchangeCodeGetAdapter() {
        super(R.layout.item_exchange_code_get);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeCardListBean.Item item) {
        holder.setText(R.id.tv_card_num, item.getShow() ? item.getCardNum() : "******");
        holder.setText(R.id.tv_card_state, item.isHasExchange() ? "已兑换" : item.getShow() ? "点击使用" : "点击获取");
    }
}
