/*
 * Holds a list of Item entries, each with a card number, an exchanged flag and a show flag.
 */
package com.pritania.entity;

import java.util.List;

public class ExchangeCardListBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        /**
         * This is the only field with a setter, so callers can flip it after the list is built.
         */
        private boolean show;
        private boolean hasExchange;
        private String cardNum;

        public boolean getShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isHasExchange() {
            return hasExchange;
        }

        public String getCardNum() {
            return cardNum;
        }
    }
}
