/*
 * Wraps the Umeng share API to sign in through QQ, Sina Weibo or WeChat and to clear stored WeChat
 * or QQ authorization. login and wechatLogin first check that the platform app is installed and
 * show a toast if it is not. They then ask the SDK for the user's platform info, which reaches the
 * caller through an UmAuthListener wrapped around the caller's listener. The host activity must
 * forward onActivityResult and onSaveInstanceState here and call release when done.
 */
package com.pritania.plugs.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.silas.toast.ToastUtil;
import com.sw.basiclib.enums.LoginPlatform;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmThreePlatformAuthManager {

    /**
     * Must be an Activity, because each install check and login request casts it to Activity.
     */
    private Context mContext;
    private final UMShareAPI mUmShareAPI;

    public UmThreePlatformAuthManager(Context context) {
        this.mContext = context;
        this.mUmShareAPI = UMShareAPI.get(context);
    }

    public static void init(Context context, String qqAppId, String qqAppKey, String uMengId) {
        UMConfigure.init(context, qqAppId, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void login(LoginPlatform platform, ThreePlatformAuthListener listener) {
        // isInstall has already shown the not-installed toast, so the method returns here without
        // calling the listener.
        if (!isInstall(platform)) {
            return;
        }
        try {
            if (platform == LoginPlatform.QQ) {
                mUmShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.QQ, new UmAuthListener(listener, mContext));
            } else if (platform == LoginPlatform.Sina) {
                mUmShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.SINA, new UmAuthListener(listener, mContext));
            } else {
                // Any platform other than QQ and Sina, including null, falls through to WeChat.
                mUmShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, new UmAuthListener(listener, mContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void wechatLogin(ThreePlatformAuthListener listener) {
        if (!isWechatInstall()) {
            ToastUtil.show("您没有安装微信，请先安装！");
            return;
        }
        try {
            mUmShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN,
                    new UmAuthListener(listener, mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteWechatOauth(Activity activity) {
        mUmShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    public void deleteQQOauth(Activity activity) {
        mUmShareAPI.deleteOauth(activity, SHARE_MEDIA.QQ, null);
    }

    public boolean isWechatInstall() {
        return mUmShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Returns whether the chosen platform's app is present and shows a platform-specific prompt
     * when it is not; like login, anything but QQ or Sina is checked as WeChat.
     */
    public boolean isInstall(LoginPlatform platform) {
        if (platform == LoginPlatform.QQ) {
            boolean installed = mUmShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.QQ);
            if (!installed) {
                ToastUtil.show("您没有安装QQ，请先安装！");
            }
            return installed;
        } else if (platform == LoginPlatform.Sina) {
            boolean installed = mUmShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.SINA);
            if (!installed) {
                ToastUtil.show("您没有安装新浪微博，请先安装！");
            }
            return installed;
        } else {
            boolean installed = mUmShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
            if (!installed) {
                ToastUtil.show("您没有安装微信，请先安装！");
            }
            return installed;
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mUmShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        mUmShareAPI.onSaveInstanceState(outState);
    }

    public void release() {
        mUmShareAPI.release();
    }

}
