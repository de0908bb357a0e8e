/*
 * Carries one final int id, fixed at construction and read back through getId.
 */
package com.pritania.event;

public class ChangeAddressEvent {
    private final int id;

    public ChangeAddressEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
