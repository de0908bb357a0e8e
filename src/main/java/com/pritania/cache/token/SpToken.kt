/*
 * Persists the login token. A null save stores an empty string, and reads never return null.
 */
package com.pritania.cache.token

import com.sw.basiclib.utils.SPUtils

object SpToken {
    private const val TOKEN = "TOKEN"

    @JvmStatic
    fun getToken(): String = SPUtils.get(TOKEN, "") as String? ?: ""

    @JvmStatic
    fun saveToken(token: String?) {
        SPUtils.put(TOKEN, token ?: "")
    }
}
