/*
 * A marker type with no fields; an instance carries no data beyond its class.
 */
package com.pritania.core.card_compose.event;

public class GuideCardComposeEvent {
}
