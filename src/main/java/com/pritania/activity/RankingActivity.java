/*
 * Shows one queue entry, picked by the id in the starting intent, with its prize, current place, a
 * countdown to its end time and the first page of the ranking list. loadAll is the single refresh
 * path: it re-requests the entry details, the ranking list and the draw count. It runs on start,
 * when the countdown's deadline passes, after a rush card is used, and as the draw dialog's
 * callback. showInfo uses the entry's status and end time to decide whether the queue is still
 * running. The prizeShown and remindShown flags stop its one-off dialogs from coming back on every
 * refresh.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.NewRankingListAdapter;
import com.pritania.cache.ranking.SpRanking;
import com.pritania.dialog.RankingUseRushCardDialog;
import com.pritania.entity.DrawCountBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.NewRankingBean;
import com.pritania.entity.PropertyBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.RankingModel;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.widget.countdown.CountdownView;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 排队排行
 */
public class RankingActivity extends BaseActivity {
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_PID = "KEY_PID";
    /**
     * One day in milliseconds, 86,400,000. It turns the time since the entry was created into a
     * day number.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    SVGAImageView svgaGoDraw;
    int type;
    String img;
    /**
     * showInfo fills this with the entry's session number. It starts empty so the comparison with
     * the stored prize session has a non-null value before the first load.
     */
    String sessionNum = "";

    private int id;
    /**
     * Each flag is set once its dialog has been offered during this activity's life, so later
     * refreshes through loadAll don't show it again.
     */
    private boolean prizeShown, remindShown;
    /**
     * Posted on mTvRanking to fire when the countdown reaches the end time, so the page reloads
     * and switches to its ended state.
     */
    private final Runnable mTimeOut = this::loadAll;
    private ImageView mIvImg;
    private TextView mTvName, mTvRanking;
    private CountdownView mCdvCountDown;
    private NewRankingListAdapter mAdapter;

    /**
     * KEY_ID is read back in initLayout and becomes the id sent with every request from this page.
     */
    public static void start(Context context, int id, int pid) {
        context.startActivity(new Intent(context, RankingActivity.class).putExtra(KEY_ID, id).putExtra(KEY_PID, pid));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initLayout() {
        // Defaults to 0 when the intent carries no id, and every request then sends id 0.
        id = getIntent().getIntExtra(KEY_ID, 0);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("排队详情");
        mIvImg = findViewById(R.id.iv_img);
        mTvName = findViewById(R.id.tv_name);
        mTvRanking = findViewById(R.id.tv_ranking);
        mCdvCountDown = findViewById(R.id.cdv_count_down);
        svgaGoDraw = findViewById(R.id.svga_go_draw);
        // The fast-click guard drops repeated taps on the same view. A successful draw shows the
        // server's message in a dialog that gets loadAll as its callback.
        svgaGoDraw.setOnClickListener(v -> {
            if (!FastClickUtil.isFastClick(v.getId())) {
                action(HttpAPI.URL_ADD_JUMP_RANKING, msg -> DialogUtil.showSvgaDrawResultDialog(this, (String) msg, this::loadAll));
            }
        });
        findViewById(R.id.tv_rush).setOnClickListener(v -> {
            if (FastClickUtil.isFastClick(v.getId())) {
                return;
            }
            DialogUtil.showRankingUseRushCardDialog(this, new RankingUseRushCardDialog.Listener() {
                @Override
                public void onConfirm() {
                    useRushCard();
                }

                @Override
                public void onCancel() {
                }
            });
        });
        // The copied share text carries the queue id between asterisks.
        findViewById(R.id.tv_help).setOnClickListener(v -> DialogUtil.showRankingCopyDialog(this, "复制口令打开App为我助力*" + id + "*"));
        RecyclerView rvRanking = findViewById(R.id.rv_ranking);
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewRankingListAdapter();
        rvRanking.setAdapter(mAdapter);
        // The first refresh runs only after the adapter is attached, because loadRanking and
        // showInfo both write to it.
        loadAll();
    }

    /**
     * Each call builds a fresh map holding only the queue id, so loadRanking can add its page key
     * without changing any other request.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        return params;
    }

    private void loadAll() {
        loadInfo();
        loadRanking();
        // The result goes to a DrawCountCallBack bound to this activity. A null response or a code
        // other than 1 hands it null, and a network failure calls its onError.
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_USER_DRAW_COUNT, params()).execute(new ClassCallBack<Result<DrawCountBean>>() {
            private final DrawCountCallBack callBack = new DrawCountCallBack(RankingActivity.this);

            @Override
            public void onError(Call call, Exception e, int i) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<DrawCountBean> response, int i) {
                callBack.onCallBack(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
            }
        });
    }

    private void loadInfo() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_RECEIVING_ORDER, params()).execute(new ClassCallBack<Result<MyExchangeBean.Item>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<MyExchangeBean.Item> response, int i) {
                // A missing body also counts as failure. The toast prefers the server's message
                // over the generic text.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "获取失败，请稍后再试哦~");
                    return;
                }
                showInfo(response.getResultBody());
            }
        });
    }

    /**
     * Fills the header from one entry, with left = endTime - now deciding the state. Example:
     * status 1 and an end time 90,000 ms ahead start the countdown at 90,000 and schedule a reload
     * for that moment. An end time at or before now, or any status other than 1, gives the ended
     * state.
     */
    private void showInfo(MyExchangeBean.Item item) {
        type = item.getType();
        img = item.getImg();
        sessionNum = String.valueOf(item.getNum());
        // Type 2 entries show a fixed money icon instead of the product picture.
        if (type == 2) {
            ImageUtils.loadImg(mIvImg, R.mipmap.ic_money);
        } else {
            ImageUtils.loadCornersImage(mIvImg, img, 8);
        }
        mTvName.setText(item.getName() + "  场次:" + sessionNum);
        long left = item.getEndTime() - System.currentTimeMillis();
        // Cancels any reload scheduled by an earlier call, so repeated refreshes leave at most one
        // pending.
        mTvRanking.removeCallbacks(mTimeOut);
        if (item.getStatus() == 1 && left > 0) {
            mTvRanking.setText("当前排名：第" + item.getRanking() + "名");
            mCdvCountDown.start(left);
            mTvRanking.postDelayed(mTimeOut, left);
        } else {
            mTvRanking.setText("本场排队已结束");
            mCdvCountDown.stop();
            mAdapter.rankingEnd();
            // Status 2 offers the reward dialog, whose action calls receive. Any other ended
            // status only shows the final place.
            if (item.getStatus() == 2) {
                DialogUtil.showSvgaRankingEndDialog(this, img, "您的最终排名：第" + item.getRanking() + "名", "排队结束", () -> receive(item));
            } else {
                DialogUtil.showRankingTimeOutDialog(this, "本场排队已结束", "最终排名：第" + item.getRanking() + "名");
            }
        }
        // A place within the top 20 that can take its prize is offered once per session.
        if (item.getStatus() == 1 && item.isCanTake() && item.getRanking() <= 20 && !prizeShown
                && !sessionNum.equals(SpRanking.getPrize())) {
            prizeShown = true;
            // Day number counted from the entry's creation, starting at 1. Example: created 30
            // hours ago gives 108,000,000 / 86,400,000 = 1, so day 2.
            int day = (int) ((System.currentTimeMillis() - item.getCreateTime()) / DAY) + 1;
            DialogUtil.showRanking20PrizeDialog(this, img, day, item.getRanking(), new RankingPrizeConfirmListener(this));
        } else if (item.getStatus() == 1 && !remindShown) {
            remindShown = true;
            remindRushCard();
        }
    }

    /**
     * Adds up the counts of all returned cards. The reminder appears only when the total is above
     * zero, and its confirm action uses a card at once.
     */
    private void remindRushCard() {
        SignInModel.getInstance().getAllProperty(this, "2", new CommonCallBack<PropertyBean>() {
            @Override
            public void onCallBack(PropertyBean bean) {
                int count = 0;
                for (PropertyBean.item card : bean.getList()) {
                    count += card.getCount();
                }
                if (count > 0) {
                    DialogUtil.showRankingUseRushCardRemindDialog(RankingActivity.this, "您有<b>" + count + "</b>张冲刺卡，使用可快速提升排名", RankingActivity.this::useRushCard);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * On success the server's message is toasted and the whole page reloads, so the new place
     * shows.
     */
    private void useRushCard() {
        action(HttpAPI.URL_USE_SPRINT_CARD, msg -> {
            ToastUtil.show((String) msg);
            loadAll();
        });
    }

    /**
     * Claims the reward with the queue id and the type saved by showInfo. Type 2 shows a fragment
     * result with the final place and the bean's getGetIntegral value; other types show the plain
     * result dialog. Errors are ignored here.
     */
    private void receive(MyExchangeBean.Item item) {
        RankingModel.getInstance().receiveReward(this, String.valueOf(id), String.valueOf(type), new RankingResultCallBack() {
            @Override
            public void onCallBack(RankingResultBean bean) {
                if (type == 2) {
                    DialogUtil.showRankingFragmentResultDialog(RankingActivity.this, String.valueOf(item.getRanking()), bean.getGetIntegral(), "碎片兑换：" + item.getName(), null);
                } else {
                    DialogUtil.showNewRankingResultDialog(RankingActivity.this, "", bean.getGetIntegral(), false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Requests only page 1 of the ranking.
     */
    private void loadRanking() {
        Map<String, String> params = params();
        params.put("page", "1");
        MyHttpUtil.postWithToken(HttpAPI.URL_JUMP_RANKING, params).execute(new ClassCallBack<Result<NewRankingBean>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network failure the current rows stay and only the empty-view layout is
                // set.
                mAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<NewRankingBean> response, int i) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setNewData(response.getResultBody().getList());
                }
                // Set after the data in every response case, so the no-data layout shows whenever
                // the adapter ends up with no rows.
                mAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

    /**
     * Posts the queue id to url; on success hands the server's message to onOk.
     */
    private void action(String url, CallBack onOk) {
        MyHttpUtil.postWithToken(url, params()).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<String> response, int i) {
                if (response != null && response.getResultCode() == 1) {
                    // The value passed on is the server's message, or the body string when the
                    // message is empty.
                    onOk.call(TextUtils.isEmpty(response.getResultMsg()) ? response.getResultBody() : response.getResultMsg());
                } else {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "操作失败，请稍后再试哦~");
                }
            }
        });
    }

    /**
     * Shows the draw button's SVGA animation, with bitmap placed under the "pic_item" image key.
     * It returns early if the activity is finishing or the view isn't bound. loops is set to 0,
     * which the SVGA player treats as repeating without end.
     */
    void setupDraw(SVGAVideoEntity videoItem, Bitmap bitmap) {
        if (isFinishing() || svgaGoDraw == null) {
            return;
        }
        svgaGoDraw.setVisibility(View.VISIBLE);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        dynamicEntity.setDynamicImage(bitmap, "pic_item");
        svgaGoDraw.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
        svgaGoDraw.setLoops(0);
        svgaGoDraw.startAnimation();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending reload so loadAll can't run after destruction, and stops the
        // countdown.
        mTvRanking.removeCallbacks(mTimeOut);
        mCdvCountDown.stop();
        super.onDestroy();
    }
}
