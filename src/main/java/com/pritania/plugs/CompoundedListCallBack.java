/*
 * Callback pairing a MyCompoundedBean result with an argument-free error notification.
 */
package com.pritania.plugs;

import com.pritania.entity.MyCompoundedBean;

public interface CompoundedListCallBack {

    void OnCompoundedInfo(MyCompoundedBean bean);

    void onError();
}
