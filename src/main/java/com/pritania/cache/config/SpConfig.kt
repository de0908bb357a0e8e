package com.pritania.cache.config

import com.sw.basiclib.utils.SPUtils

object SpConfig {
    private const val NEED_ACTIVE = "NEED_ACTIVE"

    // Activity points a welfare exchange requires; 0 until a config stores one
    @JvmStatic
    fun getNeedActive(): Int = SPUtils.get(NEED_ACTIVE, 0) as Int

    @JvmStatic
    fun saveNeedActive(needActive: Int) {
        SPUtils.put(NEED_ACTIVE, needActive)
    }
}
