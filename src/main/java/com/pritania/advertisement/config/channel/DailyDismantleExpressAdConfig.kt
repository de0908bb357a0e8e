/*
 * Supplies GroMore app and slot IDs for the DailyDismantleExpress channel as fixed strings.
 * AdConfigManager.getInstance returns it when app is APP.DailyDismantleExpress.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class DailyDismantleExpressAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887751724"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "887751450"
    override val groMoreRewardVideo = "948422231"
    override val groMoreInfoFlow = "948422230"
    override val groMoreNewInsert = "948422232"
    override val groMoreBanner = "948422233"
    override val applogAppID = ""
}
