/*
 * Receives the OldRecordBean from RankingModel.getHasOldRecord, or onError when the request fails.
 */
package com.pritania.plugs;

import com.pritania.entity.OldRecordBean;

public interface OldRankingRecordCallBack {

    void onOldRankingRecord(OldRecordBean bean);

    void onError();
}
