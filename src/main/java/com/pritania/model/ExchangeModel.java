/*
 * Lazily created singleton that sends two token-authenticated POST requests, each with an empty
 * parameter map. getExchangeList can show a loading dialog, cancels it on every outcome, and
 * passes the body on only when the code is 1 and the body is non-null. hasTowerCount turns a
 * Boolean body into either onCall or onError with a message. The instance holds no state besides
 * itself.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NewNormalCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ExchangeModel {
    /**
     * volatile makes the write of the fully built instance visible to other threads reading it
     * without the lock.
     */
    private volatile static ExchangeModel _instance;

    public static ExchangeModel getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer one from each building an instance.
        if (_instance == null) {
            synchronized (ExchangeModel.class) {
                if (_instance == null) {
                    _instance = new ExchangeModel();
                }
            }
        }
        return _instance;
    }

    public void getExchangeList(Context context, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        // The dialog is built whether or not it is shown, so both callbacks can cancel it without
        // checking showLoading.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (showLoading) {
            loadingDialog.show();
        }
        MyHttpUtil.postWithToken(HttpAPI.URL_NEW_EXCHANGE_ORDER, new HashMap<>())
                .execute(new ClassCallBack<Result<MyExchangeBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<MyExchangeBean> response, int id) {
                        loadingDialog.cancel();
                        if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                            callBack.onCallBack(response.getResultBody());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }

    public void hasTowerCount(NewNormalCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_HAS_TOWER_COUNT, new HashMap<>())
                .execute(new ClassCallBack<Result<Boolean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is passed as is and may be null.
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<Boolean> response, int id) {
                        // Boolean.TRUE.equals treats a null body the same as false, so neither
                        // unboxes null. On failure the server's resultMsg is passed, or "" when
                        // there is no response.
                        if (response != null && response.getResultCode() == 1 && Boolean.TRUE.equals(response.getResultBody())) {
                            callBack.onCall();
                        } else {
                            callBack.onError(response == null ? "" : response.getResultMsg());
                        }
                    }
                });
    }
}
