/*
 * Loads card collection data for a screen. getCardCollect posts the caller's params to the cards
 * endpoint and publishes the resulting list through a LiveData that observers read from
 * getCardCollectResult.
 */
package com.pritania.core.card_collect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.CardBean;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CardCollectViewModel extends ViewModel {
    /**
     * Holds only the latest reply. A failed request, a resultCode other than 1, or a null response
     * all publish null, so observers must treat null as "no data".
     */
    private final MutableLiveData<List<CardBean.Data>> cardCollectResult = new MutableLiveData<>();

    public LiveData<List<CardBean.Data>> getCardCollectResult() {
        return cardCollectResult;
    }

    /**
     * postValue is used because the callbacks may arrive off the main thread; if several posts
     * land before delivery, only the last one is kept.
     */
    public void getCardCollect(HashMap<String, Object> params) {
        MyHttpUtil.postObjectWithToken(HttpAPI.GET_CARDS, params)
                .execute(new ClassCallBack<Result<List<CardBean.Data>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cardCollectResult.postValue(null);
                    }

                    @Override
                    public void onResponse(Result<List<CardBean.Data>> response, int id) {
                        cardCollectResult.postValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
                    }
                });
    }
}
