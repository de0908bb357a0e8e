/*
 * Handles taps on whole welfare product rows using a gate chain of repeat-tap filter, login, coins
 * and activity points. Products with a non-empty image list open a detail screen instead and skip
 * the balance checks. When coins are short and ads are off, the listener grants a random coin
 * reward through ScoreModel. That reward is limited by a per-user, per-day counter kept in shared
 * preferences. The counter defaults to 2 and drops by one only after the server accepts a grant,
 * and a toast is shown once it reaches zero.
 */
package com.pritania.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.product_detail.ProductDetailActivity;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;
import java.util.List;

public class WelfareListener implements OnItemClickListener {
    /**
     * Host context, cast to BaseActivity or AppCompatActivity depending on the path, so it must be
     * an activity of both kinds.
     */
    private Context mContext;
    // Per-user, per-day key for the remaining free coin draws, read on each use
    private String getCoinIndexVest() {
        // Combining the user id with today's date as yyyyMMdd means a new day or a different user
        // yields a fresh key, so the default count applies again. SpUser.getUserInfo() is reached
        // here only after the login check in onItemClick has passed.
        return "GET_COIN_INDEX_VEST" + SpUser.getUserInfo().getUid()
                + DateUtil.format("yyyyMMdd", new Date());
    }

    public WelfareListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat-tap filter keyed by the view id; a true result drops the tap.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        // Assumes a WelfareAdapter; a null or empty list ends the tap silently.
        List<Product> productList = ((WelfareAdapter) adapter).getData();
        if (productList == null || productList.size() == 0) {
            return;
        }
        Product bean = productList.get(position);

        // The balance is read before the detail branch, but only the coin comparison below uses
        // it.
        double score = ScoreManager.getInstance().getScore();

        // A non-empty image list sends the product to the detail screen as an extra and bypasses
        // every remaining check.
        if (!TextUtils.isEmpty(bean.getImgs())) {
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, bean));
            return;
        }

        // Example: balance 50, amount 100 and ads off: with the counter at 2, showGetCoin runs;
        // with the counter at 0, a centered toast is shown instead.
        if (score < bean.getAmount()) {
            // Not enough coins
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext,
                        "\u91d1\u5e01\u4e0d\u8db3\uff0c\u8d76\u7d27\u770b\u5e7f\u544a\u8d5a\u91d1\u5e01\u5427",
                        String.valueOf(bean.getPid()));
            } else {
                // The counter is decremented only inside showGetCoin's success callback, so a
                // failed request leaves the draw available.
                if (getTimesLucky() > 0) {
                    showGetCoin();
                } else {
                    ToastUtil.showAtCenter("\u4eca\u5929\u83b7\u53d6\u5b9d\u77f3\u591a\u6b21,\u660e\u5929\u518d\u6765\u54c8!");
                }
            }
            return;
        }

        // The shortfall is computed as needed minus current. Example: need 30 and have 12 puts 18
        // in the bold tags; Constant.IS_SKIN only selects the wording.
        if (ScoreManager.getInstance().getActive() < SpConfig.getNeedActive()) {
            // Not enough activity points
            if (Constant.IS_SKIN) {
                showActiveDialog(String.valueOf(bean.getPid()),
                        "\u8be5\u7a00\u6709\u798f\u5229\u8fd8\u5dee<b><font>"
                        + (SpConfig.getNeedActive() - ScoreManager.getInstance().getActive())
                        + "</font></b>\u6d3b\u8dc3\u5ea6\u5151\u6362\u6210\u529f");
            } else {
                showActiveDialog(String.valueOf(bean.getPid()), "\u8fd8\u5dee<b><font>"
                        + (SpConfig.getNeedActive() - ScoreManager.getInstance().getActive())
                        + "</font></b>\u6d3b\u8dc3\u5ea6\u514d\u8d39\u5305\u90ae\u9001\u5230\u5bb6");
            }
            return;
        }
        // Reached only when both the coin balance and the activity points cover the product.
        showExchangeSkinDialog(bean);
    }

    private void showActiveDialog(String pid, String message) {
        DialogUtil.showGetActiveDialog(((BaseActivity) mContext), pid, message);
    }

    private void showLoginDialog() {
        // The lambda posts LoginStatusEvent(true) when the login screen invokes it.
        LoginActivity.start(((AppCompatActivity) mContext), () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }

    private void showExchangeSkinDialog(Product bean) {
        // Only confirming opens an exchange screen, with the skin variant when Constant.IS_SKIN is
        // set.
        DialogUtil.showEnsureExchangeDialog(mContext, bean.getImg(), bean.getName(), bean.getAmount(), new CallBack() {
            @Override
            public void call(Object data) {
                if (Constant.IS_SKIN) {
                    SkinExchangeInfoActivity.start(mContext, 1, bean, false, "");
                } else {
                    ExchangeInfoActivity.start(mContext, 1, bean, false, "");
                }
            }
        });
    }

    /**
     * Grants a random amount of coins and uses up one free draw.
     */
    public void showGetCoin() {
        // The random amount is drawn locally, reported to the server under ID_ADD_SCORE_4 with
        // TYPE_SCORE_1, and the same number is shown in the prize dialog. ScoreModel.addScore
        // sends logged-out users to login first.
        int score = ScoreManager.getInstance().addRandomScore();
        ScoreModel.getInstance().addScore(mContext, ScoreModel.ID_ADD_SCORE_4,
                String.valueOf(score), ScoreModel.TYPE_SCORE_1, new Callable<ScoreBean>() {
                    @Override
                    public void call(ScoreBean bean) {
                        // ScoreModel invokes this callback only for result code 1, so the counter
                        // drops only when the server accepts the grant.
                        reduceTimesLucky();
                        DialogUtil.showPrizeVestDialog(mContext, score, false);
                    }
                });
    }

    /**
     * Decreases today's remaining free draws by one.
     */
    public void reduceTimesLucky() {
        try {
            // Read-modify-write on today's key: with nothing stored, the default 2 makes the first
            // write 1, then 0. A thrown exception is logged and the stored count is left as it
            // was.
            SPUtils.put(getCoinIndexVest(), getTimesLucky() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTimesLucky() {
        // The cast assumes an int was stored under the key; 2 is the default when today's key has
        // no value.
        return (int) SPUtils.get(getCoinIndexVest(), 2);
    }
}
