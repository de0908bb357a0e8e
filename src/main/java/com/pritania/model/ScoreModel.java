/*
 * Singleton that wraps the server calls for the user's coin balance, coin-card redemption and draw
 * records. The add, consume, info and exchange calls save the server's total through SpScore and
 * call MyApplication.updateScore before running the callback. The add and consume calls also
 * refresh product lists through ProductRefreshHelper, with true and false respectively. addScore
 * and consumeScore check login first and otherwise defer the request through the login screen's
 * callback. Every call that shows a LoadingDialog cancels it in both its error and response
 * handlers.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.Callable;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ProductRefreshHelper;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ScoreModel {

    /**
     * volatile pairs with the double-checked locking below so a partially built instance is never
     * visible to other threads.
     */
    private volatile static ScoreModel _instance;

    public static ScoreModel getInstance() {
        if (_instance == null) {
            synchronized (ScoreModel.class) {
                // Rechecked under the class lock so two racing first calls create only one
                // instance.
                if (_instance == null) {
                    _instance = new ScoreModel();
                }
            }
        }
        return _instance;
    }

    /**
     * Activity ids sent as integralActivityId; ID_ADD_SCORE_4 is the id used by WelfareListener's
     * free coin draw.
     */
    public static String ID_ADD_SCORE_1 = "99996";
    public static String ID_ADD_SCORE_3 = "99998";
    public static String ID_ADD_SCORE_4 = "99995";
    public static String ID_ADD_SCORE_5 = "99991";

    public static String ID_ADD_SCORE_INHERIT = "99997";

    /**
     * Type codes sent as the type parameter of app/takeIntegral.
     */
    public static String TYPE_SCORE_1 = "1";
    public static String TYPE_SCORE_2 = "2";
    public static String TYPE_SCORE_3 = "3";
    public static String TYPE_SCORE_4 = "4";
    public static String TYPE_SCORE_5 = "5";
    public static String TYPE_SCORE_INHERIT = "6";

    public static String TYPE_SCORE_7 = "7";
    public static String TYPE_SCORE_8 = "8";
    public static String TYPE_SCORE_9 = "9";
    public static String TYPE_SCORE_10 = "10";
    public static String TYPE_SCORE_11 = "11";

    public static String TYPE_SCORE_BIND_PHONE = "12";
    public static String TYPE_SCORE_ACTIVE_EXCHANGE = "13";

    /**
     * Login-checking entry point; it forwards an empty tip, so the tip parameter is omitted from
     * these requests.
     */
    public void addScore(Context context, String id, String score, String type, Callable<ScoreBean> callable) {
        if (SpUser.checkLogin()) {
            addScore(context, id, score, type, "", callable);
        } else {
            LoginActivity.start(context, () -> addScore(context, id, score, type, "", callable));
        }
    }

    public void addScore(Context context, String id, String score, String type,
                         String tip, Callable<ScoreBean> callable) {
        HashMap<String, String> params = new HashMap<>();
        params.put("integralActivityId", id);
        params.put("integral", score);
        params.put("type", type);
        // The tip is added only when non-empty, unlike consumeScores, which always sends one.
        if (!TextUtils.isEmpty(tip)) {
            params.put("tip", tip);
        }
        MyHttpUtil.postWithToken("app/takeIntegral", params)
                .execute(new ClassCallBack<Result<ScoreBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<ScoreBean> response, int id) {
                        // On code 1 the server's total replaces the cached balance instead of
                        // being added locally; other codes show the server message and skip the
                        // callback.
                        if (response.getResultCode() == 1) {
                            SpScore.saveScore(response.getResultBody().getAllScore());
                            MyApplication.updateScore();
                            //当金币更新后，刷新productList
                            ProductRefreshHelper.refresh(true);
                            if (callable != null) {
                                callable.call(response.getResultBody());
                            }
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    /**
     * Convenience overload that forwards an empty tip.
     */
    public void consumeScore(Context context, String id, String score, Callable<ScoreBean> callable) {
        consumeScore(context, id, score, "", callable);
    }

    /**
     * Logged-out users see the login screen first, and the deduction runs only if that screen
     * invokes the deferred lambda.
     */
    public void consumeScore(Context context, String id, String score, String tip, Callable<ScoreBean> callBack) {
        if (SpUser.checkLogin()) {
            consumeScores(context, id, score, tip, callBack);
        } else {
            LoginActivity.start(context, () -> consumeScores(context, id, score, tip, callBack));
        }
    }

    public void consumeScores(Context context, String id, String score, String tip, Callable<ScoreBean> callable) {
        // A loading dialog is shown for the whole request and cancelled first in both handlers, so
        // it closes on failure too.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("integralActivityId", id);
        params.put("integral", score);//需要减少的金币数
        params.put("tip", tip);//备注信息
        MyHttpUtil.postWithToken("app/reduceIntegral", params)
                .execute(new ClassCallBack<Result<ScoreBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(Result<ScoreBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            SpScore.saveScore(response.getResultBody().getAllScore());
                            MyApplication.updateScore();
                            // Same save-and-notify order as addScore, except the product refresh
                            // receives false instead of true.
                            ProductRefreshHelper.refresh(false);
                            if (callable != null) {
                                callable.call(response.getResultBody());
                            }
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    /**
     * Failures are silent: onError is empty and codes other than 1 are ignored, so the callback
     * fires only on success.
     */
    public void getUserScoreInfo(Callable<ScoreBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getIntegralInfo", params)
                .execute(new ClassCallBack<Result<ScoreBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<ScoreBean> response, int id) {
                        if (response.getResultCode() == 1) {
                            SpScore.saveScore(response.getResultBody().getAllScore());
                            MyApplication.updateScore();
                            if (callback != null) {
                                callback.call(response.getResultBody());
                            }
                        }
                    }
                });
    }

    /**
     * 金币卡兑换金币
     */
    public void exchangeScore(Context context, String cardNum, Callable<ScoreBean> callback) {
        // The loading dialog is cancelled before any result handling in both handlers.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNum", cardNum);
        MyHttpUtil.postWithToken("app/exchangeCardNum", params)
                .execute(new ClassCallBack<Result<ScoreBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<ScoreBean> response, int id) {
                        loadingDialog.cancel();
                        if (response.getResultCode() == 1) {
                            // Body type 1 means the redeemed value is saved directly as the coin
                            // total. Any other type treats getAllScore as an activity amount,
                            // truncates it to int and adds it through ActiveModel with an empty
                            // callback. Example: type 2 with 30.0 sends activity "30". That
                            // request is asynchronous, so the updateActive call below can run
                            // before the new activity value has been stored.
                            if (response.getResultBody().getType() == 1) {
                                SpScore.saveScore(response.getResultBody().getAllScore());
                            } else {
                                ActiveModel.getInstance().addActiveCheckLogin(context, ActiveModel.TYPE_ACTIVE_EXCHANGE_CODE,
                                        (int) response.getResultBody().getAllScore(), true, activeBean -> {

                                        });
                            }
                            MyApplication.updateScore();
                            MyApplication.updateActive();
                            if (callback != null) {
                                callback.call(response.getResultBody());
                            }
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }

    /**
     * 获取中奖状态
     */
    public void getHitRecord(Context context, CommonCallBack<GetHitBean> onCallBack) {
        // Result code 1 passes the body and code 0 passes null, so callers must accept a null
        // body. Other codes or a null response call onError and show a fixed toast.
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getHitRecord", params)
                .execute(new ClassCallBack<Result<GetHitBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onCallBack.onError();
                    }

                    @Override
                    public void onResponse(Result<GetHitBean> response, int id) {
                        // The try makes an exception thrown inside the caller's handler be logged
                        // instead of propagating out of the response callback.
                        try {
                            if (response != null) {
                                if (response.getResultCode() == 1) {
                                    if (onCallBack != null) {
                                        onCallBack.onCallBack(response.getResultBody());
                                    }
                                } else if (response.getResultCode() == 0) {
                                    if (onCallBack != null) {
                                        onCallBack.onCallBack(null);
                                    }
                                } else {
                                    onCallBack.onError();
                                    ToastUtil.show("获取失败，请稍后再试哦~");
                                }
                            } else {
                                onCallBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 抽奖
     */
    public void addHitRecord(Context context, String pid, CommonCallBack<GetHitBean> onCallBack) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Only the product id is sent. For failures, the server's own message is preferred, with
        // the fixed toast used when that message is empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        MyHttpUtil.postWithToken("app/addHitRecord", params)
                .execute(new ClassCallBack<Result<GetHitBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        onCallBack.onError();
                    }

                    @Override
                    public void onResponse(Result<GetHitBean> response, int id) {
                        try {
                            loadingDialog.cancel();
                            if (response != null) {
                                if (response.getResultCode() == 1) {
                                    if (onCallBack != null) {
                                        onCallBack.onCallBack(response.getResultBody());
                                    }
                                } else if (!TextUtils.isEmpty(response.getResultMsg())) {
                                    onCallBack.onError();
                                    ToastUtil.show(response.getResultMsg());
                                } else {
                                    onCallBack.onError();
                                    ToastUtil.show("获取失败，请稍后再试哦~");
                                }
                            } else {
                                onCallBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        } catch (Exception e) {
                            // Cancelled again here so the dialog still closes if the exception was
                            // thrown before the first cancel completed.
                            loadingDialog.cancel();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
