/*
 * Callback pairing a SignResultBean result with an argument-free error notification.
 */
package com.pritania.plugs;

import com.pritania.entity.SignResultBean;

public interface SignResultCallBack {

    void onCallBack(SignResultBean bean);

    void onError();
}
