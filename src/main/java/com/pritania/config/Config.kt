/*
 * Base settings whose instance values default to empty strings or 0, which the subclasses returned
 * by ConfigManager can override. The companion holds values shared by all variants, where STYLE_ID
 * and INSERT_TIME are mutable statics exposed to Java.
 */
package com.pritania.config

open class Config {
    open val AD_ID: String = ""
    open val PLATFORM_ID: String = ""
    // 隐私政策
    open val PRIVACY_POLICY_URL: String = ""
    // logo
    open val LOGO_RES_ID: Int = 0

    // 分享图片
    open val SHARE_PIC_RES_ID: Int = 0

    /**
     * 分享链接
     */
    open val SHARE_URL: String = ""
    // fir
    open val FIR_URL: String = ""
    open val BUGLY_ID: String = ""
    open val UMENG_ID: String = ""
    open val WECHAT_APP_ID: String = ""
    open val WECHAT_APP_SECRET: String = ""
    open val QQ_APP_ID: String = ""
    open val QQ_APP_KEY: String = ""

    companion object {
        val APP_TAG = "Welfare"

        val isDebug = false

        val openShare = true

        @JvmField
        var STYLE_ID = 1

        @JvmField
        var INSERT_TIME = 0

        const val PAGE_SIZE = 20
    }
}
