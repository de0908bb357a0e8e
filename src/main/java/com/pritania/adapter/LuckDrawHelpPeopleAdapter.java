/*
 * Shows one helper per row for a lucky draw: the helper's avatar, loaded from its URL, and the
 * helper's name, with no click handling.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

public class LuckDrawHelpPeopleAdapter extends BaseQuickAdapter<LuckDrawInfoBean.HelpsBean, BaseViewHolder> {
    public LuckDrawHelpPeopleAdapter() {
        super(R.layout.item_draw_help_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawInfoBean.HelpsBean data) {
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_head), data.getHelpImg());
        // The name comes from getHelpName, unlike the record adapters, which use getName.
        helper.setText(R.id.tv_name, data.getHelpName());
    }
}
