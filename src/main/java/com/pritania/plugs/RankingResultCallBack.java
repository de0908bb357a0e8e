/*
 * Receives the RankingResultBean after a reward claim succeeds and the score is stored; otherwise
 * onError.
 */
package com.pritania.plugs;

import com.pritania.entity.RankingResultBean;

public interface RankingResultCallBack {

    void onCallBack(RankingResultBean bean);

    void onError();
}
