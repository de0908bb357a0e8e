package com.pritania.call;

import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

public class SpCall {

    /**
     * Today's key; the date suffix is read on each use, so a new day starts a new count.
     */
    private static String timesKey() {
        return "call_time" + DateUtil.format("yyyyMMdd", new Date());
    }

    public static void addTimes() {
        try {
            SPUtils.put(timesKey(), getTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceTimes() {
        try {
            SPUtils.put(timesKey(), getTimes() -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as 3.
     */
    public static int getTimes() {
        return (int) SPUtils.get(timesKey(), 3);
    }

    public static void clear() {
        SPUtils.remove(timesKey());
    }

}
