/*
 * Shows the head images of users in a draw, one image per row, loaded from each bean's user image
 * URL. Implementing LoadMoreModule turns on the base adapter's load-more support, so further pages
 * can be appended to the data.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.DrawUsersBean;
import com.pritania.util.ImageUtils;

public class DrawUserAdapter extends BaseQuickAdapter<DrawUsersBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public DrawUserAdapter() {
        super(R.layout.item_luck_draw_people);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawUsersBean.ListBean listBean) {
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_head), listBean.getUserImg());
    }
}
