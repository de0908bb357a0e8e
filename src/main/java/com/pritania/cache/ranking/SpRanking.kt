package com.pritania.cache.ranking

import com.sw.basiclib.utils.SPUtils

object SpRanking {
    private const val PRIZE_SESSION = "RANKING_PRIZE_SESSION"

    // Remembers the session whose ranking prize was exchanged
    @JvmStatic
    fun setPrize(sessionNum: String?) {
        SPUtils.put(PRIZE_SESSION, sessionNum ?: "")
    }

    @JvmStatic
    fun getPrize(): String = SPUtils.get(PRIZE_SESSION, "") as String
}
