/*
 * Handles taps on child views inside welfare product rows by passing each tap through a fixed
 * chain of gates. It drops rapid repeat taps, requires login, checks the user's coin balance
 * against the product price, and then checks the user's activity points against a configured
 * threshold. Each failing gate shows its own dialog and ends the tap. Only when all gates pass
 * does a confirm dialog open an exchange screen. The stored context is cast to both BaseActivity
 * and AppCompatActivity on different paths, so it must be an activity of both kinds.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pritania.BaseActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;

import java.util.List;

public class WelfareChildListener implements OnItemChildClickListener {
    /**
     * Host context, used both to build dialogs and to start activities.
     */
    private Context mContext;

    public WelfareChildListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat-tap filter keyed by the tapped view's id; a true result drops this tap with no
        // feedback.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        // Login is checked before any product data is read, so logged-out users only see the login
        // flow.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        // The cast assumes the listener is attached to a WelfareAdapter; a null or empty list ends
        // the tap silently.
        List<Product> productList = ((WelfareAdapter) adapter).getData();
        if (productList == null || productList.size() == 0) {
            return;
        }
        Product product = productList.get(position);

        // Coins are checked before activity points, so a user short on both sees only the coin
        // dialog. Example: balance 80 and amount 100 means 80 < 100, so a coin dialog is shown and
        // the tap ends.
        if (ScoreManager.getInstance().getScore() < product.getAmount()) {
            // Not enough coins
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext,
                        "\u91d1\u5e01\u4e0d\u8db3\uff0c\u8d76\u7d27\u770b\u5e7f\u544a\u8d5a\u91d1\u5e01\u5427",
                        String.valueOf(product.getPid()));
            } else {
                // Without ads, an informational dialog is shown whose callback body is empty, so
                // confirming it has no further effect here.
                DialogUtil.showFreeDialog(((BaseActivity) mContext),
                        "\u91d1\u5e01\u4e0d\u8db3\uff0c\u8d76\u7d27\u8d5a\u91d1\u5e01\u5427", "\u77e5\u9053\u4e86",
                        new CallBack() {
                    @Override
                    public void call(Object data) {

                    }
                });
            }
            return;
        }

        // The shortfall embedded in the message is recomputed from the same two values. Example:
        // need 30 and have 12, so 18 is placed inside the bold font tags. Constant.IS_SKIN only
        // selects the wording.
        if (ScoreManager.getInstance().getActive() < SpConfig.getNeedActive()) {
            // Not enough activity points
            if (Constant.IS_SKIN) {
                showActiveDialog(String.valueOf(product.getPid()),
                        "\u8be5\u7a00\u6709\u798f\u5229\u8fd8\u5dee<b><font>"
                        + (SpConfig.getNeedActive() - ScoreManager.getInstance().getActive())
                        + "</font></b>\u6d3b\u8dc3\u5ea6\u5151\u6362\u6210\u529f");
            } else {
                showActiveDialog(String.valueOf(product.getPid()), "\u8fd8\u5dee<b><font>"
                        + (SpConfig.getNeedActive() - ScoreManager.getInstance().getActive())
                        + "</font></b>\u6d3b\u8dc3\u5ea6\u514d\u8d39\u5305\u90ae\u9001\u5230\u5bb6");
            }
            return;
        }
        // Reached only when both the coin balance and the activity points cover the product.
        showExchangeSkinDialog(product);
    }

    private void showActiveDialog(String pid, String message) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, pid, message);
    }

    private void showLoginDialog() {
        // The lambda passed to LoginActivity.start posts a LoginStatusEvent(true) on the event bus
        // when that screen invokes it.
        LoginActivity.start(((AppCompatActivity) mContext), () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }

    /**
     * Only the confirm callback opens an exchange screen, choosing the skin variant when
     * Constant.IS_SKIN is set; the arguments 1, false and "" are passed unchanged to both
     * variants.
     */
    private void showExchangeSkinDialog(Product bean) {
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
}
