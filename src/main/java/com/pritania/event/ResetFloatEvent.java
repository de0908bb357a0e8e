/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.pritania.event;

public class ResetFloatEvent {
}
