// Stand-in for the maker's ad service: what a shown reward or insert ad reports.
package com.sw.basiclib.advertisement.callback;

public interface RewardVideoAdCallBack {
    void onReward();

    void onAdShow();

    void onError(String error);

    void onAdClicked();

    void onAdComplete();
}
