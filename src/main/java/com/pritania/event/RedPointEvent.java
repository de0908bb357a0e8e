/*
 * Carries one final boolean, redPoint, fixed at construction and read with isRedPoint.
 */
package com.pritania.event;

public class RedPointEvent {
    private final boolean redPoint;

    public RedPointEvent(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
