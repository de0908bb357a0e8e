/*
 * Supplies GroMore settings for the channel AdConfigManager calls APP.SkinHappyStore. Its values
 * match CallForHappyAdConfig field for field.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class HappyStoreAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "1"
    override val groMoreAppId = "1"
    override val groMoreSplash = ""
    override val groMoreRewardVideo = ""
    override val groMoreInfoFlow = ""
    override val groMoreNewInsert = ""
    override val groMoreBanner = ""
    override val applogAppID = ""
}
