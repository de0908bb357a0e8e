// Stand-in for the maker's ad service config: global ad flags and per-channel ad unit ids (empty unless a channel overrides them).
package com.sw.basiclib.advertisement.config

open class AdConfig {
    open val groMoreDefaultCsjSplash: String = ""
    open val groMoreAppId: String = ""
    open val groMoreSplash: String = ""
    open val groMoreRewardVideo: String = ""
    open val groMoreInfoFlow: String = ""
    open val groMoreNewInsert: String = ""
    open val groMoreBanner: String = ""
    open val topOnAppId: String = ""
    open val topOnAppKey: String = ""
    open val topOnDefaultSplashConfig: String = ""
    open val topOnSplash: String = ""
    open val topOnRewardVideo: String = ""
    open val topOnInfoFlow: String = ""
    open val topOnInsert: String = ""
    open val topOnBanner: String = ""
    open val topOnRewardHalfInsert: String = ""
    open val topOnRewardFullInsert: String = ""
    open val applogAppID: String = ""
    open val riskAppID: String = ""
    open val riskLicense: String = ""

    companion object {
        @JvmField var OPEN_AD = true
        @JvmField var FEEDS_CLOSE = false
        @JvmField var RISK_FZ = false
        @JvmField var IS_DEBUG = false
    }
}
