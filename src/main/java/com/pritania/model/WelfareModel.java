/*
 * Holds order-related requests for the welfare screens behind a lazily created, stateless
 * singleton. Both methods show a LoadingDialog, post with MyHttpUtil.postWithToken and cancel the
 * dialog in either callback. Success means a non-null response with result code 1; every other
 * outcome is reported to the caller's error path instead of a toast.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.OrderConfirmBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NewNormalCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class WelfareModel {
    private static volatile WelfareModel _instance;

    /**
     * Double-checked locking on the class with a volatile field, so at most one instance is
     * created even when first called from several threads.
     */
    public static WelfareModel getInstance() {
        if (_instance == null) {
            synchronized (WelfareModel.class) {
                if (_instance == null) {
                    _instance = new WelfareModel();
                }
            }
        }
        return _instance;
    }

    /**
     * 获取订单详情
     *
     * @param id 订单id
     */
    public void getOrderInfo(Context context, String id, CommonCallBack<OrderConfirmBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        // The order id is the only parameter and is sent unchanged.
        params.put("id", id);
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken("user_exchange/getReceivingOrder", params).execute(new ClassCallBack<Result<OrderConfirmBean>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<OrderConfirmBean> result, int i) {
                loadingDialog.cancel();
                // The body is forwarded without a null check, so a code-1 response with no body
                // gives the callback null; every other outcome goes to onError with no detail.
                if (result != null && result.getResultCode() == 1){
                    callBack.onCallBack(result.getResultBody());
                }else {
                    callBack.onError();
                }
            }
        });
    }

    public void updateQueueStatus(Context context, String id, NewNormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        params.put("id", id);
        MyHttpUtil.postWithToken("user_exchange/updateQueueStatus", params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                // Network failures get a fixed message, separate from the server-failure fallback
                // below.
                callBack.onError("阿偶~，网络丢失了");
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                loadingDialog.cancel();
                if (response != null && response.getResultCode() == 1) {
                    if (callBack != null) {
                        callBack.onCall();
                    }
                } else {
                    // The server message is preferred; when it is missing or empty a fixed
                    // fallback text is passed, so onError always receives non-empty text.
                    if (response != null && !TextUtils.isEmpty(response.getResultMsg())){
                        if (callBack != null){
                            callBack.onError(response.getResultMsg());
                        }
                    }else {
                        if (callBack != null){
                            callBack.onError("获取失败，请稍后再试");
                        }
                    }
                }
            }
        });
    }
}
