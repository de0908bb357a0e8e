/*
 * Binds fragment list rows with an image, name and out date. Status 3 replaces the date and expiry
 * icon with a fixed status text.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.OutTimeFragmentBean;
import com.pritania.util.ImageUtils;

public class OutTimeFragmentListAdapter extends BaseQuickAdapter<OutTimeFragmentBean.Item, BaseViewHolder> {

    public OutTimeFragmentListAdapter() {
        super(R.layout.item_out_time_fragment_list);

    }

    @Override
    protected void convert(BaseViewHolder holder, OutTimeFragmentBean.Item item) {
        // Entries with pid 1 show the local money icon; all other entries load their image URL.
        // Both use a corner radius of 6.
        if (item.getPid() != 1) {
            ImageUtils.loadCornersImage((ImageView) holder.getView(R.id.iv_fragment_content), item.getImg(), 6);
        } else {
            ImageUtils.loadCornersImage((ImageView) holder.getView(R.id.iv_fragment_content), R.mipmap.ic_money, 6);
        }

        holder.setText(R.id.tv_fragment_name, item.getName());
        holder.setText(R.id.tv_fragment_date, item.getOutDate());
        TextView tvFragmentDate = holder.getView(R.id.tv_fragment_date);
        TextView tvFragmentStatus = holder.getView(R.id.tv_fragment_status);
        ImageView ivOutTime = holder.getView(R.id.iv_out_time);
        // Status 3 hides the date and expiry icon and shows the status text; any other status
        // reverses all three, so a recycled holder does not keep the wrong state.
        if (item.getStatus() == 3) {
            tvFragmentDate.setVisibility(View.GONE);
            ivOutTime.setVisibility(View.GONE);
            tvFragmentStatus.setVisibility(View.VISIBLE);
            tvFragmentStatus.setText("兑换成功已销毁");
        } else {
            tvFragmentStatus.setVisibility(View.GONE);
            tvFragmentDate.setVisibility(View.VISIBLE);
            ivOutTime.setVisibility(View.VISIBLE);
        }
    }
}
