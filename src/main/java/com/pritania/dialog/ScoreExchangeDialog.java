/*
 * Shows a dialog where the user types a redemption code, next to a three-column grid of free codes
 * fetched from the server and cached through SpExchangeCode. onCreateView wires the views, starts
 * queryCardList and sets the click handlers. A grid tap either reveals a hidden code through
 * showAd or copies a revealed, unredeemed code into the input. Confirming sends the code through
 * ScoreModel.exchangeScore and, depending on the result type, opens a score or activity result
 * dialog before closing. The cached list is shared state: queryCardList saves it, showAd sets its
 * show flag and the tap handler reads it by grid position, so grid positions and cache order must
 * match.
 */
package com.pritania.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.adapter.ExchangeCodeGetAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.exchange_code.SpExchangeCode;
import com.pritania.entity.ExchangeCardListBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ProductRefreshHelper;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ScoreExchangeDialog extends DialogFragment {

    /**
     * Grid of free codes; hidden in favour of llExchangeDefault when the fetch fails or returns
     * nothing.
     */
    private RecyclerView rvExchangeFreeCodeGet;
    private LinearLayout llExchangeDefault;
    /**
     * Created in onCreateView before queryCardList runs, so the response callback normally finds
     * it set.
     */
    private ExchangeCodeGetAdapter exchangeCodeGetAdapter;
    private FrameLayout mFlAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for DialogFragment to apply
        // it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        @SuppressLint("InflateParams")
        final View view = inflater.inflate(R.layout.dialog_score_exchange, container, false);
        ImageView ivExchangeClose = view.findViewById(R.id.iv_exchange_code_close);
        EditText etExchangeCode = view.findViewById(R.id.et_exchange_score_code);
        TextView tvExchangeConfirm = view.findViewById(R.id.tv_exchange_confirm);
        rvExchangeFreeCodeGet = view.findViewById(R.id.rv_exchange_free_code_get);
        llExchangeDefault = view.findViewById(R.id.ll_exchange_default);
        ivExchangeClose.setOnClickListener(v -> dismissAllowingStateLoss());
        exchangeCodeGetAdapter = new ExchangeCodeGetAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvExchangeFreeCodeGet.setLayoutManager(gridLayoutManager);
        rvExchangeFreeCodeGet.setAdapter(exchangeCodeGetAdapter);
        mFlAd = view.findViewById(R.id.fl_ad);
        tvExchangeConfirm.setOnClickListener(v -> {
            // A rapid repeat tap on this button, as reported by FastClickUtil for its id, is
            // ignored so the code is not sent twice.
            if (FastClickUtil.isFastClick(tvExchangeConfirm.getId())) {
                return;
            }
            String exchangeCode = etExchangeCode.getText().toString().trim();
            // The input is trimmed first, so whitespace-only input counts as empty and only shows
            // the prompt toast.
            if (TextUtils.isEmpty(exchangeCode)) {
                ToastUtil.show("请输入兑换码~");
                return;
            }
            // Result dialogs need the activity's fragment manager, so nothing is sent while the
            // fragment is detached. The activity is kept for the reply, which may come after this
            // dialog has closed.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new ScoreModel().exchangeScore(getContext(), exchangeCode, result -> {
                    // Type 1 means points were awarded: show the reward dialog, refresh the app's
                    // score and the product list. Any other type is treated as activity points,
                    // with getAllScore cast to int for the dialog.
                    if (result.getType() == 1) {
                        DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), result.getRewardScore());
                        MyApplication.updateScore();
                        ProductRefreshHelper.refresh(true);
                    } else {
                        DialogUtil.showActiveLoopDialog(activity, activity.getSupportFragmentManager(), (int) result.getAllScore());
                        MyApplication.updateActive();
                    }
                    // The dialog closes after either branch; the state-loss variant is used
                    // because the reply can arrive after the activity has saved its state.
                    dismissAllowingStateLoss();
                });
            }
        });
        queryCardList();
        // The handler reads the cache at tap time, so it works once queryCardList has saved the
        // list, whenever the fetch finishes.
        exchangeCodeGetAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Nothing happens until a non-empty list has been cached.
            if (SpExchangeCode.getExchangeCardList() == null || SpExchangeCode.getExchangeCardList().getList() == null || SpExchangeCode.getExchangeCardList().getList().size() == 0) {
                return;
            }
            // Four cases: hidden and unredeemed leads to the ad offer; hidden and redeemed does
            // nothing; shown and unredeemed fills the input; shown and redeemed shows an "already
            // redeemed" toast.
            if (!SpExchangeCode.getExchangeCardList().getList().get(position).getShow()) {
                if (!SpExchangeCode.getExchangeCardList().getList().get(position).isHasExchange()) {
                    showAd(position);
                }
            } else {
                if (!SpExchangeCode.getExchangeCardList().getList().get(position).isHasExchange()) {
                    etExchangeCode.setText(SpExchangeCode.getExchangeCardList().getList().get(position).getCardNum());
                    ToastUtil.show("点击兑换即可获得福利~");
                } else {
                    ToastUtil.show("已经兑换");
                }
            }
        });
        // Loads an info-flow ad into the container at the bottom of the dialog.
        InfoFlowAdHelper.initAd(getActivity(), mFlAd);
        return view;
    }

    /**
     * Reveals the code at position: with ads on, a confirm dialog leads to a rewarded video whose
     * reward marks the code shown; with ads off it is marked shown at once.
     */
    private void showAd(int position) {
        if (AdConfig.OPEN_AD) {
            DialogUtil.showFreeDialog(getActivity(), "看广告可免费获得福利兑换码", "立即获取", new CallBack() {
                @Override
                public void call(Object obj) {
                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            // The cache is checked again at reward time, since the reward arrives
                            // only after the video plays.
                            if (SpExchangeCode.getExchangeCardList() != null && SpExchangeCode.getExchangeCardList().getList() != null && SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                                // The show flag is written to the cache first, then that cached
                                // entry is handed to the adapter so the grid cell redraws as
                                // revealed.
                                SpExchangeCode.setExchangeCardListShow(position, true);
                                exchangeCodeGetAdapter.setData(position, SpExchangeCode.getExchangeCardList().getList().get(position));
                            }
                        }
                    });
                }
            });
        } else {
            if (SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                SpExchangeCode.setExchangeCardListShow(position, true);
                exchangeCodeGetAdapter.setData(position, SpExchangeCode.getExchangeCardList().getList().get(position));
            }
        }
    }

    private void queryCardList() {
        // The request carries no extra parameters.
        HashMap<String, String> map = new HashMap<>();
        try {
            MyHttpUtil.postWithToken(HttpAPI.URL_GET_CARD_LIST, map).execute(new ClassCallBack<Result<ExchangeCardListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the grid is replaced by the default placeholder.
                    rvExchangeFreeCodeGet.setVisibility(View.GONE);
                    llExchangeDefault.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(Result<ExchangeCardListBean> response, int id) {
                    // Result code 1 means success; any other code, a missing body or an empty list
                    // falls back to the placeholder.
                    if (exchangeCodeGetAdapter == null || response == null || response.getResultCode() != 1 || response.getResultBody() == null || response.getResultBody().getList() == null || response.getResultBody().getList().size() <= 0) {
                        rvExchangeFreeCodeGet.setVisibility(View.GONE);
                        llExchangeDefault.setVisibility(View.VISIBLE);
                        return;
                    }
                    rvExchangeFreeCodeGet.setVisibility(View.VISIBLE);
                    llExchangeDefault.setVisibility(View.GONE);
                    // Show flags from the old cache are copied by index so codes already revealed
                    // stay revealed. The loop stops at the shorter list: with 3 cached and 5 new
                    // items, only the first 3 take the old flags.
                    if (SpExchangeCode.getExchangeCardList().getList() != null && SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                        for (int i = 0; i < SpExchangeCode.getExchangeCardList().getList().size() && i < response.getResultBody().getList().size(); i++) {
                            response.getResultBody().getList().get(i).setShow(SpExchangeCode.getExchangeCardList().getList().get(i).getShow());
                        }
                    }
                    // Saved after the merge, so the cache keeps the carried-over flags alongside
                    // the new server data.
                    SpExchangeCode.saveExchangeCodes(response.getResultBody());
                    exchangeCodeGetAdapter.addData(response.getResultBody().getList());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the window, dims what is behind it to 0.8 and sets its width to 90% of the screen,
     * e.g. 1080 px gives 972 px, with height wrapping the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
