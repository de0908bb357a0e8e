/*
 * Two persistent boolean flags in preferences, both reading false until saved. Their keys carry no
 * date, so unlike the daily caches they never reset on their own, only by saving false.
 */
package com.pritania.cache.first

import com.sw.basiclib.utils.SPUtils

object SpFirst {
    private const val IS_KNOW = "IS_KNOW"
    private const val IS_FIRST_MAIN = "IS_FIRST_MAIN"

    // Whether the disclaimer has been accepted
    @JvmStatic
    fun isKnow(): Boolean = SPUtils.get(IS_KNOW, false) as Boolean

    @JvmStatic
    fun saveIsKnow(isKnow: Boolean) {
        SPUtils.put(IS_KNOW, isKnow)
    }

    @JvmStatic
    fun getIsFirstMain(): Boolean = SPUtils.get(IS_FIRST_MAIN, false) as Boolean

    @JvmStatic
    fun saveIsFirstMain(isFirstMain: Boolean) {
        SPUtils.put(IS_FIRST_MAIN, isFirstMain)
    }
}
