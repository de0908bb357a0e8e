/*
 * Holds the list of recently drawn entries, each saying only whether the user won;
 * RafflePoolOpenPrizeDialog counts the wins.
 */
package com.pritania.core.raffle_pool.bean;

import java.util.List;

public class RafflePoolLastDrawRecordBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private boolean win;

        public boolean isWin() {
            return win;
        }
    }
}
