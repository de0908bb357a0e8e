/*
 * Supplies TopOn app credentials and slot IDs for the HeNiXinYi264 channel, plus a risk app ID and
 * license. Unlike the other channels shown, it sets no GroMore or applog properties.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class HeNiXinYi264AdConfig : AdConfig() {

    override val topOnAppId:String ="YOUR_TOPON_APP_ID"
    override val topOnAppKey:String ="YOUR_TOPON_APP_KEY"
    override val topOnSplash:String ="b64d5fa67a6efd"
    override val topOnRewardVideo:String ="b64d5fa65a8388"
    override val topOnInfoFlow:String ="b64d5fa654361a"
    override val topOnInsert:String ="b64d5fa66db06d"
    override val topOnBanner:String ="b64d5fa66759ce"
    /**
     * This shares its ID with topOnInsert.
     */
    override val topOnRewardHalfInsert:String ="b64d5fa66db06d"
    override val topOnRewardFullInsert:String ="b64d5fa674869c"
    override val riskAppID: String = "YOUR_RISK_APP_ID"
    override val riskLicense: String = "YOUR_RISK_LICENSE"
}
