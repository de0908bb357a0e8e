/*
 * Declares no fields, so the type alone is all it conveys.
 */
package com.pritania.event;

public class DailyTaskStatusEvent {
}
