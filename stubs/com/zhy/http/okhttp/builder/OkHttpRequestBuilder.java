// Replacement for okhttputils' request builders: GET with query params, form POST, or POST of a string body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder {
    public static final int GET = 0, POST_FORM = 1, POST_STRING = 2;

    private final int kind;
    private final Headers.Builder headers = new Headers.Builder();
    private String url;
    private String content;
    private MediaType mediaType;
    private Map<String, String> params;

    public OkHttpRequestBuilder(int kind) {
        this.kind = kind;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String name, String value) {
        // Null values are dropped here, while okhttputils passes them on to OkHttp, which rejects
        // a null header value.
        if (value != null) headers.add(name, value);
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (kind == GET) {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(httpUrl.build());
        } else if (kind == POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                // A null value is sent as an empty field here instead of reaching OkHttp's form
                // builder as null.
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            MediaType type = mediaType != null ? mediaType : MediaType.get("text/plain;charset=utf-8");
            builder.url(url).post(RequestBody.create(content == null ? "" : content, type));
        }
        return new RequestCall(builder.build());
    }
}
