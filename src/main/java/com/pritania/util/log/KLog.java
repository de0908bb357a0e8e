/*
 * Writes error and debug log lines, all under the fixed tag "KLog".
 */
package com.pritania.util.log;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
