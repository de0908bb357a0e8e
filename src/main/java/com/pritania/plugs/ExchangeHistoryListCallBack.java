/*
 * Receives the ExchangeHistoryBean from RankingModel's history request, or onError when it fails.
 */
package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

public interface ExchangeHistoryListCallBack {

    void OnExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
