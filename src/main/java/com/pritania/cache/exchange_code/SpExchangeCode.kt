/*
 * Keeps the exchange-code list as one Gson JSON string in preferences. setExchangeCardListShow
 * loads it, changes one item's show flag and writes the whole bean back.
 */
package com.pritania.cache.exchange_code

import com.google.gson.Gson
import com.pritania.entity.ExchangeCardListBean
import com.sw.basiclib.utils.SPUtils

object SpExchangeCode {
    private const val EXCHANGE_CODES = "EXCHANGE_CODES"

    // An empty bean (null list) when nothing is stored yet
    @JvmStatic
    fun getExchangeCardList(): ExchangeCardListBean? =
        Gson().fromJson(SPUtils.get(EXCHANGE_CODES, "{}") as String, ExchangeCardListBean::class.java)

    @JvmStatic
    fun saveExchangeCodes(bean: ExchangeCardListBean?) {
        SPUtils.put(EXCHANGE_CODES, Gson().toJson(bean))
    }

    @JvmStatic
    fun setExchangeCardListShow(position: Int, show: Boolean) {
        val bean = getExchangeCardList() ?: return
        val list = bean.list ?: return
        // An out-of-range position, a missing bean or a null list leaves storage untouched.
        if (position !in list.indices) return
        list[position].setShow(show)
        saveExchangeCodes(bean)
    }
}
