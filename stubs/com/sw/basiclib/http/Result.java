// Replacement for the maker's base library: the server's reply envelope {resultCode, resultMsg, resultBody}.
package com.sw.basiclib.http;

public class Result<T> {
    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
