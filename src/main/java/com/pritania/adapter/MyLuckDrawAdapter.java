/*
 * Binds lucky-draw entries into a two-layout list with load-more support: view type 1 is an ended
 * draw and type 2 a waiting one. Before binding a row, it records the id of the first ended entry
 * and the first waiting entry found in the adapter's data, if they are not known yet. Only those
 * two rows show their status view. The two ids are adapter fields, so they persist across binds
 * and are searched for only while at least one of them is still empty.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class MyLuckDrawAdapter extends BaseMultiItemQuickAdapter<MyLuckDrawBean.MyLuckDrawInfoBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Id of the first entry in getData() whose type is not 1, kept as a string; empty means none
     * has been found yet.
     */
    String showWaitingId = "";
    /**
     * Id of the first type-1 entry in getData(), compared as a string against each bound item's
     * id.
     */
    String showEndId = "";

    public MyLuckDrawAdapter(List<MyLuckDrawBean.MyLuckDrawInfoBean> data) {
        super(data);
        addItemType(1, R.layout.item_my_luck_draw_ended);
        addItemType(2, R.layout.item_my_luck_draw_waiting);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLuckDrawBean.MyLuckDrawInfoBean item) {
        // The scan runs only while a marker is missing, so once both are set later binds skip it.
        // If the data holds only one type, the other marker stays empty and the scan repeats on
        // every bind.
        if(TextUtils.isEmpty(showWaitingId) || TextUtils.isEmpty(showEndId)){
            for(MyLuckDrawBean.MyLuckDrawInfoBean itemInner : getData()){
                // Stops as soon as both markers are filled; for example, data of types [1, 2, 1]
                // fills both after the second entry.
                if(!TextUtils.isEmpty(showWaitingId) && !TextUtils.isEmpty(showEndId)){
                    break;
                }
                if(itemInner.getItemType() == 1){
                    if(TextUtils.isEmpty(showEndId)){
                        showEndId = String.valueOf(itemInner.getId());
                    }
                }else{
                    if(TextUtils.isEmpty(showWaitingId)){
                        showWaitingId = String.valueOf(itemInner.getId());
                    }
                }
            }
        }
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_prize, "奖品：" + item.getFirstPrize())
                        .setText(R.id.tv_time, item.getLotteryTimeStr());
                // Visibility is set in both branches because holders are recycled, and a reused
                // row would otherwise keep a status view from an earlier item.
                if(TextUtils.equals(showEndId, String.valueOf(item.getId()))){
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                break;
            case 2:
                if(TextUtils.equals(showWaitingId, String.valueOf(item.getId()))){
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                }
                ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_logo), item.getImg());
                helper.setText(R.id.tv_first_prize, "一等奖：" + item.getFirstPrize() + " X" + item.getFirstPrizeCount() + "份")
                        .setText(R.id.tv_second_prize, "二等奖：" + item.getSecondPrize() + " X" + item.getSecondPrizeCount() + "份")
                        .setText(R.id.tv_count_limit, "满" + item.getCountLimit() + "人自动开奖");
                // The tip row is hidden when the tip text is null or empty, and shown with the
                // text otherwise.
                if(!TextUtils.isEmpty(item.getTip())){
                    helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tip, item.getTip());
                }else{
                    helper.getView(R.id.tv_tip).setVisibility(View.GONE);
                }
                break;
        }
    }
}
