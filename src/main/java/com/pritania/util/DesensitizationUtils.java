package com.pritania.util;

import android.text.TextUtils;

/**
 * Masks user names for display: only the first and last characters stay visible.
 */
public class DesensitizationUtils {

    public static String getShowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }
}
