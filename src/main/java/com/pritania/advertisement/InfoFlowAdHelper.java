/*
 * Fills an info-flow container with AdManage's tagged view at WRAP_CONTENT height, carrying the
 * info-flow placement id and replacing any earlier child.
 */
package com.pritania.advertisement;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritania.advertisement.config.AdConfigManager;

public class InfoFlowAdHelper {

    public static void initAd(Activity activity, FrameLayout container) {
        AdManage.addEmptyView(activity, container, ViewGroup.LayoutParams.WRAP_CONTENT,
                AdConfigManager.getInstance().getGroMoreInfoFlow());
    }
}
