/*
 * Shows the detail of one redeemable item and lets the user spend coins on it or open it once it
 * has been redeemed. The item arrives in the launching Intent as either a Picture or a Product.
 * initLayout picks the branch by whether a Picture extra is present, fills a header above a list
 * of image URLs, and labels the pay button from a per-item boolean kept in SPUtils under the
 * item's id. A pay click opens the item's target when that flag is set, and otherwise checks the
 * coin balance through ScoreManager and shows a confirm dialog. Confirming calls
 * ScoreModel.consumeScore, whose callback sets the flag, refreshes the score and opens the target
 * through the in-app H5Activity or through openBaiDuYun.
 */
package com.pritania.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.adapter.CourseDetailPictureAdapter;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Picture;
import com.pritania.entity.Product;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.IntentUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * description：课程详情
 */
public class CourseDetailActivity extends BaseActivity {
    /**
     * Intent extra keys: a caller puts a serializable Picture under KEY_PICTURE or a Product under
     * KEY_PRODUCT.
     */
    public static String KEY_PICTURE = "KEY_PICTURE";
    public static String KEY_PRODUCT = "KEY_PRODUCT";

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    /**
     * Holds the comma-split image URLs, with the head_course_detail layout as its header row.
     */
    private CourseDetailPictureAdapter mAdapter;

    /**
     * Views from the header layout, found by hand in initLayout because the header is inflated
     * there rather than bound.
     */
    ImageView mIvLogo;
    TextView mTvTitle;
    TextView mTvNeedScore;
    TextView mTvGodsDesc;
    LinearLayout mLlGodsDesc;

    private Picture mPicture;
    private Product mProduct;
    /**
     * True when a Picture extra was passed; later methods read mPicture when it is true and
     * mProduct otherwise.
     */
    boolean isPicture;

    @Override
    protected void initLayout() {

        mPicture = (Picture) getIntent().getSerializableExtra(KEY_PICTURE);
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        // With no Picture extra the Product branch runs, and it reads mProduct without a null
        // check.
        isPicture = mPicture != null;

        initToolbar();

        mTvScore.setText(ScoreManager.getInstance().getScoreStr());
        // Hands the score view to MyApplication; MyApplication.updateScore is called after a
        // successful redemption.
        MyApplication.setCourseDetailScoreTv(mTvScore);

        // Inflated with no parent so it can be given to the adapter as a header row that scrolls
        // with the images.
        View headView = getLayoutInflater().inflate(R.layout.head_course_detail, null, false);
        mIvLogo = headView.findViewById(R.id.iv_logo);
        mTvTitle = headView.findViewById(R.id.tv_title);
        mTvNeedScore = headView.findViewById(R.id.tv_need_score);
        mTvGodsDesc = headView.findViewById(R.id.tv_gods_desc);
        mLlGodsDesc = headView.findViewById(R.id.ll_gods_desc);

        mAdapter = new CourseDetailPictureAdapter();
        mRvPicture.setLayoutManager(new LinearLayoutManager(this));
        mRvPicture.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);


        if (isPicture) {
            ImageUtils.loadImgByUrl(mIvLogo, mPicture.getImgurl());
            mTvTitle.setText(mPicture.getTitle());
            mTvNeedScore.setText(String.valueOf(mPicture.getIntegral()));


            if (!TextUtils.isEmpty(mPicture.getDesc1())) {
                mLlGodsDesc.setVisibility(View.VISIBLE);
                mTvGodsDesc.setText(mPicture.getDesc1());
            } else {
                mLlGodsDesc.setVisibility(View.GONE);
            }
            // The image list is only set when the string is non-empty; otherwise the adapter shows
            // just the header.
            if (!TextUtils.isEmpty(mPicture.getImgs())) {
                mAdapter.setNewData(strToList(mPicture.getImgs()));
            }


            // The flag is stored under the item's id as a string and written true only in the
            // consumeScore callback, so the button reads 前往 (go) for redeemed items and 兑换
            // (exchange) otherwise.
            if ((boolean) SPUtils.get(this, String.valueOf(mPicture.getId()), false)) {
                mBtnPay.setText("前往");
            } else {
                mBtnPay.setText("兑换");
            }
        } else {
            ImageUtils.loadImgByUrl(mIvLogo, mProduct.getImg());
            mTvTitle.setText(mProduct.getName());
            mTvNeedScore.setText(String.valueOf(mProduct.getAmount()));

            if (!TextUtils.isEmpty(mProduct.getDesc1())) {
                mLlGodsDesc.setVisibility(View.VISIBLE);
                mTvGodsDesc.setText(mProduct.getDesc1());
            } else {
                mLlGodsDesc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mProduct.getImgs())) {
                mAdapter.setNewData(strToList(mProduct.getImgs()));
            }

            // Same flag as in the Picture branch, keyed by getPid instead of getId.
            if ((boolean) SPUtils.get(this, String.valueOf(mProduct.getPid()), false)) {
                mBtnPay.setText("前往");
            } else {
                mBtnPay.setText("兑换");
            }
        }
    }

    /**
     * Splits on commas with StringTokenizer, which drops empty pieces: "a.jpg,,b.jpg" gives
     * [a.jpg, b.jpg], and "" gives an empty list. Spaces are kept, so "a, b" gives "a" and " b".
     * The caller must not pass null.
     */
    public List<String> strToList(String string) {
        List<String> result = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        int len = tokenizer.countTokens(); // 通过解析得到len的长度
        for (int i = 0; i < len; i++) {
            result.add(tokenizer.nextToken());
        }
        return result;
    }

    private void initToolbar() {
        // The toolbar's navigation arrow closes the screen.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("详情");
    }


    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        // Returns early when FastClickUtil reports a repeat click on this view id.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        if (isPicture) {
            // Redeemed pictures open their target: type 11 goes to the in-app web page and type 12
            // to openBaiDuYun, while other types do nothing.
            if ((boolean) SPUtils.get(this, String.valueOf(mPicture.getId()), false)) {
                //前往
                if (mPicture.getType() == 11) {
                    startInnerWeb(mPicture.getToUrl());
                } else if (mPicture.getType() == 12) {
                    openBaiDuYun(mPicture.getToUrl());
                }
            } else {

                //兑换
                if (!checkScore(mPicture.getIntegral())) {
                    return;
                }

                // Reached only when the balance covers the cost; the dialog checks the balance
                // again before spending.
                showExchangeDialog(mPicture);
            }
        } else {
            // For products, toType 8 and 9 map the other way round: 8 opens openBaiDuYun and 9
            // opens the in-app page.
            if ((boolean) SPUtils.get(this, String.valueOf(mProduct.getPid()), false)) {
                //前往
                if (mProduct.getToType() == 8) {
                    openBaiDuYun(mProduct.getUrl());
                } else if (mProduct.getToType() == 9) {
                    startInnerWeb(mProduct.getUrl());
                }
            } else {

                //兑换
                if (!checkScore(mProduct.getAmount())) {
                    return;
                }

                showExchangeDialog(mProduct);
            }
        }
    }

    /**
     * Returns true when the current score is at least needScore, so an equal amount passes: a
     * score of 50 against a cost of 50 is allowed, and 49 is not. On a shortfall it shows an
     * earn-coins dialog, passing the item's id, when AdConfig.OPEN_AD is set, and a toast
     * otherwise.
     */
    private boolean checkScore(float needScore) {
        if (ScoreManager.getInstance().getScore() < needScore) {
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog(this, "金币不足，赶紧赚金币吧",
                        String.valueOf(isPicture ? mPicture.getId() : mProduct.getPid()));
            } else {
                ToastUtil.show("金币不足，赶紧赚金币吧");
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a confirm dialog from layout_exchange whose tip shows the price in red and the
     * product name. Its two buttons are plain TextViews with their own listeners.
     */
    public void showExchangeDialog(Product product) {
        View dialog = View.inflate(this, R.layout.layout_exchange, null);
        TextView tvTip = dialog.findViewById(R.id.tvTip);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvTip.setText(Html.fromHtml("确定花" + "<font color=\"#FF4342\">" + product.getAmount() + "金币" + "</font>" + "兑换" + product.getName() + "吗?"));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(dialog, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        // With autoDismiss off, the dialog does not close by itself; the cancel view and the
        // success callback dismiss it explicitly.
        builder.autoDismiss(false);
        MaterialDialog materialDialog = builder.show();

        tvCancel.setOnClickListener(v -> materialDialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // The balance is checked again at confirm time because it may have changed while the
            // dialog was open.
            if (ScoreManager.getInstance().getScore() < product.getAmount()) {
                ToastUtil.show("账户金币不足，无法兑换");
                return;
            }
            // One consume per dialog: a second tap before the answer would pay twice.
            v.setEnabled(false);
            // Sends the pid and the amount as strings. The callback relabels the pay button,
            // refreshes the score, stores the redeemed flag under the pid, closes the dialog and
            // opens the target by toType.
            new ScoreModel().consumeScore(this, String.valueOf(product.getPid()), String.valueOf(product.getAmount()), scoreBean -> {
                ToastUtil.show("恭喜您兑换成功^_^");
                mBtnPay.setText("前往");
                MyApplication.updateScore();
                // Written before the target opens, so coming back to this item later shows 前往 and
                // skips payment.
                SPUtils.put(this, String.valueOf(product.getPid()), true);
                materialDialog.dismiss();
                if (product.getToType() == 8) {
                    openBaiDuYun(product.getUrl());
                } else if (product.getToType() == 9) {
                    startInnerWeb(product.getUrl());
                }
            });
        });
    }

    /**
     * Same flow as the Product overload, with integral as the price, title as the name and id as
     * the flag key.
     */
    public void showExchangeDialog(Picture picture) {
        View dialog = View.inflate(this, R.layout.layout_exchange, null);
        TextView tvTip = dialog.findViewById(R.id.tvTip);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvTip.setText(Html.fromHtml("确定花" + "<font color=\"#FF4342\">" + picture.getIntegral() + "金币" + "</font>" + "兑换" + picture.getTitle() + "吗?"));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(dialog, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        builder.autoDismiss(false);
        MaterialDialog materialDialog = builder.show();

        tvCancel.setOnClickListener(v -> materialDialog.dismiss());
        tvSure.setOnClickListener(v -> {
            if (ScoreManager.getInstance().getScore() < picture.getIntegral()) {
                ToastUtil.show("账户金币不足，无法兑换");
                return;
            }
            // One consume per dialog: a second tap before the answer would pay twice.
            v.setEnabled(false);
            new ScoreModel().consumeScore(this, String.valueOf(picture.getId()), String.valueOf(picture.getIntegral()), scoreBean -> {
                ToastUtil.show("恭喜您兑换成功^_^");
                mBtnPay.setText("前往");
                MyApplication.updateScore();
                SPUtils.put(this, String.valueOf(picture.getId()), true);
                materialDialog.dismiss();
                // The target choice matches onViewClicked: type 11 opens the in-app page and 12
                // opens openBaiDuYun.
                if (picture.getType() == 11) {
                    startInnerWeb(picture.getToUrl());
                } else if (picture.getType() == 12) {
                    openBaiDuYun(picture.getToUrl());
                }
            });
        });
    }

    /**
     * Opens H5Activity with the url under H5Activity.KEY_URL.
     */
    private void startInnerWeb(String url) {
        startActivity(new Intent(this, H5Activity.class)
                .putExtra(H5Activity.KEY_URL, url));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }

    /**
     * Copies the url to the clipboard first, so it can be pasted even when the launch fails. It
     * then starts the app with package com.baidu.netdisk through IntentUtil. Any exception thrown
     * while getting or starting that intent shows the install prompt instead.
     */
    private void openBaiDuYun(String url) {
        copyToClipboard(url);
        try {
            startActivity(IntentUtil.getIntentByPackageName(this, "com.baidu.netdisk"));
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadBaiDuYunDialog(this);
        }
    }

    // 复制链接到剪切板
    private void copyToClipboard(String url) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description, not its content.
        ClipData mClipData = ClipData.newPlainText("Label", url);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * The positive button opens a fixed download address through openUrl; the negative button only
     * closes the dialog.
     */
    private void showDownloadBaiDuYunDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.tip)
                .content("您还没有安装百度网盘哦~~~\n点击确认可前往安装")
                .positiveText(R.string.choose_confirm_label)
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> {
                    openUrl("http://gdown.baidu.com/data/wisegame/6d8009f12acd6ac0/0a476d8009f12acd6ac03e05ca29ac25.apk");
                })
                .show();
    }

    private void openUrl(String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // The system picks the handler for the URI.
        intent.setAction(Intent.ACTION_VIEW);    //开启系统内置浏览器
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

}
