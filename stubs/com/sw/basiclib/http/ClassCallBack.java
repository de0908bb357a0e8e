// Replacement for the maker's base library: an okhttputils callback that parses the body with Gson into the subclass's type argument.
package com.sw.basiclib.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ClassCallBack<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(response.body().string(), type);
    }
}
