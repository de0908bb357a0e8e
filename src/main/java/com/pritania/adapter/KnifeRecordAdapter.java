/*
 * Shows one help record per row: avatar, name, then an action label with an amount. Type 1 records
 * show the amount in yuan with a helping label; every other type shows it in gold coins with a cut
 * label.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.util.ImageUtils;

public class KnifeRecordAdapter extends BaseQuickAdapter<KnifeCodeBean.HelpListBean, BaseViewHolder> {
    public KnifeRecordAdapter() {
        super(R.layout.item_knife_marquee);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnifeCodeBean.HelpListBean data) {
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_head), data.getHelpImg());
        helper.setText(R.id.tv_name, data.getName());
        // Any type other than 1, including unknown values, falls into the coin branch.
        if (data.getType() == 1) {
            helper.setText(R.id.tv_knife_name, "为你助力")
                    .setText(R.id.tv_knife_money, data.getHelpCount() + "元");
        } else {
            helper.setText(R.id.tv_knife_name, "砍掉")
                    .setText(R.id.tv_knife_money, data.getHelpCount() + "金币");
        }
    }
}
