/*
 * Collects a claim account, shows an order code from OrderUtils.getCode(10), and on confirm posts
 * type 3 with the code as "num" and the account as "remarks" to the entity-goods exchange
 * endpoint. A result code of 1 sets the sign-in manager's day-6 status to 2, opens RankingActivity
 * with the returned exchange id and 0, then closes.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.common.SignInManager;
import com.pritania.entity.ExchangeBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.OrderUtils;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Claims the day-6 sign-in coupon reward (点券60): the account and an order number are sent as a
 * type-3 welfare exchange; success marks the day-6 reward as received (status 2).
 */
public class MoneyExchangeInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyExchangeInfoActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_money_exchange_info;
    }

    @Override
    protected void initLayout() {
        // The code is made once per screen, so a retry after a network error resends the same
        // order number.
        String order = OrderUtils.getCode(10);
        EditText etAccount = findViewById(R.id.et_account);
        ((TextView) findViewById(R.id.tv_order_num)).setText("兑换订单号：" + order);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show("请输入领取账号");
                return;
            }
            // An Object map sent through postObjectWithToken lets "type" go as an integer while
            // the other values stay strings.
            Map<String, Object> params = new HashMap<>();
            params.put("type", 3);
            params.put("num", order);
            params.put("remarks", account);
            MyHttpUtil.postObjectWithToken(HttpAPI.URL_TO_EXCHANGE_ENTITY_GOODS, params).execute(new ClassCallBack<Result<ExchangeBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show("阿哦，网络丢失了~");
                }

                @Override
                public void onResponse(Result<ExchangeBean> response, int id) {
                    // A null response or a blank message falls back to the fixed failure text. The
                    // day-6 status changes only after a confirmed success.
                    if (response == null || response.getResultCode() != 1) {
                        ToastUtil.show(response == null || TextUtils.isEmpty(response.getResultMsg()) ? "兑换失败" : response.getResultMsg());
                        return;
                    }
                    // The local sign-in state is updated before navigating, so screens reading
                    // SignInManager see status 2 from here on.
                    SignInManager.getInstance().setStatusReceive6Days(2);
                    ToastUtil.show("兑换成功");
                    // The second argument is 0 here, where the fragment exchange passes the bean's
                    // pid.
                    RankingActivity.start(MoneyExchangeInfoActivity.this, response.getResultBody().getId(), 0);
                    finish();
                }
            });
        });
    }
}
