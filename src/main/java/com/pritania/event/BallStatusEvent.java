/*
 * Has no fields, so a receiver learns only that an instance of this type was sent.
 */
package com.pritania.event;

public class BallStatusEvent {
}
