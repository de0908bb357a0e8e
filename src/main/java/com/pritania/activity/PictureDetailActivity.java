/*
 * Shows one Picture's title, image and HTML body, with optional ads and a share button. Launch it
 * through start, which packs the picture and two flags; initLayout copies the flags into global
 * settings before the UI is built. Each open also posts a read count, and a successful share may
 * grant random points, capped per day.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.config.Constant;
import com.pritania.entity.Picture;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DialogUtil;
import com.pritania.util.HtmlHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class PictureDetailActivity extends BaseActivity {

    @BindView(R.id.ivPicDetail)
    ImageView ivPicDetail;
    @BindView(R.id.tvPicDetailSubject)
    TextView tvPicDetailSubject;
    @BindView(R.id.webviewPic)
    WebView webView;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.express_container)
    FrameLayout bannerContainerPic;

    private Picture pic;

    /**
     * The picture must be Serializable for putExtra, and initLayout reads these three extras back
     * by the same keys.
     */
    public static void start(Context context, Picture pic, boolean OPEN_AD, boolean OPEN_SHARE) {
        context.startActivity(new Intent(context, PictureDetailActivity.class)
                .putExtra("picture", pic)
                .putExtra("OPEN_AD", OPEN_AD)
                .putExtra("OPEN_SHARE", OPEN_SHARE)
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_detail;
    }

    @Override
    protected void initLayout() {
        pic = (Picture) getIntent().getSerializableExtra("picture");
        // Both intent flags overwrite static globals, so they also change ad and share behaviour
        // for any screen read after this one.
        AdConfig.OPEN_AD = getIntent().getBooleanExtra("OPEN_AD", false);
        Constant.OPEN_SHARE = getIntent().getBooleanExtra("OPEN_SHARE", false);
        init();
    }

    /**
     * initParam shows the share button, and the vivo check runs after it so that check can hide
     * the button again.
     */
    private void init() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        initParam();

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            AdManage.getInstance().showBannerAd(this, bannerContainerPic, AdManage.BANNER_BIG_HEIGHT, null);
        }

        if (TextUtils.equals("vivo", ChannelPlug.getChannel(this))) {
            mTvTitleRight.setVisibility(View.GONE);
        }

        uploadCount();
    }

    private void initParam() {
        mTvTitleName.setText(pic.getTitle());
        tvPicDetailSubject.setText(pic.getTitle());
        ImageUtils.loadImgByUrl(ivPicDetail, pic.getImgurl());
        // The text is wrapped by HtmlHelper and loaded as inline HTML with no base URL.
        webView.loadDataWithBaseURL(null, HtmlHelper.getHtmlData(pic.getText()), "text/html", "utf-8", null);

        // The button is first made visible, then hidden when sharing is off, so the flag always
        // decides the final state.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("分享");
        ViewUtils.setDrawLeft(this, R.mipmap.ic_share_white, mTvTitleRight);
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        if (!Constant.OPEN_SHARE) {
            mTvTitleRight.setVisibility(View.GONE);
        }
    }

    private void shareApp() {
        UmShareListener umShareListener = new UmShareListener(PictureDetailActivity.this, true) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Points are granted only when ads are on, and the Umeng result handling in super
                // still runs unless the daily cap returns early.
                if (AdConfig.OPEN_AD) {
                    // The counter key includes today's date as yyyyMMdd, so it resets daily.
                    // Counts 0 to 4 earn a reward; at 5 the method returns, so there are at most
                    // five rewards per day.
                    long count = (long) SPUtils.get(PictureDetailActivity.this, "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), 0L);
                    if (count > 4) {
                        return;
                    }
                    SPUtils.put(PictureDetailActivity.this, "share_count_app" + DateUtil.format("yyyyMMdd", new Date()), count + 1);

                    // 随机分享获得积分
                    int score = new Random().nextInt(20) + 1;
                    // The score is random from 1 to 20, and the dialog shows the reward amount
                    // returned by the server.
                    ScoreModel scoreModel = new ScoreModel();
                    scoreModel.addScore(PictureDetailActivity.this, ScoreModel.ID_ADD_SCORE_5, String.valueOf(score),
                            ScoreModel.TYPE_SCORE_11, bean -> DialogUtil.showLoopDialog(PictureDetailActivity.this, getSupportFragmentManager(), bean.getRewardScore())
                    );
                }
                super.onResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
            }
        };
        UmSharePlug.getInstance().share(this, umShareListener);
    }

    /**
     * Reports one view of this picture by id; both success and error results are ignored.
     */
    private void uploadCount() {
        int newsId = pic.getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(newsId));
        MyHttpUtil.post("news/add_read_count", params)
                .execute(new ClassCallBack<Result<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result<Object> response, int id) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy to release its resources.
        if (webView != null) webView.destroy();
    }
}
