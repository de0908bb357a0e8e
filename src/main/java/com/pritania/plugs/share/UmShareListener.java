/*
 * Handles Umeng share callbacks and turns share errors into toasts or retries. onError matches the
 * error message. A missing QQ or WeChat app gives a toast. A QQ image storage failure asks for
 * storage permission and then shares the image again. When QQ rejects plain text, the share is
 * sent to QQ again through UmSharePlug, either as an image or as a web link. The other callbacks
 * only log.
 */
package com.pritania.plugs.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.silas.toast.ToastUtil;
import com.pritania.util.log.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

/**
 * 友盟分享
 * 统一分享回调
 */
public class UmShareListener implements UMShareListener {

    /**
     * When true, a plain-text rejection is retried as the configured share image rather than as a
     * web link.
     */
    private boolean mOnlyImage = false;

    private final String SHARE_ERROR_NO_INSTALL_APP = "2008 错误信息：没有安装应用";
    private final String SHARE_ERROR_NO_STORAGE_PERMISSION = "[SQ10004]QQ图片存储失败";//qq图片存储失败时，申请存储权限后重新分享
    private final String SHARE_ERROR_NO_SUPPORT_TEXT = "该平台不支持纯文本分享";//qq不支持纯文本时，改为图片或网页分享

    private Context mContext;
    private MaterialDialog mDialog;

    public UmShareListener(Context context) {
        this.mContext = context;
    }

    public UmShareListener(Context context, boolean onlyImage) {
        this.mContext = context;
        this.mOnlyImage = onlyImage;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        KLog.e("silas==onResult==");
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        KLog.e("silas==onError==" + (throwable == null ? null : throwable.getMessage()));
        // A null or empty message cannot be matched, so it only gets the generic failure toast.
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            String errorMsg = throwable.getMessage();
            // The install-error text alone is not enough: it counts as a QQ failure only for QQ or
            // QZone. For example, the same message from Sina falls through to the generic toast
            // with the message appended.
            if (errorMsg.contains(SHARE_ERROR_NO_INSTALL_APP)
                    && (TextUtils.equals(shareMedia.getName(), SHARE_MEDIA.QQ.getName())
                    || TextUtils.equals(shareMedia.getName(), SHARE_MEDIA.QZONE.getName()))) {//qq和qq空间
                ToastUtil.show("没有安装QQ，分享失败");
            } else if (errorMsg.contains(SHARE_ERROR_NO_INSTALL_APP)
                    && (TextUtils.equals(shareMedia.getName(), SHARE_MEDIA.WEIXIN.getName())
                    || TextUtils.equals(shareMedia.getName(), SHARE_MEDIA.WEIXIN_CIRCLE.getName()))) {//微信/微信朋友圈
                ToastUtil.show("没有安装微信，分享失败");
            } else if (errorMsg.contains(SHARE_ERROR_NO_STORAGE_PERMISSION)) {//qq
                requestPermissionByShareQQ();
            } else if (errorMsg.contains(SHARE_ERROR_NO_SUPPORT_TEXT)) {//qq
                // shareQQ reuses the url, text and description that UmSharePlug saved during its
                // last text share.
                if(mOnlyImage) {
                    UmSharePlug.getInstance().shareQQImage(mContext);
                } else {
                    UmSharePlug.getInstance().shareQQ(mContext);
                }
            } else {
                ToastUtil.show("分享失败" + errorMsg);
            }
        } else {
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        KLog.e("silas==onCancel==");
    }

    //申请存储权限，授权后重新分享图片到QQ
    private void requestPermissionByShareQQ() {
        // mContext must be an Activity here. If the permission is granted the image is shared to
        // QQ again; if it is denied a toast explains why.
        AndPermission.with((Activity) mContext)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(returnData -> {
                    //授权成功后，重新分享到QQ
                    UmSharePlug.getInstance().shareQQImage(mContext);
                })
                .onDenied(returnData -> ToastUtil.show("QQ分享需要存储权限"))
                .start();
    }

    private void showLoading() {
        // The progress dialog is built once and reused on later calls.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(mContext)
                    .progress(true, 0)
                    .content("分享中")
                    .build();
        }
        mDialog.show();
    }

    private void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
