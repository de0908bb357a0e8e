/*
 * Holds two read-only doubles; the field getIntegral gets the getter getGetIntegral so it does not
 * clash with getIntegral().
 */
package com.pritania.entity;

public class RankingResultBean {
    private double getIntegral;
    private double integral;

    public double getGetIntegral() {
        return getIntegral;
    }

    public double getIntegral() {
        return integral;
    }
}
