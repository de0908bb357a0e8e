/*
 * Carries one final int, coverState, chosen by the sender; this class puts no range on it.
 */
package com.pritania.event;

public class MainTabCoverEvent {
    private final int coverState;

    public MainTabCoverEvent(int coverState) {
        this.coverState = coverState;
    }

    public int getCoverState() {
        return coverState;
    }
}
