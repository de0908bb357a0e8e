/*
 * Callback delivering a String result, or an argument-free onError on failure.
 */
package com.pritania.plugs;

public interface NormalCallBack {

    void onCallBack(String result);

    void onError();
}
