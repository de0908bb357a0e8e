/*
 * Binds property rows as an icon plus a name-and-count label. Type 1 entries are fragments with
 * their own image, and every other type shows a fixed card icon.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.PropertyBean;
import com.pritania.util.ImageUtils;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean.item, BaseViewHolder> {
    /**
     * These fields hold only the views of the row bound most recently; each convert call
     * overwrites them.
     */
    private ImageView ivIcon;
    private TextView tvPropertyName;

    public PropertyAdapter() {
        super(R.layout.item_property);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyBean.item item) {
        ivIcon = holder.getView(R.id.iv_property_icon);
        tvPropertyName = holder.getView(R.id.tv_property_name);
        if (item.getType() == 1) {
            // A type-1 name containing 点券 uses the local money icon instead of loading the image
            // URL.
            if (!TextUtils.isEmpty(item.getName()) && item.getName().contains("点券")) {
                ivIcon.setImageResource(R.mipmap.ic_money);
            } else {
                ImageUtils.loadImgByUrl(ivIcon, item.getImg());
            }
            // For example, name A with count 3 gives A碎片X3, while a non-fragment row gives AX3.
            tvPropertyName.setText(String.format("%s碎片X%d", item.getName(), item.getCount()));

        } else {
            tvPropertyName.setText(String.format("%sX%d", item.getName(), item.getCount()));
            ivIcon.setImageResource(R.mipmap.ic_result_rush_card);
        }

    }
}
