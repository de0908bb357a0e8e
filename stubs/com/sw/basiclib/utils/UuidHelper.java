// Replacement for the maker's base library: reads the device's Android id.
package com.sw.basiclib.utils;

import android.content.Context;
import android.provider.Settings;

public class UuidHelper {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
