/*
 * Shows one product's detail screen from a Product passed in the launching intent. A header with
 * logo, a badge-prefixed title, the coin price and the participant count sits above a list of
 * detail images. initLayout must find the product before anything else is filled in, and it
 * registers with the event bus so that a SwitchMainTabbEvent closes the screen. The play button
 * checks coins first and then activity points, and only when both suffice does it offer the
 * exchange dialog that leads to an exchange info page.
 */
package com.pritania.core.product_detail;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SwitchMainTabbEvent;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseActivity {

    /**
     * These are the intent extra keys: the product is read as a Serializable under KEY_PRODUCT and
     * its list position as an int under PRODUCT_POSITION.
     */
    public static String KEY_PRODUCT = "KEY_PRODUCT";
    public static String PRODUCT_POSITION = "PRODUCT_POSITION";
    public static String PRODUCT_PID = "PRODUCT_PID";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * These header views are looked up from the inflated header layout in initLayout, not bound by
     * annotation, because they live inside the list's header and not in the activity layout.
     */
    ImageView mIvLogo;
    TextView mTvTitle;
    TextView mTvNeedScore;
    FrameLayout flAd;
    private TextView tvCount;
    private Product mProduct;
    /**
     * Position from the intent, or -1 when the extra is missing.
     */
    int productPosition;
    int pid;

    private ProductDetailAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initLayout() {
        // With no product, only a toast is shown and nothing is filled in or registered, so the
        // screen stays empty and the play button does nothing.
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        productPosition = getIntent().getIntExtra(PRODUCT_POSITION, -1);
        if (mProduct == null) {
            ToastUtil.show("没找到商品详情页，请重新尝试哦~");
            return;
        }
        // Registration happens only once a product exists, so that a tab-switch event can close
        // this screen.
        EventBusHelper.register(this);
        StatisticsHelper.onEvent(this, "product_detail", mProduct.getName());
        pid = mProduct.getPid();
        initToolbar();
        // The header is inflated without a parent because the adapter attaches it as the list
        // header.
        View headerView = getLayoutInflater().inflate(R.layout.head_product_detail, null, false);
        mIvLogo = headerView.findViewById(R.id.iv_logo);
        mTvTitle = headerView.findViewById(R.id.tv_title);
        mTvNeedScore = headerView.findViewById(R.id.tv_need_score);
        tvCount = headerView.findViewById(R.id.tv_join_in_count);
        flAd = headerView.findViewById(R.id.fl_ad);

        tvCount.setText(String.format("已有%d人参与",mProduct.getConvertCount()));

        // When ads are switched off, the ad container stays empty.
        if (AdConfig.OPEN_AD) {
            InfoFlowAdHelper.initAd(this, flAd);
        }
        mAdapter = new ProductDetailAdapter();
        mRvPicture.setLayoutManager(new LinearLayoutManager(this));
        mRvPicture.setAdapter(mAdapter);
        mAdapter.addHeaderView(headerView);
        ImageUtils.loadImgByUrl(mIvLogo, mProduct.getImg());

        SpannableString spannableString = new SpannableString(mProduct.getName());
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_official_authentic);
        // The bounds must be set here, because CenterImageSpan takes half of bounds.bottom when
        // centring, and a drawable with zero bounds draws at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers the whole name, so the name's own characters are drawn as the badge; the
        // readable name is appended after three spaces, which gives "badge   name".
        spannableString.setSpan(imageSpan, 0, mProduct.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.append(spannableString);
        mTvTitle.append("   " + mProduct.getName());
        mTvNeedScore.setText(String.valueOf(mProduct.getAmount()));
        // With no image string, the list shows only the header.
        if (!TextUtils.isEmpty(mProduct.getImgs())) {
            mAdapter.setNewData(strToList(mProduct.getImgs()));
        }
    }

    /**
     * Splits the value on commas and appends one fixed bottom image. StringTokenizer drops empty
     * pieces, so "a,,b" gives [a, b, bottom] and "," gives just [bottom].
     */
    public List<String> strToList(String value) {
        List<String> list = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(value, ",");
        int tokenCount = st.countTokens();
        for (int i = 0; i < tokenCount; i++) {
            list.add(st.nextToken());
        }
        //详情内容区最后留个空间  放一张图片  预留
        list.add("http://www.assets.example/static/product_bottom.png");
        return list;
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }


    @OnClick({R.id.iv_share, R.id.tv_play})
    public void onViewClicked(View view) {
        // A quick repeat tap on the same view is dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_share:
                shareApp();
                // The share still starts on this tap; when sharing is off, the button is then
                // hidden so it cannot be tapped again.
                if (!Constant.OPEN_SHARE) {
                    mIvShare.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_play:
                // Without a product there is nothing to exchange.
                if (mProduct == null) {
                    return;
                }
                // Coins are checked first: with too few, the user is pointed to ads (with the
                // product id passed as text) or simply told, and the activity check is never
                // reached.
                if (ScoreManager.getInstance().getScore() < mProduct.getAmount()) {
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showGetScoreDialog(this, "金币不足，赶紧看广告赚金币吧", String.valueOf(mProduct.getPid()));
                    } else {
                        DialogUtil.showFreeDialog(this, "金币不足，赶紧赚金币吧", "知道了", new CallBack() {
                            @Override
                            public void call(Object obj) {

                            }
                        });
                    }

                } else {
                    //未达到活跃度无法兑换
                    if (ScoreManager.getInstance().getActive() < SpConfig.getNeedActive()) {
                        // The message shows the shortfall; for example, 10 needed and 7 held gives
                        // 还差3.
                        showActiveDialog("还差" + (SpConfig.getNeedActive() - ScoreManager.getInstance().getActive()) + "活跃度免运费包邮到家");
                    } else {
                        // Both coins and activity suffice here, so the user is asked to confirm
                        // the exchange.
                        showExchangeSkinDialog(mProduct);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showActiveDialog(String msg) {
        DialogUtil.showGetActiveDialog(this, msg);
    }

    private void showExchangeSkinDialog(final Product product) {
        // The prompt states the coin cost and the product name, and the callback opens the chosen
        // exchange info page, passing 1 and the product.
        DialogUtil.showFreeDialog(this, "您是否消耗" + product.getAmount() + "金币\n用来兑换" + product.getName(), "确认兑换",new CallBack() {
            @Override
            public void call(Object obj) {
                //皮肤版跳转到皮肤兑换信息页
                if (Constant.IS_SKIN) {
                    SkinExchangeInfoActivity.start(ProductDetailActivity.this, 1, product, false, "");
                } else {
                    ExchangeInfoActivity.start(ProductDetailActivity.this, 1, product);
                }
            }
        });
    }


    /**
     * 打开分享
     */
    private void shareApp() {
        // Each override only calls the parent, so results, errors and cancels are all handled by
        // UmShareListener.
        UmSharePlug.getInstance().share(ProductDetailActivity.this, new UmShareListener(ProductDetailActivity.this) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Delivered on the main thread, any tab-switch event posted on the bus closes this detail
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMainTabbEvent(SwitchMainTabbEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
