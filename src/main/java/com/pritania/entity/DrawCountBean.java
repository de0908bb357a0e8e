/*
 * Wraps a single int count with a getter and no setter.
 */
package com.pritania.entity;

public class DrawCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
