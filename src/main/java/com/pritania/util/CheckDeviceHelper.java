/*
 * Runs a device risk check before a flow goes on. A danger result from RiskApi sets the global
 * AdConfig.RISK_FZ flag, and this code never clears it. While the static report flag is true, the
 * device id and risk score are posted through postWithToken, and the response is ignored. next
 * runs right away, without waiting for that request.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.risk.api.RiskApi;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Device check: a dangerous device sets AdConfig.RISK_FZ; when report is set the result goes to the server once.
 */
public class CheckDeviceHelper {

    public static boolean report;

    public static void checkDevice(Activity activity, Runnable next) {
        if (RiskApi.isDanger()) {
            AdConfig.RISK_FZ = true;
        }
        if (report) {
            // Cleared before the request is sent, so later calls skip the report even if this
            // request fails.
            report = false;
            HashMap<String, String> map = new HashMap<>();
            map.put("deviceId", DeviceUtils.getDeviceId(activity));
            map.put("score", String.valueOf(RiskApi.getScore()));
            MyHttpUtil.postWithToken(HttpAPI.URL_CHECK_DEVICE, map).execute(new ClassCallBack<Result<Object>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(Result<Object> response, int id) {
                }
            });
        }
        if (next != null) {
            next.run();
        }
    }
}
