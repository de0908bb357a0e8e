/*
 * Keeps two per-day counters in preferences. Each add reads the current count and writes it back
 * plus one, and clear removes only today's two keys.
 */
package com.pritania.cache.card

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpCardCollectTimes {
    private const val WA_KUANG_TIMES = "WA_KUANG_TIMES"
    private const val CHARGING_TIMES = "CHARGING_TIMES"

    // Keys are suffixed with the current date so the counts reset each day
    private fun key(name: String) = name + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun getWaKuangTimes(): Int = SPUtils.get(key(WA_KUANG_TIMES), 0) as Int

    @JvmStatic
    fun addWaKuangTimes() {
        SPUtils.put(key(WA_KUANG_TIMES), getWaKuangTimes() + 1)
    }

    @JvmStatic
    fun getChargingTimes(): Int = SPUtils.get(key(CHARGING_TIMES), 0) as Int

    @JvmStatic
    fun addChargingTimes() {
        SPUtils.put(key(CHARGING_TIMES), getChargingTimes() + 1)
    }

    @JvmStatic
    fun clear() {
        // Keys from earlier days stay in storage.
        SPUtils.remove(key(WA_KUANG_TIMES))
        SPUtils.remove(key(CHARGING_TIMES))
    }
}
