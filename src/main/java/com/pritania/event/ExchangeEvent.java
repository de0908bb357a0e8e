/*
 * Has no fields, so it carries nothing beyond its own type.
 */
package com.pritania.event;

public class ExchangeEvent {
}
