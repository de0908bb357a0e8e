/*
 * Wraps a single Product, which getProduct returns as stored.
 */
package com.pritania.entity;

public class HighPriceBean {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
