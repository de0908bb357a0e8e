/*
 * Binds ranking rows with position, name, count and avatar, plus an online marker that plays an
 * SVGA animation from the assets. The isRanking flag controls whether that marker may show.
 * rankingEnd clears the flag and redraws the whole list, so every row rebinds with the new state.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.entity.NewRankingBean;
import com.pritania.util.ImageUtils;

/**
 * 新排行榜
 */
public class NewRankingListAdapter extends BaseQuickAdapter<NewRankingBean.Item, BaseViewHolder> {

    // 是否在排行
    private boolean isRanking = true;


    public NewRankingListAdapter() {
        super(R.layout.item_new_rank_user_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewRankingBean.Item item) {
        TextView tvUserRankNum = holder.getView(R.id.tv_user_rank_num);
        ConstraintLayout clMain = holder.getView(R.id.cl_main);

        SVGAImageView ivOnline = holder.getView(R.id.iv_online);
        // A new parser decodes the asset on each bind. The completion callback attaches the result
        // to this holder's view and starts it, and decode errors are ignored.
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("adding_floor.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (ivOnline != null) {
                    ivOnline.setVideoItem(svgaVideoEntity);
                    // setLoops(0) makes the animation repeat without end.
                    ivOnline.setLoops(0);
                    ivOnline.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        }, list -> {

        });

        tvUserRankNum.setVisibility(View.VISIBLE);
        tvUserRankNum.setText(String.valueOf(item.getPosition()));

        holder.setText(R.id.tv_user_rank_name, item.getName());
        holder.setText(R.id.tv_user_rank_count, String.valueOf(item.getCount()));
        ImageUtils.loadImg(holder.getView(R.id.iv_user_rank_icon), item.getImg());

        // Marker visibility and background are set only when the name is non-empty; a row with an
        // empty name keeps whatever state its recycled holder had.
        if (!TextUtils.isEmpty(item.getName())) {
            // 判断是否是在线状态
            if (item.isOnline() && isRanking) {
                ivOnline.setVisibility(View.VISIBLE);

            } else {
                ivOnline.setVisibility(View.GONE);

            }

            // A row whose name is exactly 我 gets its own background and, while ranking is on,
            // shows the marker whatever its online state.
            if (item.getName().equals("我")) {
                if (isRanking) {
                    ivOnline.setVisibility(View.VISIBLE);

                }
                clMain.setBackgroundResource(R.drawable.shape_item_ranking_my);
            } else {
                clMain.setBackgroundResource(R.drawable.shape_item_ranking_other);
            }


        }
    }

    /**
     * 排行结束
     */
    public void rankingEnd() {
        // Redraws all rows so each one rebinds with isRanking false, which hides every online
        // marker.
        isRanking = false;
        notifyDataSetChanged();
    }
}
