/*
 * Receives the MyExchangeBean from RankingModel.getExchangeList, or onError when the request
 * fails.
 */
package com.pritania.plugs;

import com.pritania.entity.MyExchangeBean;

public interface ExchangeListCallBack {

    void OnExchangeInfo(MyExchangeBean bean);

    void onError();
}
