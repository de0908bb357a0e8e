/*
 * Two argument-free notifications, call and onClose, with no result or error payload.
 */
package com.pritania.plugs;

public interface ExchangeSuccessCallBack {

    void call();

    void onClose();
}
