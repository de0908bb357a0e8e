/*
 * Callback contract reporting either completion or an error message.
 */
package com.pritania.plugs;

/**
 * 回调
 */
public interface NewNormalCallBack {

    void onCall();

    void onError(String message);

}
