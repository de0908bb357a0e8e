/*
 * Builds the OkHttpClient and installs it as the shared OkHttpUtils client through initHttp. The
 * client has 30-second connect, read and write timeouts and a disk cache in "SwCache" under the
 * app's external cache directory. It also adds TokenInterceptor's logger as a network interceptor
 * and CacheInterceptor as an application interceptor.
 */
package com.pritania.http;

import com.pritania.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 *  http配置
 */
public class HttpConfig {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the cache's size limit.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024;

    public void initHttp(){
        OkHttpUtils.initClient(getOkHttpClient());
    }

    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(providesCache());
        builder.addNetworkInterceptor(new TokenInterceptor().interceptor());
        builder.addInterceptor(new CacheInterceptor());
        return builder.build();
    }

    protected Cache providesCache() {
        File target = new File(MyApplication.getAppContext().getExternalCacheDir(), "SwCache");
        return new Cache(target, CACHE_SIZE);
    }
}
