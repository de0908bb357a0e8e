/*
 * Picks the advertising configuration for the current app channel. The mutable app field holds the
 * channel, and getInstance maps it to one AdConfig subclass, building a new object on every call.
 * The choice is read at call time, so app must be set before getInstance is called for the
 * returned values to match the channel.
 */
package com.pritania.advertisement.config

import com.pritania.advertisement.config.channel.AllNationalCollarSkinAdConfig
import com.pritania.advertisement.config.channel.CallForHappyAdConfig
import com.pritania.advertisement.config.channel.DailyDismantleExpressAdConfig
import com.pritania.advertisement.config.channel.FreeCollarSkinAdConfig
import com.pritania.advertisement.config.channel.HappyCallSpeedVersionAdConfig
import com.pritania.advertisement.config.channel.HappyStoreAdConfig
import com.pritania.advertisement.config.channel.HeNiXinYi264AdConfig
import com.pritania.advertisement.config.channel.KoiKingAdConfig
import com.pritania.advertisement.config.channel.NaughtyAdConfig
import com.pritania.advertisement.config.channel.PiPiPaiDui108AdConfig
import com.pritania.advertisement.config.channel.SkinTalent93AdConfig
import com.pritania.advertisement.config.channel.SkinTalentAdConfig
import com.pritania.advertisement.config.channel.SkinTycoonAdConfig
import com.pritania.advertisement.config.channel.V10PlayerAdConfig
import com.pritania.advertisement.config.channel.V10PlayerVIVOAdConfig
import com.pritania.config.APP
import com.sw.basiclib.advertisement.config.AdConfig
import kotlin.jvm.JvmStatic

object AdConfigManager {

    /**
     * 当前应用渠道
     */
    @JvmField
    var app = APP.CallForHappy

    /**
     * Returns a fresh instance each time, so callers that need one stable config must keep their
     * own reference. For example, app = APP.KoiKing yields a new KoiKingAdConfig.
     */
    @JvmStatic
    fun getInstance(): AdConfig {
        // Any APP value not listed falls through to else and gets CallForHappyAdConfig, the same
        // class as the default channel.
        return when (app) {
            APP.V10Player -> V10PlayerAdConfig()
            APP.V10PlayerVIVO -> V10PlayerVIVOAdConfig()
            APP.CallForHappy -> CallForHappyAdConfig()
            APP.HappyCallSpeedVersion -> HappyCallSpeedVersionAdConfig()
            APP.Naughty -> NaughtyAdConfig()
            APP.FreeCollarSkin -> FreeCollarSkinAdConfig()
            APP.KoiKing -> KoiKingAdConfig()
            APP.SkinTycoon -> SkinTycoonAdConfig()
            APP.DailyDismantleExpress -> DailyDismantleExpressAdConfig()
            // The channel and class names differ here: APP.SkinHappyStore maps to
            // HappyStoreAdConfig.
            APP.SkinHappyStore -> HappyStoreAdConfig()
            APP.AllNationalCollarSkin -> AllNationalCollarSkinAdConfig()
            APP.SkinTalent -> SkinTalentAdConfig()
            APP.SkinTalent93 -> SkinTalent93AdConfig()
            APP.PiPiPaiDui108 -> PiPiPaiDui108AdConfig()
            APP.HeNiXinYi264 -> HeNiXinYi264AdConfig()
            else -> CallForHappyAdConfig()
        }
    }
}
