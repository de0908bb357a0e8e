package com.pritania.call;

import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.Date;

public class SpCall {

    /**
     * Date suffix is fixed when the class loads; later days reuse it until restart.
     */
    private final static String TIMES = "call_time" + DateUtil.format("yyyyMMdd", new Date());

    public static void addTimes() {
        try {
            SPUtils.put(TIMES, getTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceTimes() {
        try {
            SPUtils.put(TIMES, getTimes() -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as 3.
     */
    public static int getTimes() {
        return (int) SPUtils.get(TIMES, 3);
    }

    public static void clear() {
        SPUtils.remove(TIMES);
    }

}
