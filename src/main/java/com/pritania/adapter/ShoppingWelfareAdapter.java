/*
 * Binds welfare product cards with an image, name, whole-number price and a redeemed-count label.
 */
package com.pritania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;

public class ShoppingWelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ShoppingWelfareAdapter() {
        super(R.layout.item_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView ivProduct = helper.getView(R.id.ivProduct);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvTip = helper.getView(R.id.tv_tip);
        TextView tvWatchVideo = helper.getView(R.id.tv_watch_video);
        ImageUtils.loadImgByUrl(ivProduct, item.getImg());
        tvName.setText(item.getName());
        // The amount is wrapped in a BigDecimal and intValue drops any fractional part, so an
        // amount of 12.9 shows as 12.
        tvPrice.setText(String.valueOf(new BigDecimal(item.getAmount()).intValue()));
        tvTip.setText("已兑" + item.getConvertCount());

    }
}
