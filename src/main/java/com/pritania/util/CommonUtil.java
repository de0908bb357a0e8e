/*
 * Makes a random user id: a UUID with its dashes removed, which leaves 32 hex characters.
 */
package com.pritania.util;

import java.util.UUID;

/**
 * Generates user ids.
 */
public class CommonUtil {

    public static String genUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
