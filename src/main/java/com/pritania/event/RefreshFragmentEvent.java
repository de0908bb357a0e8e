/*
 * Declares nothing, so the type itself is the whole message.
 */
package com.pritania.event;

public class RefreshFragmentEvent {
}
