/*
 * Gives the display width in pixels, taken from the system resources rather than from any activity
 * window.
 */
package com.pritania.util;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
