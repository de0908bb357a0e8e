/*
 * Supplies GroMore app and slot IDs for the HappyCallSpeedVersion channel as fixed strings.
 * AdConfigManager.getInstance returns it when app is APP.HappyCallSpeedVersion.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class HappyCallSpeedVersionAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887997290"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "887545781"
    override val groMoreRewardVideo = "946568120"
    override val groMoreInfoFlow = "946584613"
    override val groMoreNewInsert = "102183791"
    override val groMoreBanner = "946584614"
    override val applogAppID = ""
}
