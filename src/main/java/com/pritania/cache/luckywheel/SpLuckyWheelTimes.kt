package com.pritania.cache.luckywheel

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpLuckyWheelTimes {
    private const val TIMES = "LUCKY_WHEEL_TIMES"
    private const val DRAW_TIMES = "LUCKY_WHEEL_DRAW_TIMES"

    // Free spins granted each day; videos add more
    private const val DAILY_FREE_TIMES = 3

    // Keys are suffixed with the current date so the counts reset each day
    private fun key(name: String) = name + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun getTimes(): Int = SPUtils.get(key(TIMES), DAILY_FREE_TIMES) as Int

    @JvmStatic
    fun addTimes() {
        SPUtils.put(key(TIMES), getTimes() + 1)
    }

    @JvmStatic
    fun reduceTimes() {
        SPUtils.put(key(TIMES), maxOf(getTimes() - 1, 0))
    }

    @JvmStatic
    fun getLuckyWheelDrawTimes(): Int = SPUtils.get(key(DRAW_TIMES), 0) as Int

    @JvmStatic
    fun addLuckyWheelDrawTimes() {
        SPUtils.put(key(DRAW_TIMES), getLuckyWheelDrawTimes() + 1)
    }
}
