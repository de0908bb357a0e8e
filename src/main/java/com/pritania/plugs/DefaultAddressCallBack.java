/*
 * Receives the UserAddressBean from RankingModel's address requests, or onError when they fail.
 */
package com.pritania.plugs;

import com.pritania.entity.UserAddressBean;

public interface DefaultAddressCallBack {

    void onCallBack(UserAddressBean bean);

    void onError();
}
