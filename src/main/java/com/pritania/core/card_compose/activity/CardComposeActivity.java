/*
 * Each network step reports through a toast or a dialog, and on success calls load() to refetch
 * the whole card list into a three-column grid. Drawing goes through draw(), which holds collect()
 * back until a reward video is watched when AdConfig.OPEN_AD is set. Composing is a two-step
 * chain: compose() must succeed before confirm() is called, and a failed confirm can be retried on
 * its own from the dialog without composing again.
 */
package com.pritania.core.card_compose.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Card compose: the user's cards (app/getComposeCardList), drawing a card (app/collectCard) or a
 * chosen one (扭蛋抽卡, app/collectCardById), after a reward video when ads are on, and composing a
 * card once enough are held (app/composeCard, then app/confirmComposeStatus).
 */
public class CardComposeActivity extends BaseActivity {
    private BaseQuickAdapter<Card, BaseViewHolder> mAdapter;

    /**
     * One grid cell: count is how many the user holds and needCount how many are required. Both
     * drive the count label and the compose check.
     */
    public static class Card {
        int id;
        int count;
        int needCount;
        String name;
        String img;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose;
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.tv_card_compose_back).setOnClickListener(v -> finish());
        // The top draw button sends no cardId, while a row's draw button targets that row's card.
        findViewById(R.id.tv_card_compose_draw).setOnClickListener(v -> draw(HttpAPI.URL_GET_CARD_COLLECT_CARD, new HashMap<>()));
        mAdapter = new BaseQuickAdapter<Card, BaseViewHolder>(R.layout.item_card_compose) {
            @Override
            protected void convert(BaseViewHolder holder, Card item) {
                holder.setText(R.id.tv_item_card_compose_name, item.name)
                        .setText(R.id.tv_item_card_compose_count, item.count + "/" + item.needCount);
                ImageUtils.loadImg(holder.getView(R.id.iv_item_card_compose), item.img);
            }
        };
        // tv_item_card_compose starts composing and tv_item_card_compose_draw draws that specific
        // card.
        mAdapter.addChildClickViewIds(R.id.tv_item_card_compose, R.id.tv_item_card_compose_draw);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Card card = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_item_card_compose_draw) {
                HashMap<String, String> params = new HashMap<>();
                params.put("cardId", String.valueOf(card.id));
                draw(HttpAPI.URL_GET_CARD_COLLECT_CARD_BY_ID, params);
            } else if (card.count < card.needCount) {
                ToastUtil.show("卡片数量不足，快去抽卡吧");
            } else {
                DialogUtil.showComposeDialog(getSupportFragmentManager(), String.valueOf(card.needCount), () -> compose(card));
            }
        });
        RecyclerView rv = findViewById(R.id.rv_card_compose);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
        load();
    }

    private void load() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_CARD_COMPOSE_CARD_LIST, new HashMap<>()).execute(new ClassCallBack<Result<List<Card>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Card>> response, int id) {
                if (response.getResultCode() == 1) {
                    mAdapter.setNewData(response.getResultBody());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void draw(String url, HashMap<String, String> params) {
        // With ads on, collect() runs only from onReward, so a video that ends without a reward
        // draws nothing.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    collect(url, params);
                }
            });
        } else {
            collect(url, params);
        }
    }

    private void collect(String url, HashMap<String, String> params) {
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<Card>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Card> response, int id) {
                // A success code with no body is handled like a failure and shows the server
                // message.
                if (response.getResultCode() == 1 && response.getResultBody() != null) {
                    ToastUtil.show("恭喜获得卡片：" + response.getResultBody().name);
                    load();
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * Any failure here, whether transport or result code, shows the same fail dialog, and the
     * chain stops before confirm().
     */
    private void compose(Card card) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", String.valueOf(card.id));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_CARD_COMPOSE_CARD, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showComposeFailDialog(getSupportFragmentManager());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response.getResultCode() == 1) {
                    // Confirm is a separate call with no parameters and must follow a successful
                    // compose.
                    confirm();
                } else {
                    DialogUtil.showComposeFailDialog(getSupportFragmentManager());
                }
            }
        });
    }

    private void confirm() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_CARD_CONFIRM_COMPOSE, new HashMap<>()).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback handed to the dialog is confirm itself, so a retry repeats only
                // this step and never the compose request.
                DialogUtil.showCompoundFailDialog(CardComposeActivity.this, CardComposeActivity.this::confirm);
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response.getResultCode() == 1) {
                    ToastUtil.show("合成成功，奖励可在兑换记录中查看");
                    // The list is reloaded so the counts reflect the cards used up by composing.
                    load();
                } else {
                    DialogUtil.showCompoundFailDialog(CardComposeActivity.this, CardComposeActivity.this::confirm);
                }
            }
        });
    }
}
