// Replacement for the maker's base library: the ad config answered by config/showNewAd3.
package com.sw.basiclib.entity;

import java.util.List;

public class OpenAdBean {
    private boolean open;
    private boolean feedsClose;
    private int insertionTime;
    private int riskInterval;
    private int riskScore;
    private int riskStrategy;
    private int cacheTime;
    private List<DiyAutoRewardBean> adList;

    public boolean isOpen() {
        return open;
    }

    public boolean isFeedsClose() {
        return feedsClose;
    }

    public int getInsertionTime() {
        return insertionTime;
    }

    public int getRiskInterval() {
        return riskInterval;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public int getRiskStrategy() {
        return riskStrategy;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public List<DiyAutoRewardBean> getAdList() {
        return adList;
    }

    public OpenAdBean setAdList(List<DiyAutoRewardBean> adList) {
        this.adList = adList;
        return this;
    }
}
