/*
 * Has no members, so a receiver sees nothing but the event's type.
 */
package com.pritania.event;

public class WelfareStatusEvent {
}
