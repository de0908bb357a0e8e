/*
 * Holds a long countdown plus an int pid and an int type, all read-only.
 */
package com.pritania.entity;

public class LastExchangeFragmentBean {
    private long countDown;
    private int pid;
    private int type;

    public long getCountDown() {
        return countDown;
    }

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }
}
