/*
 * Looks up one string in the app's own manifest meta-data through PackageManager and falls back to
 * a fixed value whenever that lookup yields nothing usable.
 */
package com.pritania.plugs.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The distribution channel, read from the manifest meta-data UMENG_CHANNEL ("official" when absent).
 */
public class ChannelPlug {

    private static final String KEY = "UMENG_CHANNEL";
    private static final String DEFAULT = "official";

    /**
     * Returns the fallback when the package lookup throws, when there is no meta-data bundle, or
     * when the key is missing or empty. The exception is only printed, never rethrown.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is filled only because GET_META_DATA was requested, and it is still null
            // when the manifest declares no meta-data.
            if (info.metaData != null) {
                String channel = info.metaData.getString(KEY);
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT;
    }
}
