/*
 * Fetches start-up settings from the server with the saved token, and keeps only needActive from
 * the common config by writing it to SpConfig.
 */
package com.pritania.core.main;

import androidx.lifecycle.ViewModel;

import com.pritania.cache.config.SpConfig;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.http.Result2;

import java.util.HashMap;

import okhttp3.Call;

public class MainViewModel extends ViewModel {

    /**
     * Shape of the data part of the common-config response; needActive is the one value read.
     */
    static class CommonConfig {
        int needActive;
    }

    public void getCommonConfig() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_COMMON_CONFIG, new HashMap<>())
                .execute(new ClassCallBack<Result2<CommonConfig>>() {
                    // Failures are ignored, so whatever SpConfig held before stays in force.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result2<CommonConfig> response, int id) {
                        // Saves only on a non-null response with code 1 and a data body; anything
                        // else leaves the stored flag untouched.
                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            SpConfig.saveNeedActive(response.getData().needActive);
                        }
                    }
                });
    }

    public void getWaterfallFlowGroup() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_WATERFALL_FLOW_GROUP, new HashMap<>())
                .execute(new ClassCallBack<Result<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<Object> response, int id) {
                    }
                });
    }
}
