/*
 * Sends a form-encoded POST through one shared OkHttpClient and returns nothing directly. The body
 * of a 2xx response is read on OkHttp's worker thread, then posted to the main looper for the
 * callback. Relative paths are prefixed with BaseHttpConfig.BASE_URL. A network failure is only
 * printed, and a non-2xx response is closed silently, so in both cases the callback never runs.
 */
package com.pritania.util;

import android.os.Handler;
import android.os.Looper;

import com.sw.basiclib.http.BaseHttpConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a form-encoded body asynchronously; a successful response body is handed over on the main thread.
 */
public class HttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public interface ResponseCallBack {
        void onResponse(String response);
    }

    public static void asyncPost(String url, String formBody, ResponseCallBack callBack) {
        // Any url not starting with "http" is treated as a path, so "/api/x" becomes BASE_URL +
        // "/api/x". An "https" url passes through unchanged.
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.BASE_URL + url;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(formBody, FORM)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // string() reads the body fully and closes it, so this path needs no explicit
                // close. The body is read even when callBack is null.
                String body = response.body().string();
                if (callBack != null) {
                    MAIN.post(() -> callBack.onResponse(body));
                }
            }
        });
    }
}
