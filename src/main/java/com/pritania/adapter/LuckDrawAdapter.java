/*
 * Renders each lucky-draw entry as a row with its image, its first prize text and its count limit;
 * the limit goes through String.valueOf so setText treats it as text rather than as a resource id.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawListBean;
import com.pritania.util.ImageUtils;

public class LuckDrawAdapter extends BaseQuickAdapter<LuckDrawListBean.ListBean, BaseViewHolder> {
    public LuckDrawAdapter() {
        super(R.layout.item_luck_draw);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawListBean.ListBean data) {
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_logo), data.getImg());
        helper.setText(R.id.tv_first_prize, data.getFirstPrize())
                .setText(R.id.tv_count_limit, String.valueOf(data.getCountLimit()));
    }
}
