// Replacement for the maker's base library: the user's coin balance kept through SPUtils.
package com.sw.basiclib.cache.score;

import com.sw.basiclib.utils.SPUtils;

public class SpScore {
    private static final String KEY = "score";

    public static double getScore() {
        return Double.parseDouble((String) SPUtils.get(KEY, "0"));
    }

    public static void saveScore(double score) {
        SPUtils.put(KEY, String.valueOf(score));
    }
}
