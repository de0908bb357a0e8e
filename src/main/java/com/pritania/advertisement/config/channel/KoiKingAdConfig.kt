/*
 * Supplies GroMore app and slot IDs for the KoiKing channel as fixed strings.
 * AdConfigManager.getInstance returns it when app is APP.KoiKing.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class KoiKingAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887793872"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "102076617"
    override val groMoreRewardVideo = "102076514"
    override val groMoreInfoFlow = "102076802"
    override val groMoreNewInsert = "102076706"
    override val groMoreBanner = "102076513"
    override val applogAppID = ""
}
