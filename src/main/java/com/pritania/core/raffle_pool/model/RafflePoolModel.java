/*
 * Process-wide singleton that asks the server for the user's latest drawn raffle records and hands
 * the parsed bean to a CommonCallBack.
 */
package com.pritania.core.raffle_pool.model;

import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;

import java.util.HashMap;

import okhttp3.Call;

public class RafflePoolModel {
    /**
     * volatile makes the fully built instance visible to other threads for the double-checked lock
     * below.
     */
    private volatile static RafflePoolModel _instance;

    public static RafflePoolModel getInstance() {
        if (_instance == null) {
            synchronized (RafflePoolModel.class) {
                if (_instance == null) {
                    _instance = new RafflePoolModel();
                }
            }
        }
        return _instance;
    }

    public void getLastDrawRecord(CommonCallBack<RafflePoolLastDrawRecordBean> callBack) {
        MyHttpUtil.postWithToken(HttpAPI.GET_LAST_DRAW_RECORD, new HashMap<>())
                .execute(new ClassCallBack<Result2<RafflePoolLastDrawRecordBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result2<RafflePoolLastDrawRecordBean> response, int id) {
                        // Code 1 passes getData() through even when it is null, so callers must
                        // handle a null bean; network errors, null responses and other codes all
                        // end in onError() with no detail.
                        if (response != null && response.getCode() == 1) {
                            callBack.onCallBack(response.getData());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }
}
