/*
 * Chooses the Config for the running variant: app holds the selected APP value, CallForHappy by
 * default, and getInstance maps it to the matching Config subclass. A new Config object is built
 * on every call, so callers share no instance, and a change to app takes effect on the next call.
 */
package com.pritania.config

import com.pritania.config.channel.AllNationalCollarSkinConfig
import com.pritania.config.channel.CallForHappyConfig
import com.pritania.config.channel.DailyDismantleExpressConfig
import com.pritania.config.channel.FreeCollarSkinConfig
import com.pritania.config.channel.HappyCallSpeedVersionConfig
import com.pritania.config.channel.HeNiXinYi264Config
import com.pritania.config.channel.KoiKingConfig
import com.pritania.config.channel.NaughtyConfig
import com.pritania.config.channel.PiPiPaiDui108Config
import com.pritania.config.channel.SkinHappyStoreConfig
import com.pritania.config.channel.SkinTalent93Config
import com.pritania.config.channel.SkinTalentConfig
import com.pritania.config.channel.SkinTycoonConfig
import com.pritania.config.channel.V10PlayerConfig
import com.pritania.config.channel.V10PlayerVIVOConfig

object ConfigManager {
    /**
     * Mutable and exposed to Java as a static field; getInstance reads it on each call.
     */
    @JvmField
    var app = APP.CallForHappy

    @JvmStatic
    fun getInstance(): Config = when (app) {
        APP.V10Player -> {
            V10PlayerConfig()
        }

        APP.V10PlayerVIVO -> {
            V10PlayerVIVOConfig()
        }

        APP.CallForHappy -> {
            CallForHappyConfig()
        }

        APP.HappyCallSpeedVersion -> {
            HappyCallSpeedVersionConfig()
        }

        APP.Naughty -> {
            NaughtyConfig()
        }

        APP.FreeCollarSkin -> {
            FreeCollarSkinConfig()
        }

        APP.KoiKing -> {
            KoiKingConfig()
        }

        APP.SkinTycoon -> {
            SkinTycoonConfig()
        }

        APP.DailyDismantleExpress -> {
            DailyDismantleExpressConfig()
        }

        APP.SkinHappyStore -> {
            SkinHappyStoreConfig()
        }

        APP.AllNationalCollarSkin -> {
            AllNationalCollarSkinConfig()
        }

        APP.SkinTalent -> {
            SkinTalentConfig()
        }

        APP.SkinTalent93 -> {
            SkinTalent93Config()
        }

        APP.PiPiPaiDui108 -> {
            PiPiPaiDui108Config()
        }

        APP.HeNiXinYi264 -> {
            HeNiXinYi264Config()
        }

        else -> {
            // MagicPlayHuaWei has no branch above, so it reaches this branch and gets
            // CallForHappyConfig.
            CallForHappyConfig()
        }
    }
}
