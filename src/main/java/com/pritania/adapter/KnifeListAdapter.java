/*
 * Binds each bargaining activity to a row with a logo, a title, and one of two states: joined,
 * with a progress bar, a percentage and a per-second countdown, or not joined, with a count.
 * Tapping the row button requests a share code. A logged-in user gets it at once; otherwise the
 * request runs after the login screen completes. A successful reply opens the self-bargaining
 * screen with the code and the activity id. A failed or rejected request shows a points dialog
 * instead, so mContext must be a BaseActivity.
 */
package com.pritania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ChopAKnifeForSelfActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.entity.KnifeListBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.widget.ImageViewCorner6s;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class KnifeListAdapter extends BaseQuickAdapter<KnifeListBean.ActivitiesBean, KnifeListAdapter.ViewHolder> {

    /**
     * Starts the follow-up screen and hosts the dialogs, so it must be an activity context.
     */
    private Context mContext;
    /**
     * Only tested for null: when the one-argument constructor leaves it null, tapping the button
     * while logged out does nothing.
     */
    private FragmentManager mFragmentManager;

    public KnifeListAdapter(Context context) {
        super(R.layout.item_knife_list);
        mContext = context;
    }

    public KnifeListAdapter(Context context, FragmentManager fragmentManager) {
        super(R.layout.item_knife_list);
        mContext = context;
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(ViewHolder helper, KnifeListBean.ActivitiesBean item) {
        ImageUtils.loadImgByUrl(helper.mIvLogo, item.getImg());
        helper.mTvTitle.setText(item.getTitle());
        if (item.isHasJoin()) {
            helper.mTvPercent.setText(item.getJdStr());
            helper.mTvTime.setVisibility(View.VISIBLE);
            // Ticks at once and then every 1000 ms on the row's own view, only while the row shows
            // this item: a rebind replaces the tick, and it stops with the screen.
            Runnable tick = new Runnable() {
                @Override
                public void run() {
                    if (helper.mTvTime == null || helper.mTvTime.getTag() != this) {
                        return;
                    }
                    // Remaining time of the 24-hour window since the activity was joined
                    long time = 86400000L - (System.currentTimeMillis() - item.getCreateTime());
                    helper.mTvTime.setText(DateUtil.longTimeToDay(time));
                    helper.mTvTime.postDelayed(this, 1000);
                }
            };
            // Stored before the first run so the tag check inside the tick passes; any older tick
            // still posted on this recycled view now sees a different tag and stops.
            helper.mTvTime.setTag(tick);
            tick.run();
            helper.mBtnKnife.setText("继续砍价");
            helper.mBtnKnife.setBackgroundResource(R.drawable.shape_rect_orange_fb9540_corners5);
            helper.mProgress.setVisibility(View.VISIBLE);
            // A scale of 10000 keeps two decimals of the percentage: jd 37.5 gives progress 3750,
            // which fills 37.5% of the bar.
            helper.mProgress.setMax(10000);
            helper.mProgress.setProgress((int) (item.getJd() * 100));
        } else {
            helper.mTvTime.setVisibility(View.GONE);
            // Clearing the tag ends any countdown still posted from an earlier joined item bound
            // to this view.
            helper.mTvTime.setTag(null);
            helper.mTvPercent.setText(item.getCountStr());
            helper.mBtnKnife.setText("点击砍价");
            helper.mBtnKnife.setBackgroundResource(R.drawable.shape_rect_red_ea3929_corners5);
            helper.mProgress.setVisibility(View.GONE);
        }
        // The listener is reset on each bind so it captures the current item's id, not one left
        // from a recycled row.
        helper.mBtnKnife.setOnClickListener(view -> {
            if (SpUser.checkLogin()) {
                queryKnifeCode(item.getId());
            } else if (mFragmentManager != null) {
                LoginActivity.start(mContext, () -> {
                    queryKnifeCode(item.getId());
                });
            }
        });
    }

    /**
     * Posts the activity id with the user token; resultCode 1 means success, and the body carries
     * the share code passed to the next screen.
     */
    private void queryKnifeCode(int activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", String.valueOf(activityId));
        MyHttpUtil.postWithToken("app/getShareCode", params).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure and a result code other than 1 end in the same dialog.
                DialogUtil.showGetScoreDialog(((BaseActivity) mContext), "观看广告获取积分兑换福利");
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                if (response.getResultCode() == 1) {
                    mContext.startActivity(
                            new Intent(mContext, ChopAKnifeForSelfActivity.class)
                                    .putExtra(ChopAKnifeForSelfActivity.KEY_INFO, response.getResultBody())
                                    .putExtra(ChopAKnifeForSelfActivity.KEY_ACTIVITY_ID, String.valueOf(activityId))
                    );
                } else {
                    DialogUtil.showGetScoreDialog(((BaseActivity) mContext), "观看广告获取积分兑换福利");
                }
            }
        });
    }

    /**
     * ButterKnife binds these fields from the row layout ids at construction, so each id must
     * exist in item_knife_list.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageViewCorner6s mIvLogo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_percent)
        TextView mTvPercent;
        @BindView(R.id.btn_knife)
        Button mBtnKnife;
        @BindView(R.id.progress)
        ProgressBar mProgress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
