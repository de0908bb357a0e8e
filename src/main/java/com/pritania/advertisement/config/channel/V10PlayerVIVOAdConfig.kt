/*
 * Gives this channel its GroMore and TopOn settings by overriding AdConfig, including a default
 * GroMore splash slot and a TopOn fallback splash config. That fallback is JSON whose content
 * field holds a second JSON object as an escaped string, hence the triple backslashes in source,
 * and the inner app_id equals groMoreAppId. Risk-control members are not overridden, so they keep
 * AdConfig's values.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class V10PlayerVIVOAdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash = "887689173" //默认GroMore穿山甲开屏广告位置

    override val groMoreAppId: String = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String = "887687504"
    override val groMoreRewardVideo: String = "947807780"
    override val groMoreInfoFlow: String = "947807781"
    override val groMoreNewInsert: String = "102059057"
    override val groMoreBanner: String = "947807778"

    //TopOn默认开屏广告位配置
    override val topOnDefaultSplashConfig = "{\"unit_id\":2752877,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888167620\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"app_id\\\":\\\"YOUR_GROMORE_APP_ID\\\"}\"}"

    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"

    override val topOnSplash: String = "b64102a869d3e9"
    override val topOnRewardVideo: String = "b64102a84b65b4"
    override val topOnInfoFlow: String = "b64102a8520df6"
    override val topOnInsert: String = "b64102a85d8b78"
    override val topOnBanner: String = "b64102a857cc4f"
    /**
     * Reuses the topOnInsert ID, so both formats share one placement.
     */
    override val topOnRewardHalfInsert: String = "b64102a85d8b78"
    override val topOnRewardFullInsert: String = "b64102a863fd0e"

    override val applogAppID = ""
}
