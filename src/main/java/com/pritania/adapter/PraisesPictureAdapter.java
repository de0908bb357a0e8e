/*
 * Grid adapter over plain URL strings: each cell's ImageView is filled from its URL through
 * ImageUtils, and the adapter keeps no other state.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * One picture of a praise row's grid, loaded from its URL.
 */
public class PraisesPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PraisesPictureAdapter() {
        // The item_praises_picture layout must contain a view with the iv_picture id.
        super(R.layout.item_praises_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_picture), url);
    }
}
