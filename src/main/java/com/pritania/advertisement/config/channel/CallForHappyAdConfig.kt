/*
 * Supplies the GroMore settings for the CallForHappy channel, which AdConfigManager also returns
 * for its default channel and for any unlisted channel.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class CallForHappyAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "1"
    override val groMoreAppId = "1"
    override val groMoreSplash = ""
    override val groMoreRewardVideo = ""
    override val groMoreInfoFlow = ""
    override val groMoreNewInsert = ""
    override val groMoreBanner = ""
    override val applogAppID = ""
}
