/*
 * Builds OkHttpUtils RequestCall objects without sending them; the caller sends each one by
 * calling execute, as TokenInterceptor.login does. Every helper first turns a relative HttpAPI
 * path into a full URL by prepending a base unless the string starts with "http". It then attaches
 * a JSON body, form parameters or a query string. The WithToken variants add a "token" header read
 * from SpToken. All helpers are static and keep no state.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;

public class MyHttpUtil {
    // promisus http 请求
    public static RequestCall postPromisus(String url, Map<String, String> map) {
        // postPromisus and postPromisusForm resolve against HOST_PROMISUS. Every other helper uses
        // MINI_APP_URL.
        if (!url.startsWith("http")) {
            // This is a plain prefix test, so both "http" and "https" URLs pass unchanged, while
            // "app/appLogin" becomes the base followed directly by "app/appLogin". A null url
            // throws at startsWith.
            url = BaseHttpConfig.HOST_PROMISUS + url;
        }
        // Serialises the map with a new Gson on each call; a null map becomes the JSON text null.
        return OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    public static RequestCall postPromisusForm(String url, Map<String, String> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.HOST_PROMISUS + url;
        }
        // Sends the map as form-encoded parameters instead of a JSON body.
        return OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build();
    }

    public static RequestCall post(String url, Map<String, String> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    /**
     * Takes Object values, so Gson writes numbers, lists or nested maps as JSON numbers, arrays or
     * objects rather than strings.
     */
    public static RequestCall postObjectWithToken(String url, Map<String, Object> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken())
                .build();
    }

    /**
     * The token is read when the call is built, so a call built before a new token is saved still
     * carries the old one.
     */
    public static RequestCall postWithToken(String url, Map<String, String> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken())
                .build();
    }

    public static RequestCall get(String url) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .get()
                .url(url)
                .build();
    }

    /**
     * OkHttpUtils appends the map entries to the URL as query parameters.
     */
    public static RequestCall get(String url, Map<String, String> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .get()
                .url(url)
                .params(map)
                .build();
    }

    public static RequestCall getWithToken(String url) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", SpToken.getToken())
                .build();
    }

    public static RequestCall getWithToken(String url, Map<String, String> map) {
        if (!url.startsWith("http")) {
            url = BaseHttpConfig.MINI_APP_URL + url;
        }
        return OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", SpToken.getToken())
                .params(map)
                .build();
    }
}
