/*
 * Supplies ad slot IDs for the AllNationalCollarSkin channel to both the GroMore and the TopOn
 * sets of AdConfig properties, as fixed string constants.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class AllNationalCollarSkinAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887707592"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "887707584"
    override val groMoreRewardVideo = "947988685"
    override val groMoreInfoFlow = "947988686"
    override val groMoreNewInsert = "102132394"
    override val groMoreBanner = "947988687"

    override val topOnAppId = "YOUR_TOPON_APP_ID"
    override val topOnAppKey = "YOUR_TOPON_APP_KEY"
    /**
     * This is a JSON object whose content field is itself a JSON document stored as an escaped
     * string, so it takes two levels of parsing. Its slot_id and app_id sit inside that inner
     * string.
     */
    override val topOnDefaultSplashConfig =
        "{\"unit_id\":2721052,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888160095\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"app_id\\\":\\\"YOUR_GROMORE_APP_ID\\\"}\"}"
    override val topOnSplash = "b640586e9b53a8"
    override val topOnRewardVideo = "b640586e7ccc9b"
    override val topOnInfoFlow = "b640586e8353a0"
    override val topOnInsert = "b640586e8ed84b"
    override val topOnBanner = "b640586e890350"
    /**
     * The half-screen reward insert reuses the topOnInsert ID, while the full-screen variant has
     * its own.
     */
    override val topOnRewardHalfInsert = "b640586e8ed84b"
    override val topOnRewardFullInsert = "b640586e956d11"
    override val applogAppID = ""
}
