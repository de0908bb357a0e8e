/*
 * Generic result callback: the value on success, a detail-free onError on any failure.
 */
package com.pritania.plugs;

public interface CommonCallBack<T> {

    void onCallBack(T t);

    void onError();
}
