// Replacement for the maker's base library: remembers the first launch time to tell the day after it.
package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

public class SpRetained {
    private static final String KEY = "register_time";

    public static boolean isSaveRegisterTime() {
        return (long) SPUtils.get(KEY, 0L) > 0;
    }

    public static void saveRegisterTime() {
        SPUtils.put(KEY, System.currentTimeMillis());
    }

    public static boolean isRegisterSecondDay() {
        long registered = (long) SPUtils.get(KEY, 0L);
        return registered > 0 && DateUtil.format("yyyyMMdd", new Date(registered + 86400000L)).equals(DateUtil.format("yyyyMMdd", new Date()));
    }
}
