/*
 * Three independent boolean flags, one per guide key, each reading false until its setter stores
 * true. The keys carry no date, so each value lasts across days until it is explicitly
 * overwritten.
 */
package com.pritania.cache.guide

import com.sw.basiclib.utils.SPUtils

object SpGuide {
    private const val GUIDE = "GUIDE"
    private const val GUIDE_EXCHANGE = "GUIDE_EXCHANGE"
    private const val GUIDE_EXCHANGE_BIDDING = "GUIDE_EXCHANGE_BIDDING"

    @JvmStatic
    fun isGuide(): Boolean = SPUtils.get(GUIDE, false) as Boolean

    @JvmStatic
    fun setGuide(guide: Boolean) {
        SPUtils.put(GUIDE, guide)
    }

    @JvmStatic
    fun isGuideExchange(): Boolean = SPUtils.get(GUIDE_EXCHANGE, false) as Boolean

    @JvmStatic
    fun setGuideExchange(guide: Boolean) {
        SPUtils.put(GUIDE_EXCHANGE, guide)
    }

    @JvmStatic
    fun isGuideExchangeBidding(): Boolean = SPUtils.get(GUIDE_EXCHANGE_BIDDING, false) as Boolean

    @JvmStatic
    fun setGuideExchangeBidding(guide: Boolean) {
        SPUtils.put(GUIDE_EXCHANGE_BIDDING, guide)
    }
}
