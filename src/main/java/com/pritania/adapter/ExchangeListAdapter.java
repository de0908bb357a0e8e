/*
 * Fills each exchange row with the name, round number, rank, goods image, a status icon and a
 * countdown to the item's end time. Countdowns start in convert and again in
 * onViewAttachedToWindow, and stop in onViewDetachedFromWindow. As a result, only rows on screen
 * keep a running timer. When the can-take count is zero or less, the counter shows the next
 * refresh slot instead, chosen from the current hour: 08:00, 16:00 or the next day's 00:00.
 */
package com.pritania.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;
import com.pritania.util.ImageUtils;
import com.pritania.widget.countdown.CountdownView;

import in.xiandan.countdowntimer.CountDownTimerSupport;

import java.util.ArrayList;
import java.util.Calendar;

public class ExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.Item, BaseViewHolder> {
    private ArrayList<CountDownTimerSupport> timerSupports = new ArrayList<>();

    public ExchangeListAdapter() {
        super(R.layout.item_exchange_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExchangeBean.Item item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        ImageView ivGoodsStatus = helper.getView(R.id.iv_goods_status);
        ImageView iv_goods_status_arrow = helper.getView(R.id.iv_goods_status_arrow);

        TextView tvSession = helper.getView(R.id.tv_good_session);
        TextView tvRedPoint = helper.getView(R.id.tv_exchange_list_red_point);
        TextView tv_ranking_ranking = helper.getView(R.id.tv_ranking_ranking);
        TextView tv_count_ranking = helper.getView(R.id.tv_count_ranking);
        TextView tv_count_str = helper.getView(R.id.tv_count_str);
        ConstraintLayout cl_count_ranking = helper.getView(R.id.cl_count_ranking);
        CountdownView cdv_count_down_ranking = helper.getView(R.id.cdv_count_down_ranking);
        ConstraintLayout cl_count_down_ranking = helper.getView(R.id.cl_count_down_ranking);

        // This is the milliseconds left until the end time. An end time that has already passed
        // gives zero or less, and then the view is stopped instead of started.
        long diffMills = item.getEndTime() - System.currentTimeMillis();
        if (diffMills > 0) {
            cdv_count_down_ranking.start(diffMills);
        } else {
            cdv_count_down_ranking.stop();
        }

        tv_ranking_ranking.setText(String.valueOf(item.getRanking()));

        // A positive count is shown in 12sp bold; otherwise the text drops to 10sp normal weight
        // and shows the refresh slot chosen below.
        if (item.getCanTakeCount() > 0) {
            tv_count_str.setText("可垒楼层:");
            tv_count_ranking.setText(String.valueOf(item.getCanTakeCount()));
            tv_count_ranking.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_count_ranking.setTypeface(null, Typeface.BOLD);
        } else {
            tv_count_str.setText("下场刷新:");
            tv_count_ranking.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv_count_ranking.setTypeface(null, Typeface.NORMAL);

            Calendar calendar = Calendar.getInstance();
            int hour;
            // Builds a 0 to 23 hour from the 12-hour fields, since Calendar.HOUR runs from 0 to
            // 11; for example, 3 PM gives 3 + 12 = 15, the same value Calendar.HOUR_OF_DAY holds.
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                hour = calendar.get(Calendar.HOUR);
            } else {
                hour = calendar.get(Calendar.HOUR) + 12;
            }
            // Hours 0 to 7 show today 08:00, hours 8 to 15 show today 16:00, and hours 16 to 23
            // show the next day's 00:00; for example, 15:40 has hour 15 and shows 16:00.
            if (hour <= 7) {
                tv_count_ranking.setText("今日08:00");
            } else if (hour <= 15) {
                tv_count_ranking.setText("今日16:00");
            } else {
                tv_count_ranking.setText("次日00:00");
            }
        }

        // The counter block and the countdown block are visible only for status 1.
        if (item.getStatus() == 1) {
            cl_count_ranking.setVisibility(View.VISIBLE);
            cl_count_down_ranking.setVisibility(View.VISIBLE);
        } else {
            cl_count_ranking.setVisibility(View.GONE);
            cl_count_down_ranking.setVisibility(View.GONE);
        }

        // The status picks the icon and the arrow; only status 3 uses the gray arrow, and a status
        // outside 1 to 6 keeps whatever a recycled row last had.
        if (item.getStatus() == 1) {
            if (item.isCanTake()) {
                tvRedPoint.setVisibility(View.VISIBLE);
            } else {
                tvRedPoint.setVisibility(View.GONE);
            }
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_goods_status_ing);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        } else if (item.getStatus() == 2) {
            tvRedPoint.setVisibility(View.GONE);
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_goods_status_result);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        } else if (item.getStatus() == 3) {
            tvRedPoint.setVisibility(View.GONE);
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_ranking_status_result);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_gray);
        } else if (item.getStatus() == 4) {
            tvRedPoint.setVisibility(View.GONE);
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_ranking_status_wait_confirm);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        } else if (item.getStatus() == 5) {
            tvRedPoint.setVisibility(View.GONE);
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_ranking_status_sending);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        } else if (item.getStatus() == 6) {
            tvRedPoint.setVisibility(View.GONE);
            ivGoodsStatus.setBackgroundResource(R.mipmap.ic_ranking_status_sended);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        }

        tvSession.setText("场次:" + item.getNum());

        ImageView imageView = helper.getView(R.id.iv_goods_content);
        // Type 2 items show a fixed money icon instead of the item's image URL.
        if (item.getType() != 2) {
            ImageUtils.loadImgByUrl(imageView, item.getImg());
        } else {
            ImageUtils.loadImg(imageView, R.mipmap.ic_money);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder's layout position finds the item, and the remaining time is recomputed from
        // the clock, so time spent off screen is counted when the row comes back.
        int pos = holder.getLayoutPosition();
        // An empty list has no item to read, so the countdown is left alone.
        if (getData() == null || getData().size() == 0) return;
        MyExchangeBean.Item dataItem = getData().get(pos);
        CountdownView countdownView = holder.getView(R.id.cdv_count_down_ranking);
        long diffMills = dataItem.getEndTime() - System.currentTimeMillis();
        if (diffMills > 0) {
            countdownView.start(diffMills);
        } else {
            countdownView.stop();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Any exception from the lookup or from stop is ignored, so the detach goes on after the
        // base class has run.
        try {
            CountdownView countdownView = holder.getView(R.id.cdv_count_down_ranking);
            if (countdownView != null)
                countdownView.stop();
        } catch (Exception e) {
        }
    }
}
