/*
 * Supplies this channel's GroMore app ID and placement IDs, its TopOn credentials and placement
 * IDs, and its risk-control credentials by overriding AdConfig. It sets no default GroMore splash
 * slot or TopOn fallback splash config, so those come from AdConfig.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class V10PlayerAdConfig : AdConfig() {
    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String = "102055832"
    override val groMoreRewardVideo: String = "102056836"
    override val groMoreInfoFlow: String = "102056835"
    override val groMoreNewInsert: String = "102056837"
    override val groMoreBanner: String = "102055831"

    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b640161401e979"
    override val topOnRewardVideo: String = "b6401613e83d75"
    override val topOnInfoFlow: String = "b6401613ce0e54"
    override val topOnInsert: String = "b6401613f4dfd7"
    override val topOnBanner: String = "b6401613ee24c6"
    /**
     * Same ID as topOnInsert, so both formats draw from one placement.
     */
    override val topOnRewardHalfInsert: String = "b6401613f4dfd7"
    override val topOnRewardFullInsert: String = "b6401613fb0b74"

    override val riskAppID = "YOUR_RISK_APP_ID"
    override val riskLicense =
        "YOUR_RISK_LICENSE"
}
