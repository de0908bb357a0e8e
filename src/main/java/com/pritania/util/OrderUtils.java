/*
 * Builds a string of the requested number of random decimal digits from one shared SecureRandom.
 * Leading zeros are kept, and a length of 0 gives an empty string.
 */
package com.pritania.util;

import java.security.SecureRandom;

/**
 * Random order numbers.
 */
public class OrderUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getCode(int length) {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
