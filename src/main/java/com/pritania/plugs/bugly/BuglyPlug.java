/*
 * Lazily created singleton that starts Tencent Bugly crash reporting, tagging reports with the app
 * channel and the device's Android ID.
 */
package com.pritania.plugs.bugly;

import android.content.Context;

import com.pritania.config.ConfigManager;
import com.pritania.plugs.channel.ChannelPlug;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.utils.UuidHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯bugly插件
 */
public class BuglyPlug {

    private volatile static BuglyPlug _instance;

    /**
     * Double-checked locking on the volatile field keeps this to one instance even when first
     * called from several threads.
     */
    public static BuglyPlug getInstance() {
        if (_instance == null) {
            synchronized (BuglyPlug.class) {
                if (_instance == null) {
                    _instance = new BuglyPlug();
                }
            }
        }
        return _instance;
    }

    /**
     * The Bugly app ID comes from ConfigManager and the debug flag from AdConfig, and both are
     * passed in when Bugly starts.
     */
    public void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelPlug.getChannel(context));  //设置渠道
        strategy.setDeviceID(UuidHelper.getAndroidId(context));
        // 初始化Bugly
        Bugly.init(context.getApplicationContext(), ConfigManager.getInstance().getBUGLY_ID(), AdConfig.IS_DEBUG, strategy);
    }

}
