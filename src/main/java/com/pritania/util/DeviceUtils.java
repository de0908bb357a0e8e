package com.pritania.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sw.basiclib.utils.SPUtils;

import java.util.UUID;

/**
 * Device id: the Android id, or a random id kept in the cache when the device has none.
 */
public class DeviceUtils {

    private static final String KEY = "device_id";

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) SPUtils.get(context, KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, KEY, id);
        }
        return id;
    }
}
