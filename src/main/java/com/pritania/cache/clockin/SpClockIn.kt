package com.pritania.cache.clockin

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpClockIn {
    private const val SKIN = "CLOCK_IN_SKIN"

    // Key is suffixed with the current date so the flag resets each day
    private fun key() = "CLOCK_IN" + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun isClockInToday(): Boolean = SPUtils.get(key(), false) as Boolean

    @JvmStatic
    fun setClockInToday() = SPUtils.put(key(), true)

    // pid of the skin the clock-ins aim for
    @JvmStatic
    fun getSkin(): String = SPUtils.get(SKIN, "") as String

    @JvmStatic
    fun setSkin(pid: String) = SPUtils.put(SKIN, pid)

    // The aimed skin was exchanged: the next clock-in starts a new aim; today's clock-in stays
    @JvmStatic
    fun clear() {
        SPUtils.remove(SKIN)
    }
}
