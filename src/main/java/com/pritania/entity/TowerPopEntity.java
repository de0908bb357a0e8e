/*
 * Holds two read-only ints, id and pid, both 0 unless set.
 */
package com.pritania.entity;

public class TowerPopEntity {
    private int id;
    private int pid;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }
}
