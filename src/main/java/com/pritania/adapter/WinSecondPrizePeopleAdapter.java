/*
 * Binds second-prize winner rows with an avatar loaded from a URL and the user name passed through
 * DesensitizationUtils.getShowName before it is shown.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.WinnerInfoBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

/**
 * 二等奖获奖人员列表
 */
public class WinSecondPrizePeopleAdapter extends BaseQuickAdapter<WinnerInfoBean, BaseViewHolder> {
    public WinSecondPrizePeopleAdapter() {
        super(R.layout.item_win_second_prize_people);

    }

    @Override
    protected void convert(BaseViewHolder holder, WinnerInfoBean item) {
        ImageUtils.loadImgByUrl((ImageView) holder.getView(R.id.iv_head), item.getUserImg());
        holder.setText(R.id.tv_name, DesensitizationUtils.getShowName(item.getUserName()));
    }
}
