/*
 * Callback pairing a TakeFragmentBean result with an argument-free error notification.
 */
package com.pritania.plugs;

import com.pritania.entity.TakeFragmentBean;

public interface TakeFragmentCallBack {

    void OnTakeFragment(TakeFragmentBean bean);

    void onError();
}
