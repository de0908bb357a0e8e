package com.pritania.cache.clockin

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpClockIn {
    // Key is suffixed with the current date so the flag resets each day
    private fun key() = "CLOCK_IN" + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun isClockInToday(): Boolean = SPUtils.get(key(), false) as Boolean

    @JvmStatic
    fun setClockInToday() = SPUtils.put(key(), true)

    @JvmStatic
    fun clear() {
        SPUtils.remove(key())
    }
}
