/*
 * Builds a confirm screen for exchanging one fragment. It reads the fragment id and display name
 * from the launching intent and makes an order code once with OrderUtils.getCode(10). On confirm
 * it sends the account and that code through SignInModel.toRanking as exchange type "2". Only the
 * literal result "success" counts as success. It then posts a RefreshFragmentEvent, sets RESULT_OK
 * and looks up the latest draw info so it can open RankingActivity before finishing.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFragmentEvent;
import com.pritania.entity.LastDrawInfoBean;
import com.pritania.model.FragmentModel;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.OrderUtils;
import com.silas.toast.ToastUtil;

/**
 * Confirms the exchange of a compounded fragment ("fragmentId", "name"): the account and an order
 * number go to SignInModel.toRanking as exchange type 2; success returns RESULT_OK.
 */
public class FragmentExchangeInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_exchange_info;
    }

    @Override
    protected void initLayout() {
        String fragmentId = getIntent().getStringExtra("fragmentId");
        // The order code is made once per screen, so every confirm tap, retries included, sends
        // the number already shown to the user.
        String order = OrderUtils.getCode(10);
        EditText etAccount = findViewById(R.id.et_account);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_order_num)).setText("兑换订单号：" + order);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            // Input is trimmed first, so an account made only of spaces is rejected before any
            // request.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show("请输入领取账号");
                return;
            }
            SignInModel.getInstance().toRanking(this, fragmentId, "2", account, order, new NormalCallBack() {
                @Override
                public void onCallBack(String result) {
                    // Any other result text is shown as the error message, and a null or empty
                    // result falls back to the generic failure toast.
                    if (!"success".equals(result)) {
                        ToastUtil.show(TextUtils.isEmpty(result) ? "兑换失败" : result);
                        return;
                    }
                    ToastUtil.show("兑换成功");
                    EventBusHelper.post(new RefreshFragmentEvent());
                    // The result is set before the follow-up lookup, so the caller sees RESULT_OK
                    // even when that lookup fails.
                    setResult(RESULT_OK);
                    FragmentModel.getInstance().getLastDrawInfo(new CommonCallBack<LastDrawInfoBean>() {
                        @Override
                        public void onCallBack(LastDrawInfoBean bean) {
                            RankingActivity.start(FragmentExchangeInfoActivity.this, bean.getQueueId(), bean.getPid());
                            finish();
                        }

                        @Override
                        public void onError() {
                            // If the lookup fails the screen still closes, because the exchange
                            // itself has already succeeded.
                            finish();
                        }
                    });
                }

                @Override
                public void onError() {
                    // On a network failure the screen stays open, so the user can retry with the
                    // same order number.
                    ToastUtil.show("阿哦，网络丢失了~");
                }
            });
        });
    }
}
