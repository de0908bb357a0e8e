/*
 * Carries no data; only the arrival of this type can mean anything to a receiver.
 */
package com.pritania.event;

public class CoinChangeEvent {
}
