/*
 * Holds a list of ListDTO entries, each with a fragment id, a name, a count and an amount.
 */
package com.pritania.entity;

import java.util.List;

public class MoneyFragmentBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int fragmentId;
        private String name;
        private int count;
        /**
         * amount is an int, so it carries no fractional part, unlike the double integral in
         * ExchangeBean.
         */
        private int amount;

        public int getFragmentId() {
            return fragmentId;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }
    }
}
