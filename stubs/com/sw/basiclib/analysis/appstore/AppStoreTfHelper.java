// Stand-in for the maker's app-store install reporting: reports nothing.
package com.sw.basiclib.analysis.appstore;

import android.app.Activity;

public class AppStoreTfHelper {
    public static void updateToken(String token) {
    }

    public static void bindPlatform(Activity activity) {
    }

    public static void reportRetainedNextDay(Activity activity) {
    }
}
