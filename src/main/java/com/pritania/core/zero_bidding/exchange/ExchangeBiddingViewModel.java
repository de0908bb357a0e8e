/*
 * Fetches the user's won bids with an authenticated POST and exposes them as LiveData for
 * NewExchangeActivity. Each call to getBiddingList sends a new request, and each callback posts
 * exactly one value: the list or null. Because postValue is used, a callback may run on any
 * thread, and observers still receive the value on the main thread.
 */
package com.pritania.core.zero_bidding.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ExchangeBiddingViewModel extends ViewModel {
    /**
     * Holds null after a network error or a result code other than 1, so observers must handle
     * null.
     */
    private final MutableLiveData<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>> biddingListResult = new MutableLiveData<>();

    public LiveData<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>> getBiddingListResult() {
        return biddingListResult;
    }

    public void getBiddingList() {
        // Sent with an empty parameter map. Both callbacks end in postValue and never in setValue.
        MyHttpUtil.postWithToken(HttpAPI.URL_BIDDING_SUCCESS, new HashMap<>())
                .execute(new ClassCallBack<Result<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        biddingListResult.postValue(null);
                    }

                    @Override
                    public void onResponse(Result<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>> response, int id) {
                        // Only result code 1 counts as success. For example, a response with code
                        // 0 posts null, just as a network error does.
                        biddingListResult.postValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
                    }
                });
    }
}
