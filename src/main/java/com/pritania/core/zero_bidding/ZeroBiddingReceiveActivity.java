/*
 * Claims a won product using the id, typeId and source passed as intent extras by start. The user
 * types an account or address, and the confirm button sends it to one of two endpoints depending
 * on the source. On success the confirm button is disabled and relabelled. A coin reward in the
 * reply updates the stored score and opens the deliver-goods dialog; otherwise a toast is shown.
 */
package com.pritania.core.zero_bidding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingDeliverGoodDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ImageUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Claims a won product: a hit-record prize (source "critical", app/receiveHitProduct) or a won
 * bid (app/receiveBiddingProduct), sending the account or address the user types. A coin reward
 * in the answer is shown in the deliver-goods dialog.
 */
public class ZeroBiddingReceiveActivity extends BaseActivity {

    /**
     * Builds the intent with the extra keys that initLayout and receive read back, so the names
     * here must match theirs.
     */
    public static void start(Context context, int id, String name, String img, int typeId, String source) {
        context.startActivity(new Intent(context, ZeroBiddingReceiveActivity.class).putExtra("id", id).putExtra("name", name)
                .putExtra("img", img).putExtra("typeId", typeId).putExtra("source", source));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zero_bidding_receive;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_zero_receive_name)).setText(getIntent().getStringExtra("name"));
        ImageUtils.loadImg(findViewById(R.id.iv_zero_receive), getIntent().getStringExtra("img"));
        findViewById(R.id.tv_zero_receive_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_zero_receive_confirm).setOnClickListener(v -> receive());
    }

    private void receive() {
        // Trimmed input, so text made only of spaces counts as empty and sends no request.
        String account = ((EditText) findViewById(R.id.et_zero_receive_account)).getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请填写领取账号或收货信息");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Missing extras are sent as "0".
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        params.put("typeId", String.valueOf(getIntent().getIntExtra("typeId", 0)));
        params.put("account", account);
        // Only the source "critical" uses the hit-product endpoint; any other value, including
        // null, uses the bidding-receive endpoint.
        String url = "critical".equals(getIntent().getStringExtra("source")) ? HttpAPI.URL_RECEIVE_HIT_PRODUCT : HttpAPI.URL_BIDDING_RECEIVE;
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<ScoreBean> response, int id) {
                // On a result code other than 1 the button stays enabled, so the user can try
                // again.
                if (response.getResultCode() != 1) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                TextView confirm = findViewById(R.id.tv_zero_receive_confirm);
                // Disabling the button after success stops a second claim from this screen.
                confirm.setEnabled(false);
                confirm.setText("已领取，等待发货");
                ScoreBean bean = response.getResultBody();
                // A positive reward stores the reply's total score and refreshes the app-wide
                // score before showing the dialog with the reward cast to int.
                if (bean != null && bean.getRewardScore() > 0) {
                    SpScore.saveScore(bean.getAllScore());
                    MyApplication.updateScore();
                    // commitAllowingStateLoss avoids an exception when the reply arrives after the
                    // activity has saved its state.
                    getSupportFragmentManager().beginTransaction()
                            .add(new ZeroBiddingDeliverGoodDialog((int) bean.getRewardScore()), "deliver_good").commitAllowingStateLoss();
                } else {
                    ToastUtil.show("领取成功，请耐心等待发货");
                }
            }
        });
    }
}
