/*
 * Thin wrapper that writes a message to Android's error log under the given tag.
 */
package com.pritania.util;

import android.util.Log;

/**
 * Error log lines.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
