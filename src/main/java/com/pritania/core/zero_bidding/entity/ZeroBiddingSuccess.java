package com.pritania.core.zero_bidding.entity;

public class ZeroBiddingSuccess {

    public static class ZeroBiddingSuccessBean {
    }
}
