/*
 * Data holder whose nested bean carries a single name, read through its getter.
 */
package com.pritania.core.zero_bidding.entity;

public class OutBiddingInfo {

    public static class OutBiddingInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
