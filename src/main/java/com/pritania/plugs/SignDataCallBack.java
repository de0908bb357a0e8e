/*
 * Callback pairing a SignDataBean result with an argument-free error notification.
 */
package com.pritania.plugs;

import com.pritania.entity.SignDataBean;

public interface SignDataCallBack {

    void onCallBack(SignDataBean bean);

    void onError();
}
