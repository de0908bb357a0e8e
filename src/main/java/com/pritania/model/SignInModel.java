/*
 * Wraps the sign-in, fragment and backpack HTTP endpoints behind a lazily created singleton that
 * holds no other state. Each method builds a parameter map, creates a LoadingDialog on the given
 * context, posts through MyHttpUtil.postWithToken and cancels the dialog in both the error and
 * response callbacks. A response counts as success only when it is non-null with result code 1,
 * and most methods also need a non-null body; failures show the server message or a fixed fallback
 * toast. getSigns, sign and supSign each exist twice, once with a dedicated callback type and once
 * with CommonCallBack.
 */
package com.pritania.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.entity.PropertyBean;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SignInEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.CompoundedListCallBack;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.SignDataCallBack;
import com.pritania.plugs.SignResultCallBack;
import com.pritania.plugs.TakeFragmentCallBack;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries no per-call state, so one shared instance can serve every screen; each request keeps its
 * own dialog and callback inside its anonymous ClassCallBack.
 */
public class SignInModel {
    /**
     * volatile makes sure a thread that sees a non-null value also sees a fully constructed
     * instance, which the double-checked locking below relies on.
     */
    private static volatile SignInModel _instance;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SignInModel getInstance() {
        if (_instance == null) {
            synchronized (SignInModel.class) {
                if (_instance == null) {
                    _instance = new SignInModel();
                }
            }
        }
        return _instance;
    }

    /**
     * 获取每日签到信息
     */
    public void getSigns(Context context, boolean showLoading, SignDataCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The dialog is created even when showLoading is false; it is then never shown, but cancel
        // is still called on it in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (showLoading) {
            loadingDialog.show();
        }
        MyHttpUtil.postWithToken("app/getNewSigns", params).execute(new ClassCallBack<Result<SignDataBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Background refreshes pass showLoading false, so a failed fetch stays silent for
                // them and only the callback's onError reports it.
                if (showLoading) {
                    ToastUtil.show("获取失败，请稍后再试哦~");
                }
                if (loadingDialog != null){
                    loadingDialog.cancel();
                }
                callBack.onError();
            }

            @Override
            public void onResponse(Result<SignDataBean> response, int id) {
                try {
                    if (loadingDialog != null){
                        loadingDialog.cancel();
                    }
                    // All three checks must pass; a code-1 response with a null body falls to the
                    // failure branch and the callback is not invoked.
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            // The caller gets the data before the local sign-in side effects below
                            // run, so UI code sees the result first.
                            callBack.onCallBack(response.getResultBody());
                        }
                        // When the server reports today as signed, local sign-in state is marked
                        // and a SignInEvent is posted. Ball status 6 is moved from 0 to 1 only if
                        // it is still 0, so repeated fetches on the same day post BallStatusEvent
                        // once, not on every call.
                        if (response.getResultBody().getTodaySign()) {
                            SignInManager.getInstance().signIn(context);
                            EventBus.getDefault().post(new SignInEvent());
                            if (BallManager.getInstance().getBallStatus(6) == 0) {
                                BallManager.getInstance().saveBallStatus(6, 1);
                                EventBus.getDefault().post(new BallStatusEvent());
                            }
                        }
                    } else {
                        // Failure toasts follow the same showLoading rule as onError; the callback
                        // is not called in this branch at all.
                        if (showLoading) {
                            if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                                ToastUtil.show(response.getResultMsg());
                            } else {
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Swallows anything thrown by the callback or the managers; the dialog was
                    // already cancelled first, so it cannot stay on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 签到
     */
    public void sign(Context context, SignResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Unlike getSigns, the dialog is always shown, since signing is a user action.
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/newSign", params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback's onError runs before the dialog is cancelled; the callback is
                // dereferenced here without the null check used in onResponse.
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        // A positive activity value is forwarded to ActiveModel as a sign-type
                        // activity; the empty lambda ignores whatever result it reports.
                        if (response.getResultBody().getActivity() > 0) {
                            ActiveModel.getInstance().addActiveCheckLogin(context, ActiveModel.TYPE_ACTIVE_SIGN, response.getResultBody().getActivity(), true, bean -> {

                            });
                        }
                        // The score is stored and the application refreshed only when the sign-in
                        // granted a positive integral, so a zero reward leaves the cached score
                        // untouched.
                        if (response.getResultBody().getIntegral() > 0) {
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                        }
                        if (callBack != null) {
                            // Here the callback runs after the activity and score updates, so the
                            // caller's UI sees the refreshed score.
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        // On failure only a toast is shown; neither onCallBack nor onError is
                        // invoked for a server-side rejection.
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("签到失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 补签
     */
    public void supSign(Context context, SignResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Same flow as sign, but against the make-up sign endpoint.
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/supNewSign", params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            // In this variant the callback runs before the activity and score
                            // updates, and the activity is reported as TYPE_ACTIVE_DAILY_MISSION.
                            callBack.onCallBack(response.getResultBody());
                        }
                        if (response.getResultBody().getActivity() > 0) {
                            ActiveModel.getInstance().addActiveCheckLogin(context, ActiveModel.TYPE_ACTIVE_DAILY_MISSION, response.getResultBody().getActivity(), true, bean -> {

                            });
                        }
                        if (response.getResultBody().getIntegral() > 0) {
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("签到失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 放弃补签
     */
    public void giveUpSupSign(Context context, NormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The body is a plain string; only the result code decides what the caller receives.
        MyHttpUtil.postWithToken("app/newGiveUpSupSign", params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                try {
                    loadingDialog.cancel();
                    // Any non-null response reaches the callback: the literal "success" for code
                    // 1, otherwise the server message, which may be null or empty. Callers tell
                    // the outcomes apart by comparing against "success".
                    if (response != null) {
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                callBack.onCallBack("success");
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onCallBack(response.getResultMsg());
                            }
                        }
                    } else {
                        // Reached only when response is null, so the inner check is false and the
                        // generic failure toast is shown.
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 金币碎片列表
     */
    public void getFragmentList(Context context, MoneyFragmentDataCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // No request parameters; the server identifies the user from the token added by
        // postWithToken.
        MyHttpUtil.postWithToken("app/getFragmentList", params).execute(new ClassCallBack<Result<MoneyFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MoneyFragmentBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    // On success the whole MoneyFragmentBean is handed to the callback; failures
                    // only toast and leave the callback uncalled.
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取合成历史
     */
    public void getCompoundedList(Context context, CompoundedListCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The endpoint is shared, and the fixed type value "2" selects which exchange history it
        // returns.
        params.put("type", "2");
        MyHttpUtil.postWithToken("user_exchange/getNewExchangeAllList", params).execute(new ClassCallBack<Result<MyCompoundedBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MyCompoundedBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            // This callback type names its success method OnCompoundedInfo rather
                            // than onCallBack.
                            callBack.OnCompoundedInfo(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the user's fragment reward with no parameters and hands the TakeFragmentBean to
     * OnTakeFragment; failures show a toast, and network errors go to onError.
     */
    public void takeFragment(Context context, TakeFragmentCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/takeFragment", params).execute(new ClassCallBack<Result<TakeFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<TakeFragmentBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            callBack.OnTakeFragment(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 去合成
     */
    public void toRanking(Context context, String fragmentId, String type, String account, String num, NormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // All four values are sent unchanged as form parameters; the method does no validation or
        // formatting of them.
        params.put("fragmentId", fragmentId);
        params.put("type", type);
        params.put("account", account);
        params.put("num", num);
        MyHttpUtil.postWithToken("app/toNewQueueRanking", params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null) {
                        // Reports the result like giveUpSupSign: "success" for code 1, otherwise
                        // the raw server message through the same onCallBack.
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                callBack.onCallBack("success");
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onCallBack(response.getResultMsg());
                            }
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取保有量
     */
    public void getAllProperty(Context context, String type, CommonCallBack<PropertyBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // type is passed through unchanged and chooses which holdings the server returns.
        params.put("type", type);
        MyHttpUtil.postWithToken("user_exchange/getKnapsackInfo", params).execute(new ClassCallBack<Result<PropertyBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<PropertyBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null) {
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取签到信息
     */
    public void getSigns(Context context, CommonCallBack<SignDataBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Always shows the dialog and toasts every failure, unlike the overload that takes
        // showLoading.
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/getNewSigns", params).execute(new ClassCallBack<Result<SignDataBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("获取失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignDataBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (response.getResultBody().getTodaySign()) {
                            // Requires an Activity context; any other Context throws
                            // ClassCastException here, which the catch below swallows, so the
                            // callback is never reached. No SignInEvent is posted in this variant,
                            // and the ball event goes through EventBusHelper.
                            SignInManager.getInstance().signIn(((Activity) context));
                            if (BallManager.getInstance().getBallStatus(6) == 0) {
                                BallManager.getInstance().saveBallStatus(6, 1);
                                EventBusHelper.post(new BallStatusEvent());
                            }
                        }
                        // Here the callback runs after the sign-in and ball status updates, the
                        // reverse of the other getSigns.
                        if (callBack != null) {
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("获取失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and handling as the SignResultCallBack overload of sign, with the result
     * delivered through CommonCallBack.
     */
    public void sign(Context context, CommonCallBack<SignResultBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/newSign", params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (response.getResultBody().getActivity() > 0) {
                            ActiveModel.getInstance().addActiveCheckLogin(context, ActiveModel.TYPE_ACTIVE_SIGN, response.getResultBody().getActivity(), true, bean -> {

                            });
                        }
                        if (response.getResultBody().getIntegral() > 0) {
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                        }
                        if (callBack != null) {
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("签到失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 补签
     */
    public void supSign(Context context, CommonCallBack<SignResultBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/supNewSign", params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (response.getResultBody().getActivity() > 0) {
                            // This variant reports the activity as TYPE_ACTIVE_SIGN and calls the
                            // callback only after the activity and score updates.
                            ActiveModel.getInstance().addActiveCheckLogin(context, ActiveModel.TYPE_ACTIVE_SIGN, response.getResultBody().getActivity(), true, bean -> {

                            });
                        }
                        if (response.getResultBody().getGetIntegral() > 0) {
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            MyApplication.updateScore();
                        }
                        if (callBack != null) {
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("签到失败，请稍后再试哦~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
