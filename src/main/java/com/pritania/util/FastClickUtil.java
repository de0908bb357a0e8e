package com.pritania.util;

import android.os.SystemClock;

/**
 * Tells whether a click repeats the last clicked view id within a short window.
 */
public class FastClickUtil {

    private static final long WINDOW_MS = 1000;
    private static int lastId;
    private static long lastTime = -WINDOW_MS;

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastId && now - lastTime < WINDOW_MS) {
            return true;
        }
        lastId = viewId;
        lastTime = now;
        return false;
    }
}
