/*
 * Implements the share SDK's UMAuthListener and forwards each outcome to a
 * ThreePlatformAuthListener. If no listener was supplied, every outcome is dropped; onStart is
 * always ignored.
 */
package com.pritania.plugs.login;

import android.content.Context;

import com.sw.basiclib.enums.LoginPlatform;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Turns the share SDK's sign-in result into a ThreePlatformUserInfoEntity for the listener.
 */
public class UmAuthListener implements UMAuthListener {

    private final ThreePlatformAuthListener mListener;

    public UmAuthListener(ThreePlatformAuthListener listener, Context context) {
        this.mListener = listener;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (mListener == null) {
            return;
        }
        // Only QQ and SINA are matched explicitly. Any other platform value, not just WeChat, is
        // reported as LoginPlatform.WeChat.
        LoginPlatform loginPlatform = platform == SHARE_MEDIA.QQ ? LoginPlatform.QQ
                : platform == SHARE_MEDIA.SINA ? LoginPlatform.Sina : LoginPlatform.WeChat;
        // Reads the "uid", "name" and "iconurl" keys from the SDK's data map. A key that is absent
        // becomes a null field in the entity.
        mListener.onComplete(new ThreePlatformUserInfoEntity(data.get("uid"), data.get("name"), data.get("iconurl"), loginPlatform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (mListener != null) {
            // When no throwable is given, a fixed fallback text is sent; otherwise the throwable's
            // message, which can itself be null.
            mListener.onError(t == null ? "授权失败" : t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (mListener != null) {
            mListener.onCancel();
        }
    }
}
