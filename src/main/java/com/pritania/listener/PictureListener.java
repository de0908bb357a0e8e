/*
 * Turns a tap on one Picture into the action its type selects: a detail page, an in-app or
 * external web page, another app, a dialog or a course screen. Types 1 to 6 may first pass through
 * an ad dialog when ads are on and the picture is marked as an ad. Types 7 to 10 cost coins.
 * checkScore stops the tap when the ScoreManager balance is below the picture's integral, and
 * showExchangeDialog spends the coins through ScoreModel. A successful purchase stores a true flag
 * in SPUtils under the picture id, which lets types 8 to 10 open directly on later taps. Type 7
 * also needs activity points, earned in getActive through rewarded video ads.
 */
package com.pritania.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.CourseDetailActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.Picture;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.IntentUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.utils.SPUtils;

public class PictureListener implements View.OnClickListener {

    Context mContext;
    /**
     * Every branch reads this picture. startInnerWeb and startOutWeb also take their URL from this
     * field rather than from a picture passed to showExchangeDialog.
     */
    private Picture mPicture;

    public PictureListener(Context context, Picture picture) {
        this.mContext = context;
        this.mPicture = picture;
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // A type with no case, such as 0 or 13, does nothing.
        switch (mPicture.getType()) {
            case 1:
                // The ad dialog runs the action from its callback. With ads off, or a picture not
                // marked as an ad, the action runs at once. Cases 2 to 6 repeat this pattern with
                // a different action.
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告学习详细教程", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            startPictureDetail();
                        }
                    });
                } else {
                    startPictureDetail();
                }
                break;
            case 2:
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告解锁", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            startInnerWeb();
                        }
                    });
                } else {
                    startInnerWeb();
                }
                break;
            case 3:
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告解锁", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            startOutWeb();
                        }
                    });
                } else {
                    startOutWeb();
                }
                break;
            case 4:
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告解锁", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            openBaiDuYun(mPicture.getToUrl());
                        }
                    });
                } else {
                    openBaiDuYun(mPicture.getToUrl());
                }
                break;
            case 5:
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告解锁", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            joinQQGroup(mPicture.getToUrl());
                        }
                    });
                } else {
                    joinQQGroup(mPicture.getToUrl());
                }
                break;
            case 6:
                if (AdConfig.OPEN_AD && mPicture.isAd()) {
                    DialogUtil.showSimpleAdDialog(mContext, "观看广告解锁", "", "立即观看", new CallBack() {
                        @Override
                        public void call(Object object) {
                            // Requires the context to be a FragmentActivity to reach its fragment
                            // manager; the dialog receives the picture's URL and tip.
                            DialogUtil.showGongZhongHaoDialog(((FragmentActivity) mContext).getSupportFragmentManager())
                                    .setData(mPicture.getToUrl(), mPicture.getTip());
                        }
                    });
                } else {
                    DialogUtil.showGongZhongHaoDialog(((FragmentActivity) mContext).getSupportFragmentManager())
                            .setData(mPicture.getToUrl(), mPicture.getTip());
                }
                break;
            case 7:
                // Type 7 needs enough coins first, then compares activity with integral / 30 using
                // integer division. Example: integral 600 needs 20. With activity 5 the gap is 15,
                // so showActiveDialog(15) runs. With activity 12 the gap is 8, below 10, so the
                // small-gap dialog is shown. Once activity meets the target, the exchange is
                // offered.
                if (!checkScore()) {
                    return;
                }
                if (ScoreManager.getInstance().getActive() < mPicture.getIntegral() / 30 &&
                        mPicture.getIntegral() / 30 - ScoreManager.getInstance().getActive() >= 10) {
                    showActiveDialog(mPicture.getIntegral() / 30 - ScoreManager.getInstance().getActive());
                } else if (ScoreManager.getInstance().getActive() < mPicture.getIntegral() / 30) {
                    showLittleActiveDialog();
                } else {
                    // Reached only when activity is at least integral / 30. For type 7 the
                    // exchange opens no page afterwards, because showExchangeDialog routes only
                    // types 8, 9 and 10.
                    showExchangeDialog(mPicture);
                }
                break;
            case 8:
                // The flag key is the picture id as a string, so id 42 reads key "42", defaulting
                // to false. showExchangeDialog writes it true after a purchase, so a bought item
                // skips the coin check. Cases 9 and 10 use the same key and differ only in the
                // target.
                if ((boolean) SPUtils.get(mContext, String.valueOf(mPicture.getId()), false)) {
                    startInnerWeb();
                } else {
                    if (!checkScore()) {
                        return;
                    }
                    showExchangeDialog(mPicture);
                }
                break;
            case 9:
                if ((boolean) SPUtils.get(mContext, String.valueOf(mPicture.getId()), false)) {
                    startOutWeb();
                } else {
                    if (!checkScore()) {
                        return;
                    }
                    showExchangeDialog(mPicture);
                }
                break;
            case 10:
                if ((boolean) SPUtils.get(mContext, String.valueOf(mPicture.getId()), false)) {
                    openBaiDuYun(mPicture.getToUrl());
                } else {
                    if (!checkScore()) {
                        return;
                    }
                    showExchangeDialog(mPicture);
                }
                break;
            case 11:
            case 12:
                // Types 11 and 12 share one screen and skip both the ad and the coin checks.
                mContext.startActivity(new Intent(mContext, CourseDetailActivity.class).putExtra(CourseDetailActivity.KEY_PICTURE, mPicture));
                break;
        }
    }

    private void startOutWeb() {
        openUrl(mPicture.getToUrl());
    }

    private void startInnerWeb() {
        // Opens the URL inside the app's H5Activity instead of handing it to an external browser
        // like startOutWeb does.
        mContext.startActivity(new Intent(mContext, H5Activity.class).putExtra(H5Activity.KEY_URL, mPicture.getToUrl()));
    }

    private void startPictureDetail() {
        PictureDetailActivity.start(mContext, mPicture, AdConfig.OPEN_AD, Constant.OPEN_SHARE);
    }

    /**
     * An equal balance passes; only a strictly lower score fails. On a shortfall it shows the
     * earn-coins dialog, given the picture id, when ads are on, otherwise a toast. It then returns
     * false so the caller stops.
     */
    private boolean checkScore() {
        if (ScoreManager.getInstance().getScore() < mPicture.getIntegral()) {
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog(((BaseActivity) mContext), "金币不足，赶紧赚金币吧", String.valueOf(mPicture.getId()));
            } else {
                ToastUtil.show("金币不足，赶紧赚金币吧");
            }
            return false;
        }
        return true;
    }

    private void showLittleActiveDialog() {
        DialogUtil.showFreeDialog(mContext, "该商品是稀有福利<br/>再提升一点点活跃度就可以兑换啦", "去提升", new CallBack() {
            @Override
            public void call(Object o) {
                getActive();
            }
        });
    }

    /**
     * Each reward adds one daily-mission activity point through ActiveModel. The follow-up dialog
     * can call getActive again, so the user can watch ads repeatedly. The cast requires the
     * context to be an Activity.
     */
    final void getActive() {
        //提升活跃度；
        AdManage.getInstance().showRewardVideoAd(((Activity) mContext), new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                ActiveModel.getInstance().addActiveCheckLogin(mContext, ActiveModel.TYPE_ACTIVE_DAILY_MISSION, 1, true,
                        bean -> DialogUtil.showFreeDialog(mContext, "活跃度+1", "继续看广告获取活跃度", new CallBack() {
                            @Override
                            public void call(Object o) {
                                getActive();
                            }
                        }));
            }
        });
    }

    private void showActiveDialog(int missingActive) {
        // String.format fills in the gap computed in case 7; a gap of 15 asks for 15 more points.
        DialogUtil.showFreeDialog(mContext, String.format("该商品是稀有福利<br/>再提升%d点活跃度就可以兑换啦", missingActive), "去提升", new CallBack() {
            @Override
            public void call(Object o) {
                getActive();
            }
        });
    }

    /**
     * Asks the user to confirm spending picture's integral coins, then charges through ScoreModel.
     * For types 8 to 10 it opens the paid-for target after a successful charge.
     */
    public void showExchangeDialog(final Picture picture) {
        View mView = View.inflate(mContext, R.layout.layout_exchange, null);
        TextView tvTip = mView.findViewById(R.id.tvTip);
        TextView tvCancel = mView.findViewById(R.id.tv_cancel);
        TextView tvSure = mView.findViewById(R.id.tv_sure);
        // The price is wrapped in a font tag so that only the coin amount shows in red; integral
        // 600 puts 600 in red.
        tvTip.setText(Html.fromHtml("确定花" + "<font color=\"#FF4342\">" + picture.getIntegral() + "金币</font>" + "兑换" + picture.getTitle() + "吗?"));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.customView(mView, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        // With autoDismiss off, the dialog stays open until a handler calls dismiss. This keeps it
        // up when the balance check below fails.
        builder.autoDismiss(false);
        final MaterialDialog dialog = builder.show();
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // The balance is checked again because it may have changed since the dialog opened; a
            // shortfall only shows a toast and leaves the dialog open.
            if (ScoreManager.getInstance().getScore() < picture.getIntegral()) {
                ToastUtil.show("账户金币不足，无法兑换");
                return;
            }
            // The success callback refreshes the score and saves the bought flag before opening
            // anything. That flag is what lets the next tap on types 8 to 10 skip checkScore and
            // this dialog.
            new ScoreModel().consumeScore(mContext, String.valueOf(picture.getId()), String.valueOf(picture.getIntegral()), bean -> {
                ToastUtil.show("恭喜您兑换成功^_^");
                MyApplication.updateScore();
                SPUtils.put(mContext, String.valueOf(picture.getId()), true);
                dialog.dismiss();
                if (picture.getType() == 8) {
                    // startInnerWeb reads mPicture, not the picture argument.
                    startInnerWeb();
                } else if (picture.getType() == 9) {
                    openUrl(picture.getToUrl());
                } else if (picture.getType() == 10) {
                    openBaiDuYun(picture.getToUrl());
                }
            });
        });
    }

    /**
     * 打开微信
     *
     * @param weixin 微信号
     */
    private void openWechat(String weixin) {
        // The id is copied to the clipboard and confirmed by a toast before the launch, so it is
        // ready to paste. A failed launch is only logged.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", weixin));
        ToastUtil.show("微信号" + "已复制到粘贴板~");
        try {
            mContext.startActivity(IntentUtil.getIntentByPackageName(mContext, "com.tencent.mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用系统浏览器打开链接
     */
    private void openUrl(String url) {
        // Null or empty URLs are ignored. Otherwise the system picks a handler for ACTION_VIEW;
        // a link that no installed app handles is only logged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入QQ群
     */
    public boolean joinQQGroup(String url) {
        Intent intent = new Intent();
        // The argument is appended unchanged after the fixed URI prefix.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + url));
        // Returns true once the activity starts. It returns false on any exception, for instance
        // when no installed app handles the scheme.
        try {
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开百度云
     */
    private void openBaiDuYun(String fileUrl) {
        // The link is copied before the launch so it is already on the clipboard for pasting. If
        // the launch throws, for example when the package is not installed, the install prompt is
        // shown.
        copyToClipboard(fileUrl);
        try {
            mContext.startActivity(IntentUtil.getIntentByPackageName(mContext, "com.baidu.netdisk"));
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadBaiDuYunDialog(mContext);
        }
    }

    /**
     * 显示下载百度云弹窗
     */
    private void showDownloadBaiDuYunDialog(Context context) {
        // Confirming passes a fixed download link to openUrl; cancelling only closes the dialog.
        new MaterialDialog.Builder(context)
                .title(R.string.tip)
                .content("您还没有安装百度网盘哦~~~\n" + "点击确认可前往安装")
                .positiveText(R.string.choose_confirm_label)
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> {
                    String url = "http://gdown.baidu.com/data/wisegame/6d8009f12acd6ac0/0a476d8009f12acd6ac03e05ca29ac25.apk";
                    openUrl(url);
                })
                .show();
    }

    /**
     * 复制文字到剪切板
     */
    private void copyToClipboard(String content) {
        // The clip is stored under the label "Label", the same label openWechat uses.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    }
}
