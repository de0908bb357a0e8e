/*
 * Supplies GroMore app and slot IDs for the FreeCollarSkin channel as fixed strings. It is the
 * only channel shown that sets applogAppID to a non-empty value.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class FreeCollarSkinAdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash = "887671907"
    override val groMoreAppId = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash = "887671906"
    override val groMoreRewardVideo = "947660756"
    override val groMoreInfoFlow = "947660757"
    override val groMoreNewInsert = "102102224"
    override val groMoreBanner = "947660758"
    override val applogAppID = "1"
}
