/*
 * Overrides only AdConfig's GroMore members and applogAppID for this channel, so TopOn and
 * risk-control members stay at AdConfig's values, and every GroMore placement ID here is blank.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class SkinTycoonAdConfig: AdConfig() {
    override val groMoreDefaultCsjSplash: String = "1"

    override val groMoreAppId: String = "1"
    override val groMoreSplash: String = ""
    override val groMoreRewardVideo: String = ""
    override val groMoreInfoFlow: String = ""
    override val groMoreNewInsert: String = ""
    override val groMoreBanner: String = ""

    override val applogAppID: String = ""
}
