// Replacement for the maker's log helper: writes to android.util.Log.
package com.silas.log;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
