// Stand-in for the maker's app-store channel check: this build is never the app-store build.
package com.sw.basiclib.utils;

import android.content.Context;

public class AppStoreHelper {
    public static boolean isAppStore(Context context) {
        return false;
    }

    public static boolean isAppStore() {
        return false;
    }
}
