/*
 * Fills each row of a compounded-item list. The icon and the display name for every row come from
 * SpFragment. The status text, its color and a red dot come from the item's status and canTake
 * flag. Status 1 shows white text, with the dot only when canTake is true, and status 2 shows a
 * fixed label in a card color with no dot.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.util.ImageUtils;

public class CompoundedFragmentAdapter extends BaseQuickAdapter<MyCompoundedBean.ListDTO, BaseViewHolder> {
    /**
     * These views belong to the row being converted; each convert call overwrites them, so they
     * only ever hold the last row bound.
     */
    private ImageView ivIcon;
    private TextView tvCompoundedStatus, tvMoneyFragmentName, tvRedPoint;
    private Context mContext;

    public CompoundedFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCompoundedBean.ListDTO item) {
        ivIcon = helper.getView(R.id.iv_compounded_icon);
        tvCompoundedStatus = helper.getView(R.id.tv_compounded_status);
        tvMoneyFragmentName = helper.getView(R.id.tv_compounded_name);
        tvRedPoint = helper.getView(R.id.tv_compounded_status_red_point);
        ImageUtils.loadImgByUrl(ivIcon, SpFragment.getImg());
        // A status other than 1 or 2 leaves the text, color and dot as a recycled row last had
        // them.
        if (item.getStatus() == 1) {
            if (item.isCanTake()) {
                tvCompoundedStatus.setText("可垒楼");
                tvRedPoint.setVisibility(View.VISIBLE);
            } else {
                tvCompoundedStatus.setText("兑换中");
                tvRedPoint.setVisibility(View.GONE);
            }
            tvCompoundedStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.getStatus() == 2) {
            tvCompoundedStatus.setText("待领取");
            tvCompoundedStatus.setTextColor(mContext.getResources().getColor(R.color.card_83DCFE));
            tvRedPoint.setVisibility(View.GONE);
        }
        // Every occurrence of the fixed word in the item name is replaced by the name stored in
        // SpFragment; the item name must not be null here.
        tvMoneyFragmentName.setText(item.getName().replace("点券", SpFragment.getName()));
    }
}
