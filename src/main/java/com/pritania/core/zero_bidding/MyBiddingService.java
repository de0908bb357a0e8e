/*
 * Runs one request for the user's out-bid notices each time it is started, shows a toast when
 * there are any, and then stops itself. It does not mark the notices read.
 */
package com.pritania.core.zero_bidding;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pritania.core.zero_bidding.entity.OutBiddingInfo;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Reads the user's out-bid notices once, tells the user in a toast and stops. They stay unread
 * until ZeroBiddingActivity shows them in its failure dialogs.
 */
public class MyBiddingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request is asynchronous, so onStartCommand returns at once and the service stays
        // alive until one of the callbacks calls stopSelf.
        MyHttpUtil.postWithToken(HttpAPI.URL_OUT_BIDDING_INFO, new HashMap<>())
                .execute(new ClassCallBack<Result<List<OutBiddingInfo.OutBiddingInfoBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSelf();
                    }

                    @Override
                    public void onResponse(Result<List<OutBiddingInfo.OutBiddingInfoBean>> response, int id) {
                        List<OutBiddingInfo.OutBiddingInfoBean> list = response.getResultBody();
                        // One notice names the product. More than one gives a count: three notices
                        // give "您有3件竞拍商品的出价已被超越". An empty or missing list shows nothing.
                        if (response.getResultCode() == 1 && list != null && !list.isEmpty()) {
                            ToastUtil.show(list.size() == 1 ? "很遗憾，您竞拍的" + list.get(0).getName() + "出价已被超越"
                                    : "很遗憾，您有" + list.size() + "件竞拍商品的出价已被超越");
                        }
                        // The service stops after each reply and after each error.
                        stopSelf();
                    }
                });
        // The service is not recreated if the system kills it before the reply arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service does not support binding; it is only started.
        return null;
    }
}
