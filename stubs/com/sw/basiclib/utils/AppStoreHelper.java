// Stand-in for the maker's app-store channel check: the app-store build (ads off) when the system property app.store is true.
package com.sw.basiclib.utils;

import android.content.Context;

public class AppStoreHelper {
    public static boolean isAppStore(Context context) {
        return isAppStore();
    }

    public static boolean isAppStore() {
        return Boolean.getBoolean("app.store");
    }
}
