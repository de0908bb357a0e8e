/*
 * Looks up the launch intent of another installed app. When the package is missing or has no
 * launcher activity, it throws ActivityNotFoundException, so callers never receive a null intent.
 */
package com.pritania.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the launch intent of an installed app.
 */
public class IntentUtil {

    public static Intent getIntentByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException(packageName + " is not installed");
        }
        return intent;
    }
}
