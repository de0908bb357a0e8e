/*
 * Configures this channel for both GroMore and TopOn by overriding AdConfig with a GroMore app ID
 * and placement IDs, TopOn credentials and placement IDs, and a TopOn fallback splash config. The
 * fallback is a JSON string whose content field holds a second JSON object as an escaped string,
 * which is why its inner quotes carry three backslashes in source. The app_id inside it equals
 * groMoreAppId.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class SkinTalentAdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash = "887794928" //默认GroMore穿山甲开屏广告位置

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String = "102076573"
    override val groMoreRewardVideo: String = "102076574"
    override val groMoreInfoFlow: String = "102077061"
    override val groMoreNewInsert: String = "102076676"
    override val groMoreBanner: String = "102076572"

    //TopOn默认开屏广告位配置
    override val topOnDefaultSplashConfig = "{\"unit_id\":2708343,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"888155215\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"app_id\\\":\\\"YOUR_GROMORE_APP_ID\\\"}\"}"

    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b6400201b56728"
    override val topOnRewardVideo: String = "b6400201bb16dc"
    override val topOnInfoFlow: String = "b64002019d4287"
    override val topOnInsert: String = "b6400201aee921"
    override val topOnBanner: String = "b6400201a39e61"
    /**
     * Same ID as topOnInsert, so the two formats share one placement.
     */
    override val topOnRewardHalfInsert: String = "b6400201aee921"
    override val topOnRewardFullInsert: String = "b6400201a94c4a"

    override val applogAppID = ""
}
