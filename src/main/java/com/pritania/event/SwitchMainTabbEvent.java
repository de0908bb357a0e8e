/*
 * Carries one final int position; the class does not check it against any range.
 */
package com.pritania.event;

public class SwitchMainTabbEvent {
    private final int position;

    public SwitchMainTabbEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
