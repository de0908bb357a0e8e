// Plain stand-in for the Umeng share action: shares nothing, reports onStart then onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;
    public String text;
    public Object media;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /**
     * Nothing is sent to any platform here, unlike Umeng, which hands the content to the chosen
     * platform's app; the listener just gets onStart then onResult.
     */
    public void share() {
        report(platform);
    }

    /**
     * No share board is shown, unlike Umeng's open(); the first listed platform is reported as the
     * one picked.
     */
    public void open() {
        report(displayList == null || displayList.length == 0 ? platform : displayList[0]);
    }

    private void report(SHARE_MEDIA target) {
        UMShareListener l = callback;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(target);
            l.onResult(target);
        });
    }
}
