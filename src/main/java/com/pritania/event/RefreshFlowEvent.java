/*
 * Holds no state; an instance stands only for its own type.
 */
package com.pritania.event;

public class RefreshFlowEvent {
}
