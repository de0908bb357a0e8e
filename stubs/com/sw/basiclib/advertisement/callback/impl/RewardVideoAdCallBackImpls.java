// Stand-in for the maker's ad service: a RewardVideoAdCallBack that ignores every report unless overridden.
package com.sw.basiclib.advertisement.callback.impl;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

public class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {
    @Override
    public void onReward() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdComplete() {
    }
}
