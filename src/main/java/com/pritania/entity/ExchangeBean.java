/*
 * Pairs an int id with a double integral amount, both read-only here.
 */
package com.pritania.entity;

public class ExchangeBean {
    private double integral;
    private int id;

    public double getIntegral() {
        return integral;
    }

    public int getId() {
        return id;
    }
}
