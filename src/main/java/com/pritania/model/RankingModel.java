/*
 * Singleton holding the token-authenticated POST requests for reward claims, exchange lists, old
 * records, addresses, help text, tower popups and high-price products. Every response handler
 * makes the same choice. ok decides success, the body goes to that feature's callback interface,
 * and anything else, including transport errors, ends in onError. receive is the one path with
 * side effects. It shows and cancels a loading dialog, shows a toast on failure, and on success
 * stores the returned integral score and asks the application to update it before calling back.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.entity.UserAddressBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.DefaultAddressCallBack;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class RankingModel {
    /**
     * volatile plus the double check inside the synchronized block ensure only one instance is
     * built and other threads see it fully constructed.
     */
    private volatile static RankingModel _instance;

    public static RankingModel getInstance() {
        if (_instance == null) {
            synchronized (RankingModel.class) {
                if (_instance == null) {
                    _instance = new RankingModel();
                }
            }
        }
        return _instance;
    }

    /**
     * All three conditions must hold, so callers can use the body right after this returns true.
     * For example, code 1 with a null body counts as failure, and so does code 0 with a body.
     */
    private static boolean ok(Result<?> response) {
        return response != null && response.getResultCode() == 1 && response.getResultBody() != null;
    }

    /**
     * Prefers the server's message when a response exists and its message is non-empty; otherwise
     * shows the built-in fallback text.
     */
    private static void toastFailure(Result<?> response) {
        ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg())
                ? response.getResultMsg() : "获取失败，请稍后再试哦~");
    }

    /**
     * Empty parameters; a body that passes ok goes to OnExchangeHistoryInfo, and every other
     * outcome goes to onError.
     */
    public void getExchangeHistoryList(ExchangeHistoryListCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_OLDER_EXCHANGE_LIST, new HashMap<>())
                .execute(new ClassCallBack<Result<ExchangeHistoryBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<ExchangeHistoryBean> response, int id) {
                        if (ok(response)) {
                            callBack.OnExchangeHistoryInfo(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Passing null as type means receive sends only the id parameter.
     */
    public void receiveOlderReward(Context context, String id, RankingResultCallBack callBack) {
        receive(context, HttpAPI.URL_RECEIVE_OLDER_REWARD, id, null, callBack);
    }

    /**
     * Sends both id and type through the shared claim path.
     */
    public void receiveReward(Context context, String id, String type, RankingResultCallBack callBack) {
        receive(context, HttpAPI.URL_RECEIVE_REWARD, id, type, callBack);
    }

    /**
     * The dialog is shown before the request. Both callbacks cancel it first, so it is gone before
     * any toast or caller callback runs.
     */
    private void receive(Context context, String url, String id, String type, RankingResultCallBack callBack) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // A null type leaves the key out instead of sending it: id "5" alone gives {id=5}, while
        // id "5" with type "2" gives {id=5, type=2}.
        if (type != null) {
            params.put("type", type);
        }
        MyHttpUtil.postWithToken(url, params)
                .execute(new ClassCallBack<Result<RankingResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.cancel();
                        // Transport failures toast the exception's own message instead of the
                        // fallback text.
                        ToastUtil.show(e.getMessage());
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<RankingResultBean> response, int i) {
                        loadingDialog.cancel();
                        if (ok(response)) {
                            // The score is stored, then MyApplication.updateScore runs, and both
                            // finish before the caller's onCallBack.
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            // A server-side failure gets a toast as well as onError, unlike the
                            // other requests in this class, which only call onError.
                            toastFailure(response);
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Same endpoint as ExchangeModel.getExchangeList, but with no loading dialog; results go to
     * ExchangeListCallBack.
     */
    public void getExchangeList(Context context, ExchangeListCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_NEW_EXCHANGE_ORDER, new HashMap<>())
                .execute(new ClassCallBack<Result<MyExchangeBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<MyExchangeBean> response, int id) {
                        if (ok(response)) {
                            callBack.OnExchangeInfo(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Empty parameters; the record bean goes to onOldRankingRecord only when ok passes.
     */
    public void getHasOldRecord(Context context, OldRankingRecordCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_HAS_OLD_RECORD, new HashMap<>())
                .execute(new ClassCallBack<Result<OldRecordBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<OldRecordBean> response, int id) {
                        if (ok(response)) {
                            callBack.onOldRankingRecord(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Uses the shared address request with the default-address endpoint and no extra path part.
     */
    public void getUserDefaultAddress(Context context, DefaultAddressCallBack callBack) {
        getAddress(HttpAPI.URL_DEFAULT_ADDRESS, callBack);
    }

    /**
     * The id is joined onto the URL string rather than sent as a parameter. With "12" the request
     * goes to URL_GET_USER_ADDRESS_BY_ID followed by "12", and a null id appends the text "null".
     */
    public void getUserAddressById(Context context, String id, DefaultAddressCallBack callBack) {
        getAddress(HttpAPI.URL_GET_USER_ADDRESS_BY_ID + id, callBack);
    }

    /**
     * Shared by both address lookups: empty parameter map, UserAddressBean to onCallBack when ok
     * passes.
     */
    private void getAddress(String url, DefaultAddressCallBack callBack) {
        MyHttpUtil.postWithToken(url, new HashMap<>())
                .execute(new ClassCallBack<Result<UserAddressBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<UserAddressBean> response, int id) {
                        if (ok(response)) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * The int id is turned into text because the parameter map holds only Strings.
     */
    public void getHelpInfo(Context context, int id, HelpInfoCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_HELP_INFO, params)
                .execute(new ClassCallBack<Result<HelpInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<HelpInfoBean> response, int i) {
                        if (ok(response)) {
                            callBack.OnHelpInfo(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Popup data goes to a generic CommonCallBack; ok guarantees the bean handed over is non-null.
     */
    public void getTowerPop(Context context, CommonCallBack<TowerPopEntity> callBack) {
        MyHttpUtil.postWithToken(HttpAPI.HAS_TOWER_POP, new HashMap<>())
                .execute(new ClassCallBack<Result<TowerPopEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<TowerPopEntity> response, int id) {
                        if (ok(response)) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * pid is placed in the parameters unchanged, null included.
     */
    public void getHighPriceProduct(String pid, CommonCallBack<HighPriceBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        MyHttpUtil.postWithToken(HttpAPI.GET_HIGH_PRICE_PRODUCT, params)
                .execute(new ClassCallBack<Result<HighPriceBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<HighPriceBean> response, int id) {
                        if (ok(response)) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }
}
