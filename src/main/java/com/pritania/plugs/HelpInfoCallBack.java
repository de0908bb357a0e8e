/*
 * Receives the HelpInfoBean from RankingModel.getHelpInfo, or onError when the request fails.
 */
package com.pritania.plugs;

import com.pritania.entity.HelpInfoBean;

public interface HelpInfoCallBack {

    void OnHelpInfo(HelpInfoBean bean);

    void onError();
}
