/*
 * Fetches the welfare types from the server and publishes them through LiveData. Both failure
 * paths post null: a network error, and a response that is null or carries a result code other
 * than 1. Observers must therefore treat null as a failed load.
 */
package com.pritania.core.index;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.Type;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IndexViewModel extends ViewModel {
    private final MutableLiveData<List<Type>> welfareTypeResult = new MutableLiveData<>();

    public LiveData<List<Type>> getWelfareTypeResult() {
        return welfareTypeResult;
    }

    /**
     * postValue works from any thread. If several posts arrive before the main thread runs,
     * observers receive only the last one.
     */
    public void getWelfareType(Map<String, Object> params) {
        MyHttpUtil.postObjectWithToken(HttpAPI.URL_GET_INTEGRAL_TYPE, params)
                .execute(new ClassCallBack<Result<List<Type>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        welfareTypeResult.postValue(null);
                    }

                    @Override
                    public void onResponse(Result<List<Type>> response, int id) {
                        welfareTypeResult.postValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
                    }
                });
    }
}
