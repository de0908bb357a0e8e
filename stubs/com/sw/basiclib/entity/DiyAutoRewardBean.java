// Replacement for the maker's base library: one self-loading reward ad position in the ad config.
package com.sw.basiclib.entity;

public class DiyAutoRewardBean {
    public String posId;
    private int cacheTime;

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }
}
