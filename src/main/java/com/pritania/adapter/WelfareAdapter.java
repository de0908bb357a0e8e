/*
 * Binds product cards for a paged list with load-more. The caller passes the layout, which must
 * contain every view id used here. The action label depends on the current score compared with the
 * item amount and on AdConfig.OPEN_AD. The payload overload redraws only that label, so a caller
 * can refresh labels after the score changes without rebinding whole rows.
 */
package com.pritania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.advertisement.config.AdConfig;

import java.math.BigDecimal;
import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {

    public WelfareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView ivProduct = helper.getView(R.id.ivProduct);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvTip = helper.getView(R.id.tv_tip);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvWatchVideo = helper.getView(R.id.tv_watch_video);
        ImageUtils.loadImgByUrl(ivProduct, item.getImg());
        tvName.setText(item.getName());
        tvPrice.setText(String.valueOf(new BigDecimal(item.getAmount()).intValue()));
        tvTip.setText("已兑" + item.getConvertCount());
        // For example, a score of 50 and an amount of 80 gives the not-enough label, whose wording
        // depends on the ad flag; a score of 80 or more gives the redeem label.
        if(ScoreManager.getInstance().getScore() < item.getAmount()){
            if(AdConfig.OPEN_AD){
                tvWatchVideo.setText("获取金币");
            }else{
                tvWatchVideo.setText("获取宝石");
                // tvScore is set only in the branch where ads are off.
                tvScore.setText("宝石");
            }
        }else{
            tvWatchVideo.setText("马上兑换");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item, List<?> payloads) {
        super.convert(holder, item, payloads);
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is read. Its string form is parsed as an int, so it must be a
            // view id such as R.id.tv_watch_video, and a non-numeric payload throws.
            if (Integer.parseInt(String.valueOf(payloads.get(0))) == R.id.tv_watch_video) {
                TextView tvWatchVideo = holder.getView(R.id.tv_watch_video);
                // Applies the same score rule as the full bind but leaves tvScore untouched.
                if(ScoreManager.getInstance().getScore() < item.getAmount()){
                    if(AdConfig.OPEN_AD){
                        tvWatchVideo.setText("获取金币");
                    }else{
                        tvWatchVideo.setText("获取宝石");
                    }
                }else{
                    tvWatchVideo.setText("马上兑换");
                }
            }
        }
    }
}
