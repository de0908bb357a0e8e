/*
 * Renders the same help-record row as the share-code list, but for help entries from the knife
 * info response: avatar, name, then a label and an amount whose unit depends on the record type.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.KnifeInfoBean;
import com.pritania.util.ImageUtils;

public class KnifeRecordByHelpFriendsAdapter extends BaseQuickAdapter<KnifeInfoBean.HelpListBean, BaseViewHolder> {
    public KnifeRecordByHelpFriendsAdapter() {
        super(R.layout.item_knife_marquee);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnifeInfoBean.HelpListBean data) {
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_head), data.getHelpImg());
        helper.setText(R.id.tv_name, data.getName());
        // Type 1 is shown in yuan; any other value is shown in gold coins.
        if (data.getType() == 1) {
            helper.setText(R.id.tv_knife_name, "为你助力")
                    .setText(R.id.tv_knife_money, data.getHelpCount() + "元");
        } else {
            helper.setText(R.id.tv_knife_name, "砍掉")
                    .setText(R.id.tv_knife_money, data.getHelpCount() + "金币");
        }

    }
}
