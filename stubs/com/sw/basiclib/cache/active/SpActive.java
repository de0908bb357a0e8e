// Replacement for the maker's base library: the user's activity points, kept through SPUtils under the key "active".
package com.sw.basiclib.cache.active;

import com.sw.basiclib.utils.SPUtils;

public class SpActive {
    private static final String KEY = "active";

    public static int getActive() {
        return (int) SPUtils.get(KEY, 0);
    }

    public static void saveActive(int active) {
        SPUtils.put(KEY, active);
    }
}
