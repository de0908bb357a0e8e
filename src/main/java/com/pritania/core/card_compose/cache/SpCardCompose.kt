/*
 * Persists two card-compose values through SPUtils: a counter of how often the draw card was
 * shown, and a flag for the compose dialog. They read back as 0 and false when nothing has been
 * stored yet.
 */
package com.pritania.core.card_compose.cache

import com.sw.basiclib.utils.SPUtils

object SpCardCompose {
    private const val DRAW_CARD_SHOW_TIMES = "DRAW_CARD_SHOW_TIMES"
    private const val OPEN_CARD_COMPOSE_DIALOG = "OPEN_CARD_COMPOSE_DIALOG"

    @JvmStatic
    fun getDrawCardShowTimes(): Int = SPUtils.get(DRAW_CARD_SHOW_TIMES, 0) as Int

    @JvmStatic
    fun addDrawCardShowTimes() {
        // Read-modify-write: two calls in a row starting from a fresh 0 leave 2. The step is not
        // atomic across threads.
        SPUtils.put(DRAW_CARD_SHOW_TIMES, getDrawCardShowTimes() + 1)
    }

    @JvmStatic
    fun getOpenCardComposeDialog(): Boolean = SPUtils.get(OPEN_CARD_COMPOSE_DIALOG, false) as Boolean

    @JvmStatic
    fun setOpenCardComposeDialog(open: Boolean) {
        SPUtils.put(OPEN_CARD_COMPOSE_DIALOG, open)
    }
}
