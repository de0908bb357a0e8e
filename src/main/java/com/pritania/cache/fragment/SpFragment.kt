package com.pritania.cache.fragment

import com.sw.basiclib.utils.SPUtils

object SpFragment {
    private const val FRAGMENT_IMG = "FRAGMENT_IMG"
    private const val FRAGMENT_NAME = "FRAGMENT_NAME"

    @JvmStatic
    fun getImg(): String = SPUtils.get(FRAGMENT_IMG, "") as String

    // Defaults to the generic fragment name the item names use
    @JvmStatic
    fun getName(): String = SPUtils.get(FRAGMENT_NAME, "点券") as String
}
