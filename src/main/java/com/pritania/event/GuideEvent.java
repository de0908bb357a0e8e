/*
 * Carries one final int, itemOneCoin, set in the constructor and returned unchanged.
 */
package com.pritania.event;

public class GuideEvent {
    private final int itemOneCoin;

    public GuideEvent(int itemOneCoin) {
        this.itemOneCoin = itemOneCoin;
    }

    public int getItemOneCoin() {
        return itemOneCoin;
    }
}
