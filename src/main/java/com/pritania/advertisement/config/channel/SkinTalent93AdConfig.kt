/*
 * Overrides AdConfig with this channel's TopOn app credentials, a placement ID per ad format and
 * risk-control credentials, leaving GroMore and all other members at AdConfig's values.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class SkinTalent93AdConfig : AdConfig() {
    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b1etse0ovavqnd"
    override val topOnRewardVideo: String = "b1etse0ovavson"
    override val topOnInfoFlow: String = "b1etse0ovavd3t"
    override val topOnInsert: String = "b1etse0ovavou8"
    override val topOnBanner: String = "b1etse0ovavjgf"
    /**
     * Matches topOnInsert, so the half-screen reward insert and the plain insert use one
     * placement.
     */
    override val topOnRewardHalfInsert: String = "b1etse0ovavou8"
    override val topOnRewardFullInsert: String = "b1etse0ovavmqk"

    override val riskAppID = "YOUR_RISK_APP_ID"
    override val riskLicense =
        "YOUR_RISK_LICENSE"
}
