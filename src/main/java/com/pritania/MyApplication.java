/*
 * Sets up process-wide services at start-up and keeps static slots for the TextViews that show the
 * coin score and activity points. Screens register their views through the static setters. After a
 * value is saved elsewhere, updateScore or updateActive read it back from its store and push one
 * string to every registered view, skipping empty slots. Bugly and the full share init run at
 * launch only when SpFirst.isKnow() returns true. initSDK stays public and static so it can run
 * later with the stored context.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.SPUtils;

/**
 * The Application: keeps the app context and the TextViews that show the score and activity points.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; initSDK and getAppContext both read it.
     */
    private static Context appContext;
    private static TextView courseDetailScoreTv;
    private static TextView indexScoreTv;
    private static TextView freeTakeScoreTv;
    private static TextView mineScoreTv;
    private static TextView tvActiveFreeTake;
    private static TextView tvActiveCat;
    private static TextView tvActiveMine;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AdConfigManager.app = ConfigManager.app;
        SPUtils.init(this);
        ToastUtil.init(this);
        new HttpConfig().initHttp();
        // Share pre-initialisation always runs, while its full init waits for the same condition
        // as Bugly.
        UmSharePlug.getInstance().preInit(this);
        if (SpFirst.isKnow()) {
            initSDK();
        }
    }

    public static void initSDK() {
        BuglyPlug.getInstance().init(appContext);
        UmSharePlug.getInstance().init(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void updateScore() {
        // The (int) cast drops any fraction in the stored score, so a stored 12.9 would show as
        // 12. The single resulting string feeds all four views.
        String score = String.valueOf((int) SpScore.getScore());
        setText(courseDetailScoreTv, score);
        setText(indexScoreTv, score);
        setText(freeTakeScoreTv, score);
        setText(mineScoreTv, score);
    }

    public static void updateActive() {
        String active = String.valueOf(SpActive.getActive());
        setText(tvActiveFreeTake, active);
        setText(tvActiveCat, active);
        setText(tvActiveMine, active);
    }

    /**
     * Null-safe, so an update can run before a screen has registered its view.
     */
    private static void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }

    public static TextView getRateTv() {
        return null;
    }

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static TextView getIndexScoreTv() {
        return indexScoreTv;
    }

    /**
     * Each setter replaces the slot's previous view, and the stored view stays referenced until it
     * is replaced.
     */
    public static void setCourseDetailScoreTv(TextView tv) {
        courseDetailScoreTv = tv;
    }

    public static void setIndexScoreTv(TextView tv) {
        indexScoreTv = tv;
    }

    public static void setFreeTakeScoreTv(TextView tv) {
        freeTakeScoreTv = tv;
    }

    public static void setMineScoreTv(TextView tv) {
        mineScoreTv = tv;
    }

    public static void setTvActiveFreeTake(TextView tv) {
        tvActiveFreeTake = tv;
    }

    public static void setTvActiveCat(TextView tv) {
        tvActiveCat = tv;
    }

    public static void setTvActiveMine(TextView tv) {
        tvActiveMine = tv;
    }
}
