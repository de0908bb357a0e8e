package com.pritania.cache.ad

import android.content.Context
import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpAdShowTimes {
    // Key is suffixed with the current date so the count resets each day
    private val AD_SHOW_TIMES: String get() = "AD_SHOW_TIMES" + DateUtil.format(
        "yyyyMMdd",
        Date()
    )

    @JvmStatic
    fun addTime(context: Context) {
        // Read-then-write increment: the stored count goes up by one per call.
        SPUtils.put(AD_SHOW_TIMES, getTime(context) + 1)
    }

    @JvmStatic
    fun getTime(context: Context): Int {
        // Defaults to 0 when nothing is stored under today's key.
        return SPUtils.get(AD_SHOW_TIMES, 0) as Int
    }

    @JvmStatic
    fun clearTimes(context: Context) {
        SPUtils.put(AD_SHOW_TIMES, 0)
    }
}
