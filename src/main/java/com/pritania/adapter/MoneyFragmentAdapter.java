/*
 * Lists money fragments and keeps one selected item in prod. A row tap stores the tapped item and
 * redraws every row. convert shows the tick only on the object equal to prod. setNewData carries
 * the selection over to a reloaded list by matching fragment id.
 */
package com.pritania.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MoneyFragmentBean;

import java.util.List;

/**
 * Money fragments with count and the amount needed to compound; a tap selects one.
 */
public class MoneyFragmentAdapter extends BaseQuickAdapter<MoneyFragmentBean.ListDTO, BaseViewHolder> {
    private MoneyFragmentBean.ListDTO prod;

    public MoneyFragmentAdapter() {
        super(R.layout.item_money_fragment);
        setOnItemClickListener((adapter, view, position) -> {
            prod = getData().get(position);
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyFragmentBean.ListDTO item) {
        holder.setText(R.id.tv_fragment_name, item.getName());
        holder.setText(R.id.tv_fragment_count, item.getCount() + "/" + item.getAmount());
        // This is a reference comparison, which is why setNewData must swap prod for the matching
        // object from the new list.
        holder.getView(R.id.iv_select).setVisibility(item == prod ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNewData(List<MoneyFragmentBean.ListDTO> list) {
        MoneyFragmentBean.ListDTO selected = null;
        if (prod != null && list != null) {
            for (MoneyFragmentBean.ListDTO item : list) {
                // With duplicate ids the last match wins. With no match, or with a null list, the
                // selection becomes null.
                if (item.getFragmentId() == prod.getFragmentId()) selected = item;
            }
        }
        prod = selected;
        super.setNewData(list);
    }

    public MoneyFragmentBean.ListDTO getProd() {
        return prod;
    }
}
