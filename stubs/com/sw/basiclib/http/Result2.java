// Replacement for the maker's base library: the config reply envelope {code, data}.
package com.sw.basiclib.http;

public class Result2<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
