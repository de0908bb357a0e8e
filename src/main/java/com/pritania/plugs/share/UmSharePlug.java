/*
 * Singleton that sets up Umeng analytics and sharing, and opens share panels or shares straight to
 * QQ. preInit and init register the Umeng key and channel, then the WeChat and QQ keys with their
 * file provider authority. The share methods choose which platforms the panel lists based on
 * whether a WeChat app ID is configured and on AdConfig.OPEN_AD. They store the listener, and the
 * text share also stores its arguments, so UmShareListener can retry a failed QQ share through
 * shareQQImage or shareQQ.
 */
package com.pritania.plugs.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritania.config.ConfigManager;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppUtils;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmSharePlug {

    /**
     * Filled by the text share(...) and read only by shareQQ(Context).
     */
    private String mUrl;
    private String mContent;
    private String mSubContent;
    private UmShareListener mUmShareListener;

    private volatile static UmSharePlug _instance;

    public static UmSharePlug getInstance() {
        if (_instance == null) {
            synchronized (UmSharePlug.class) {
                if (_instance == null) {
                    _instance = new UmSharePlug();
                }
            }
        }
        return _instance;
    }

    private UmSharePlug() {
    }

    public void preInit(Context context) {
        UMConfigure.preInit(context, ConfigManager.getInstance().getUMENG_ID(), ChannelPlug.getChannel(context));
    }

    public void init(Context context) {
        UMConfigure.init(context, ConfigManager.getInstance().getUMENG_ID(), ChannelPlug.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(ConfigManager.getInstance().getWECHAT_APP_ID(), ConfigManager.getInstance().getWECHAT_APP_SECRET());
        // The authority is the package name plus .fileprovider, so com.example.app gives
        // com.example.app.fileprovider.
        PlatformConfig.setWXFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        PlatformConfig.setQQZone(ConfigManager.getInstance().getQQ_APP_ID(), ConfigManager.getInstance().getQQ_APP_KEY());
        PlatformConfig.setQQFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);//日志
    }

    /**
     * Shares the configured share picture to QQ and reports to the listener stored by the last
     * share call.
     */
    public void shareQQImage(Context context) {
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());
        new ShareAction((Activity) context).withMedia(image).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this.mUmShareListener).share();
    }

    /**
     * Sends the last text share to QQ again as a web link with a fixed title, using mContent as
     * the message and mSubContent as the description. It needs a prior share(context, url, ...)
     * call to have filled these fields.
     */
    public void shareQQ(Context context) {
        UMWeb webContent = new UMWeb(mUrl);
        webContent.setTitle("捡漏了捡漏了，快来薅它！");
        webContent.setDescription(this.mSubContent);
        new ShareAction((Activity) context).withText(this.mContent).withMedia(webContent)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this.mUmShareListener)
                .share();
    }

    /**
     * Standalone QQ web-link share that uses content as both the message and the link description,
     * and leaves the stored fields untouched.
     */
    public void shareQQ(Context context, String url, String content, UmShareListener listener) {
        UMWeb webContent = new UMWeb(url);
        webContent.setTitle("捡漏了捡漏了，快来薅它！");
        webContent.setDescription(content);
        new ShareAction((Activity) context).withText(content).withMedia(webContent)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    public void share(Context context, String url, String content,  String subContent, UmShareListener listener) {
        this.mUrl = url;
        this.mContent = content;
        this.mSubContent = subContent;
        this.mUmShareListener = listener;

        // Panel choice: with a WeChat app ID and OPEN_AD it lists QZone, WeChat, WeChat Moments
        // and QQ; with the ID but not OPEN_AD only WeChat and Moments; without the ID only QZone
        // and QQ.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getWECHAT_APP_ID())) {
            if (AdConfig.OPEN_AD) {
                // Only content is shared, as plain text. url and subContent matter only if QQ
                // rejects the text and the listener retries through shareQQ(Context).
                new ShareAction((Activity) context).withText(content)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .open();
            } else {
                new ShareAction((Activity) context).withText(content)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .open();
            }
        } else {
            new ShareAction((Activity) context).withText(content)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ)
                    .setCallback(listener)
                    .open();
        }

    }

    /**
     * Shares the configured picture instead of text, with the same panel choice as the text share.
     * Only the listener is stored, so the text fields keep whatever an earlier text share left.
     */
    public void share(Context context, UmShareListener listener) {
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());//分享图标
        this.mUmShareListener = listener;
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getWECHAT_APP_ID())) {
            if (AdConfig.OPEN_AD) {
                new ShareAction((Activity) context).withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .open();
            } else {
                new ShareAction((Activity) context).withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .open();
            }
        } else {
            new ShareAction((Activity) context).withMedia(image)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ)
                    .setCallback(listener)
                    .open();
        }

    }

    /**
     * The host activity must forward its onActivityResult here so the Umeng SDK can finish the
     * share and deliver the result to the listener.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

}
