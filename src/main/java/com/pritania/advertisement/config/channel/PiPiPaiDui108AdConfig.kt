/*
 * Gives one channel its ad settings by overriding AdConfig: TopOn credentials, a placement ID per
 * ad format, and risk-control credentials, while members not overridden keep AdConfig's values.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class PiPiPaiDui108AdConfig: AdConfig() {
    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b643e166125e82"
    override val topOnRewardVideo: String = "b643e165f28a49"
    override val topOnInfoFlow: String = "b643e165ebbae4"
    override val topOnInsert: String = "b643e16605b138"
    override val topOnBanner: String = "b643e165fe7ce3"
    /**
     * Reuses the topOnInsert ID, so both formats load from one placement.
     */
    override val topOnRewardHalfInsert: String = "b643e16605b138"
    override val topOnRewardFullInsert: String = "b643e1660bb80d"

    override val riskAppID = "YOUR_RISK_APP_ID"
    override val riskLicense =
        "YOUR_RISK_LICENSE"
}
