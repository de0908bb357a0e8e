/*
 * Shows each participant of a lucky draw as an avatar alone, loaded from the user's image URL into
 * the iv_head view of item_luck_draw_people; no name or other text is bound.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

public class LuckDrawPeopleAdapter extends BaseQuickAdapter<LuckDrawInfoBean.TakeUsersBean, BaseViewHolder> {
    public LuckDrawPeopleAdapter() {
        super(R.layout.item_luck_draw_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawInfoBean.TakeUsersBean data) {
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_head), data.getUserImg());
    }
}
