/*
 * Supplies GroMore app and slot IDs for the Naughty channel as fixed strings.
 * AdConfigManager.getInstance returns it when app is APP.Naughty.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class NaughtyAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887688906"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "887687491"
    override val groMoreRewardVideo = "947807681"
    override val groMoreInfoFlow = "947807678"
    override val groMoreNewInsert = "102080520"
    override val groMoreBanner = "947807679"
    override val applogAppID = ""
}
