/*
 * Holds a single int activity value, readable only through its getter.
 */
package com.pritania.entity;

public class ActiveBean {
    private int activity;

    public int getActivity() {
        return activity;
    }
}
