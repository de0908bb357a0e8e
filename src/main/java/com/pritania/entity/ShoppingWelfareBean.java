/*
 * Wraps a read-only list of Product under the field food, null when unset.
 */
package com.pritania.entity;

import java.util.List;

public class ShoppingWelfareBean {
    private List<Product> food;

    public List<Product> getFood() {
        return food;
    }
}
