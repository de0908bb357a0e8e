/*
 * Channel Config that supplies its own AD_ID, PLATFORM_ID, BUGLY and UMENG ids, and WeChat and QQ
 * ids and keys, and shares the launcher icon as its share picture.
 */
package com.pritania.config.channel

import com.pritania.R
import com.pritania.config.Config

class CallForHappyConfig : Config() {
    override val AD_ID: String = "YOUR_AD_ID"
    override val PLATFORM_ID: String = "YOUR_PLATFORM_ID"
    override val SHARE_PIC_RES_ID: Int = R.mipmap.ic_launcher
    override val BUGLY_ID: String = "YOUR_BUGLY_ID"
    override val UMENG_ID: String = "YOUR_UMENG_ID"
    override val WECHAT_APP_ID: String = "YOUR_WECHAT_APP_ID"
    override val WECHAT_APP_SECRET: String = "YOUR_WECHAT_APP_SECRET"
    override val QQ_APP_ID: String = "YOUR_QQ_APP_ID"
    override val QQ_APP_KEY: String = "YOUR_QQ_APP_KEY"
}
