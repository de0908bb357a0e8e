package com.pritania.cache.insert

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpMainInsertTimes {
    // Key is suffixed with the current date so the count resets each day
    private fun key() = "MAIN_INSERT_TIMES" + DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun getTimes(): Int = SPUtils.get(key(), 0) as Int

    @JvmStatic
    fun addTimes() {
        SPUtils.put(key(), getTimes() + 1)
    }
}
