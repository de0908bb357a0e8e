/*
 * Binds plain ranking rows from NewRankingBean items: position number, name, count and an avatar
 * loaded from the image URL. It has no online marker or per-row background.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.NewRankingBean;
import com.pritania.util.ImageUtils;

public class RankingListAdapter extends BaseQuickAdapter<NewRankingBean.Item, BaseViewHolder> {

    public RankingListAdapter() {
        super(R.layout.item_rank_user_detail);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewRankingBean.Item item) {
        TextView tvUserRankNum = holder.getView(R.id.tv_user_rank_num);
        // The rank number is made visible on every bind, so a row never keeps another visibility
        // from its layout.
        tvUserRankNum.setVisibility(View.VISIBLE);
        tvUserRankNum.setText(String.valueOf(item.getPosition()));

        holder.setText(R.id.tv_user_rank_name, item.getName());
        holder.setText(R.id.tv_user_rank_count, String.valueOf(item.getCount()));
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_user_rank_icon), item.getImg());
    }
}
