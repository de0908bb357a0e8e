/*
 * Stores one final boolean, login, set only through the constructor.
 */
package com.pritania.event;

public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }
}
