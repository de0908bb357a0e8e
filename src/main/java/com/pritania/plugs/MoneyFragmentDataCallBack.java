/*
 * Callback pairing a MoneyFragmentBean result with an argument-free error notification.
 */
package com.pritania.plugs;

import com.pritania.entity.MoneyFragmentBean;

public interface MoneyFragmentDataCallBack {

    void onCallBack(MoneyFragmentBean bean);

    void onError();
}
