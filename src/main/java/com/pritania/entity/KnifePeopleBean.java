/*
 * Wraps a list of user strings, which getUsers returns directly.
 */
package com.pritania.entity;

import java.util.List;

public class KnifePeopleBean {
    private List<String> users;

    public List<String> getUsers() {
        return users;
    }
}
