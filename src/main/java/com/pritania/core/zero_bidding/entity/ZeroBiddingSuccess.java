/*
 * Data holder for one won bid, as it appears in the list that ExchangeBiddingViewModel posts.
 */
package com.pritania.core.zero_bidding.entity;

public class ZeroBiddingSuccess {

    public static class ZeroBiddingSuccessBean {
        /**
         * NewExchangeActivity passes id, name, img and typeId on to the claim screen.
         */
        private int id;
        private int pid;
        private int typeId;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
