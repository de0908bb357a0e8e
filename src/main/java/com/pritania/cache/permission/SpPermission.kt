/*
 * Rate-limits permission prompts. Each save stores the current time in milliseconds, and isDue
 * compares the elapsed time with INTERVAL. The origin-location entry is a separate one-time
 * boolean.
 */
package com.pritania.cache.permission

import com.sw.basiclib.utils.SPUtils

object SpPermission {
    private const val SHOW_PERMISSION_TIME = "SHOW_PERMISSION_TIME"
    private const val SHOW_LOCATION_PERMISSION_TIME = "SHOW_LOCATION_PERMISSION_TIME"
    private const val SHOW_ORIGIN_LOCATION_PERMISSION = "SHOW_ORIGIN_LOCATION_PERMISSION"

    // A prompt is not repeated within 48 hours of the last one
    private const val INTERVAL = 48 * 60 * 60 * 1000L

    /**
     * A key that was never saved reads as 0, so the first check is due. For example, after a save
     * at time T, a check at T+47h returns false and one at T+48h returns true.
     */
    private fun isDue(key: String) = System.currentTimeMillis() - (SPUtils.get(key, 0L) as Long) >= INTERVAL

    @JvmStatic
    fun isShowPermission(): Boolean = isDue(SHOW_PERMISSION_TIME)

    @JvmStatic
    fun saveShowPermissionTime() {
        SPUtils.put(SHOW_PERMISSION_TIME, System.currentTimeMillis())
    }

    @JvmStatic
    fun isShowLocationPermission(): Boolean = isDue(SHOW_LOCATION_PERMISSION_TIME)

    @JvmStatic
    fun saveShowLocationPermissionTime() {
        SPUtils.put(SHOW_LOCATION_PERMISSION_TIME, System.currentTimeMillis())
    }

    // Whether the system location request has been shown once
    @JvmStatic
    fun isShowOriginLocationPermission(): Boolean = SPUtils.get(SHOW_ORIGIN_LOCATION_PERMISSION, false) as Boolean

    @JvmStatic
    fun saveIsShowOriginLocationPermission() {
        SPUtils.put(SHOW_ORIGIN_LOCATION_PERMISSION, true)
    }
}
