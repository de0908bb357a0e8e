/*
 * Detects the first splash of each day by storing today's yyyyMMdd string and comparing it on each
 * check. Before any save, isFirstToday returns true.
 */
package com.pritania.cache.splash

import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object SpSplash {
    private const val OPEN_SPLASH_DATE = "OPEN_SPLASH_DATE"

    private fun today() = DateUtil.format("yyyyMMdd", Date())

    @JvmStatic
    fun isFirstToday(): Boolean = SPUtils.get(OPEN_SPLASH_DATE, "") != today()

    @JvmStatic
    fun saveOpenSplashTime() {
        SPUtils.put(OPEN_SPLASH_DATE, today())
    }
}
