/*
 * Singleton that wraps the server calls for reading and changing the user's activity points. Both
 * requests post with a token. On result code 1 they save the returned activity value through
 * SpActive, call MyApplication.updateActive and then pass the body to the optional callback. The
 * TYPE_ strings are codes sent as the type parameter of the change request.
 */
package com.pritania.model;

import android.content.Context;

import com.silas.toast.ToastUtil;
import com.pritania.MyApplication;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.ActiveBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.Callable;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ActiveModel {
    /**
     * volatile is needed for double-checked locking so another thread cannot see a partially
     * constructed instance.
     */
    private volatile static ActiveModel _instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ActiveModel getInstance() {
        if (_instance == null) {
            synchronized (ActiveModel.class) {
                if (_instance == null) {
                    _instance = new ActiveModel();
                }
            }
        }
        return _instance;
    }

    /**
     * Type codes sent as the type parameter of app/addActivity; callers pass one to
     * addActiveCheckLogin.
     */
    public static String TYPE_ACTIVE_SIGN = "1";
    public static String TYPE_ACTIVE_DETAINMENT = "2";
    public static String TYPE_ACTIVE_FREE = "3";
    public static String TYPE_ACTIVE_SCORE_EXCHANGE = "4";
    public static String TYPE_SCORE_ACTIVE_EXCHANGE = "5";
    public static String TYPE_ACTIVE_EXCHANGE_CODE = "6";
    public static String TYPE_ACTIVE_LUCKY_WHEEL = "7";
    public static String TYPE_ACTIVE_ONE_LINE = "8";
    public static String TYPE_ACTIVE_DAILY_MISSION = "9";
    public static String TYPE_SCORE_WELFARE_VIDEO = "10";
    public static String TYPE_ACTIVE_MINE_VIDEO = "11";
    public static String TYPE_ACTIVE_RANKING = "12";



    /**
     * When logged out, the request is deferred into a lambda given to the login screen, capturing
     * the same arguments, and runs only if that screen invokes it.
     */
    public void addActiveCheckLogin(Context context, String type, int needActive, boolean isAdd,
                                    Callable<ActiveBean> callable) {
        if (SpUser.checkLogin()) {
            addActive(type, needActive, isAdd, callable);
        } else {
            LoginActivity.start(context, () -> addActive(type, needActive, isAdd, callable));
        }
    }

    /**
     * Failures are silent here: onError is empty and codes other than 1 are ignored, so the
     * callback runs only on success.
     */
    public void getUserActivity(Callable<ActiveBean> callable) {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtil.postWithToken("app/getUserActivity", params)
                .execute(new ClassCallBack<Result<ActiveBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<ActiveBean> response, int id) {
                        if (response != null && response.getResultCode() == 1) {
                            SpActive.saveActive(response.getResultBody().getActivity());
                            MyApplication.updateActive();
                            if (callable != null) {
                                callable.call(response.getResultBody());
                            }
                        }
                    }
                });
    }

    private void addActive(String type, int needActive, boolean isAdd,
                           Callable<ActiveBean> callable) {
        HashMap<String, String> params = new HashMap<>();
        // The sign is carried in the string. Example: needActive 5 sends "5" when adding and "-5"
        // otherwise.
        if (isAdd) {
            params.put("activity", String.valueOf(needActive));
        } else {
            params.put("activity", "-" + needActive);
        }
        params.put("type", type);
        MyHttpUtil.postWithToken("app/addActivity", params)
                .execute(new ClassCallBack<Result<ActiveBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures surface as a toast of the exception message.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<ActiveBean> response, int id) {
                        if (response != null) {
                            // Codes other than 1 show the server's message and skip the callback;
                            // a null response does nothing.
                            if (response.getResultCode() == 1) {
                                SpActive.saveActive(response.getResultBody().getActivity());
                                MyApplication.updateActive();
                                if (callable != null) {
                                    callable.call(response.getResultBody());
                                }
                            } else {
                                ToastUtil.show(response.getResultMsg());
                            }
                        }
                    }
                });
    }
}
