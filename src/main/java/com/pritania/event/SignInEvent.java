/*
 * Carries no data beyond the type of the instance sent.
 */
package com.pritania.event;

public class SignInEvent {
}
