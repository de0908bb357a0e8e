/*
 * Singleton wrapping two token-authenticated POSTs with empty parameters. The body goes to a
 * CommonCallBack whenever the result code is 1, and anything else goes to onError.
 * getLastExchangeFragment also checks the supplied Activity and drops both outcomes once it is
 * null or finishing. getLastDrawInfo has no such guard and always reports back.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class FragmentModel {
    /**
     * Same double-checked lazy creation as the other model singletons; volatile publishes the
     * built instance safely.
     */
    private volatile static FragmentModel _instance;

    public static FragmentModel getInstance() {
        if (_instance == null) {
            synchronized (FragmentModel.class) {
                if (_instance == null) {
                    _instance = new FragmentModel();
                }
            }
        }
        return _instance;
    }

    public void getLastExchangeFragment(Activity activity, CommonCallBack<LastExchangeFragmentBean> callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_LAST_EXCHANGE_FRAGMENT, new HashMap<>())
                .execute(new ClassCallBack<Result<LastExchangeFragmentBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the activity is gone, a transport error is swallowed and the caller
                        // gets neither callback.
                        if (activity != null && !activity.isFinishing()) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onResponse(Result<LastExchangeFragmentBean> response, int id) {
                        // This check comes first, so a late response to a closed screen reaches no
                        // callback at all.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Only the result code is checked. A code-1 response without a body
                        // reaches onCallBack with null, so callers must handle a null bean.
                        if (response != null && response.getResultCode() == 1) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    public void getLastDrawInfo(CommonCallBack<LastDrawInfoBean> callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_LAST_DRAW_INFO, new HashMap<>())
                .execute(new ClassCallBack<Result<LastDrawInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<LastDrawInfoBean> response, int id) {
                        // As above, success needs only code 1; the body is passed through even
                        // when null.
                        if (response != null && response.getResultCode() == 1) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }
}
