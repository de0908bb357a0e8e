/*
 * Shows each sign-in reward as its name, its count and an icon chosen by keywords in the name.
 */
package com.pritania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.SignResultBean;

/**
 * 签到获取道具展示
 */
public class SignInResultAdapter extends BaseQuickAdapter<SignResultBean.FragmentsBean, BaseViewHolder> {


    public SignInResultAdapter() {
        super(R.layout.item_sign_in_result);

    }

    @Override
    protected void convert(BaseViewHolder holder, SignResultBean.FragmentsBean item) {
        ImageView ivIcon = holder.getView(R.id.iv_item_sign_in_icon);
        TextView tvCount = holder.getView(R.id.tv_item_sign_in_count);
        TextView tvName = holder.getView(R.id.tv_item_sign_in_name);
        // The checks run in order and the first match wins: 点券, then 金币, then 抽奖券, otherwise the
        // default icon. A name containing both 金币 and 抽奖券 gets the gold icon. The name must not be
        // null, because contains is called on it.
        if (item.getName().contains("点券")) {
            ivIcon.setBackgroundResource(R.mipmap.ic_money);
            tvName.setText(item.getName());
        } else if (item.getName().contains("金币")) {
            tvName.setText(item.getName());
            ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_gold);
        } else if (item.getName().contains("抽奖券")) {
            tvName.setText(item.getName());
            ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_draw);
        } else {
            tvName.setText(item.getName());
            ivIcon.setBackgroundResource(R.mipmap.ic_sign_in_active);
        }
        // The count is always shown as its plain string value, whatever icon was chosen.
        tvCount.setText(String.valueOf(item.getCount()));

    }
}
