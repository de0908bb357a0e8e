/*
 * Concatenates its arguments in order. No arguments give an empty string, and a null part is
 * appended as the text "null".
 */
package com.pritania.util;

/**
 * Joins strings.
 */
public class StringUtil {

    public static String append(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
