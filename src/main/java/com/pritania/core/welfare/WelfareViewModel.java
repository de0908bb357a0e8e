/*
 * Keeps the welfare product list as LiveData for observers. queryWelfareList posts a
 * token-authenticated request and publishes the list from the reply. A failed request, a result
 * code other than 1, or a missing body is published as null, so observers get null rather than no
 * update.
 */
package com.pritania.core.welfare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Holds the last published list; observers read it through getWelfareList as read-only LiveData.
 */
public class WelfareViewModel extends ViewModel {
    private final MutableLiveData<List<Product>> welfareList = new MutableLiveData<>();

    public LiveData<List<Product>> getWelfareList() {
        return welfareList;
    }

    public void queryWelfareList(HashMap<String, Object> params) {
        MyHttpUtil.postObjectWithToken(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, params)
                .execute(new ClassCallBack<Result<WelfareProductBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // postValue is used because the callback may run on a thread other than
                        // the main one.
                        welfareList.postValue(null);
                    }

                    @Override
                    public void onResponse(Result<WelfareProductBean> response, int id) {
                        // The body's list is published only when the result code is 1 and a body
                        // exists.
                        welfareList.postValue(response != null && response.getResultCode() == 1 && response.getResultBody() != null
                                ? response.getResultBody().getList() : null);
                    }
                });
    }
}
