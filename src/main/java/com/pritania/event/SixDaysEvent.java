/*
 * Empty class; a receiver can learn only that one was sent.
 */
package com.pritania.event;

public class SixDaysEvent {
}
