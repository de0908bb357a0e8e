/*
 * Singleton through which ad requests run, each logging the placement id it reads from
 * AdConfigManager. Full-screen placements post their callbacks to the main thread and count a show
 * in SpAdShowTimes. Banner and info-flow slots instead get a sized View tagged with the placement
 * id.
 */
package com.pritania.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.ad.SpAdShowTimes;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;

// Ad manager over the ad stand-in: no ad network runs here, so each placement (ids from AdConfigManager) shows an empty view or reports itself shown, rewarded and closed at once.
public class AdManage {
    public static final int BANNER_SMALL_HEIGHT = 50;
    public static final int BANNER_BIG_HEIGHT = 100;
    private static final String TAG = "AdManage";

    public static final AdManage instance = new AdManage();

    public static AdManage getInstance() {
        return instance;
    }

    public void showSplashAd(Activity activity, FrameLayout container, SplashAdCallBackImpls callBack) {
        Log.d(TAG, "splash " + AdConfigManager.getInstance().getGroMoreSplash());
        // Posting defers the callbacks until after this method returns, so code a caller runs
        // after showSplashAd executes before onAdShow and onAdDismissed. The show count is added
        // before either callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            SpAdShowTimes.addTime(activity);
            callBack.onAdShow();
            callBack.onAdDismissed();
        });
    }

    public void showRewardVideoAd(Activity activity, RewardVideoAdCallBackImpls callBack) {
        show(activity, AdConfigManager.getInstance().getGroMoreRewardVideo(), callBack);
    }

    public void showInsertAd(Activity activity, RewardVideoAdCallBack callBack) {
        show(activity, AdConfigManager.getInstance().getGroMoreNewInsert(), callBack);
    }

    public void showBannerAd(Activity activity, FrameLayout container, int height, RewardVideoAdCallBack callBack) {
        // The height argument is in dp. For example, BANNER_SMALL_HEIGHT 50 at density 3.0 gives
        // 150 px, and the int cast drops any fractional pixel.
        int px = (int) (height * activity.getResources().getDisplayMetrics().density);
        addEmptyView(activity, container, px, AdConfigManager.getInstance().getGroMoreBanner());
        // Banners report only onAdShow; no reward or completion callback follows.
        if (callBack != null) {
            callBack.onAdShow();
        }
    }

    public void initAutoAd(Activity activity) {
        Log.d(TAG, "auto " + AdConfigManager.getInstance().getGroMoreRewardVideo());
    }

    public void initDiyAutoAd(Activity activity, String posId) {
        Log.d(TAG, "diy auto " + posId);
    }

    private void show(Activity activity, String posId, RewardVideoAdCallBack callBack) {
        Log.d(TAG, "show " + posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            SpAdShowTimes.addTime(activity);
            // Unlike the splash path, a null callback is accepted here, and the show is still
            // counted.
            if (callBack != null) {
                callBack.onAdShow();
                callBack.onReward();
                callBack.onAdComplete();
            }
        });
    }

    /**
     * Package-private so that InfoFlowAdHelper can share it. A null activity or container makes
     * the call a no-op. Existing children are removed first, so repeated calls leave exactly one
     * view.
     */
    static void addEmptyView(Activity activity, FrameLayout container, int height, String posId) {
        if (activity == null || container == null) {
            return;
        }
        View view = new View(activity);
        view.setTag(posId);
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
