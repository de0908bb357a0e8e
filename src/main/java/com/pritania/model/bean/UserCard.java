/*
 * Tracks one product with nine integer card slots, an expiry time and a progress value. init must
 * run first: it creates the nine zeroed slots and sets expiry to one week from now. Until then
 * getCards returns null and getCount returns 0.
 */
package com.pritania.model.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCard {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week. Before init, expireTime is 0, so
     * getExpireDate returns the epoch.
     */
    private static final long DURATION = 7L * 24 * 60 * 60 * 1000;

    private CardBean.Data prod;
    private List<Integer> cards;
    private long expireTime;
    private float progress;

    public void init() {
        cards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cards.add(0);
        }
        expireTime = System.currentTimeMillis() + DURATION;
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }

    public List<Integer> getCards() {
        return cards;
    }

    public int getCount() {
        int count = 0;
        if (cards != null) {
            for (Integer c : cards) {
                count += c;
            }
        }
        return count;
    }

    public Date getExpireDate() {
        return new Date(expireTime);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
