/*
 * Shows a list of picture URLs and loads each one into the row's single image view through
 * ImageUtils; the layout is fixed in the constructor, so callers add only URL strings.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.util.ImageUtils;

public class CourseDetailPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseDetailPictureAdapter() {
        super(R.layout.item_course_detail_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_picture), url);
    }
}
