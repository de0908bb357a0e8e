/*
 * Collects the game account details needed to exchange one product and submits them with a locally
 * made order number. The product comes from the starting intent or, when absent, from the user's
 * hit record fetched on start. mType from the intent then steers the price display, the rule page,
 * the back button and the follow-up after a successful exchange. onClick validates the form and
 * exchangeGoods posts it. On success the score cache is refreshed, events are posted, and the
 * ranking page for the new order opens in place of this one.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.ranking.SpRanking;
import com.pritania.common.SignInManager;
import com.pritania.entity.ExchangeBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.ExchangeEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.OrderUtils;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 皮肤兑换信息确认界面
 */
public class SkinExchangeInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_info_game_type)
    TextView tvExchangeInfoGame;
    @BindView(R.id.rl_info_phone_platform)
    RelativeLayout rlInfoPhonePlatform;
    @BindView(R.id.tv_info_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_info_goods_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_info_goods_num)
    TextView tvAmount;
    @BindView(R.id.tv_info_order_num)
    TextView tvOrderNum;
    @BindView(R.id.cb_info_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_exchange_info_confirm)
    TextView tvConfirm;
    @BindView(R.id.rg_phone_platform)
    RadioGroup rgPhonePlatform;
    @BindView(R.id.rb_phone_platform_ios)
    RadioButton rbPhonePlatformIOS;
    @BindView(R.id.rb_phone_platform_android)
    RadioButton rbPhonePlatformAndroid;
    @BindView(R.id.rg_phone_login_type)
    RadioGroup rgPhoneLoginType;
    @BindView(R.id.rb_phone_login_type_qq)
    RadioButton rbPhoneLoginTypeQQ;
    @BindView(R.id.rb_phone_login_type_weixin)
    RadioButton rbPhoneLoginTypeWeixin;
    @BindView(R.id.et_exchange_info_user_account)
    EditText etAccount;
    @BindView(R.id.et_exchange_info_user_contact)
    EditText etContact;
    @BindView(R.id.tv_exchange_info_user_area_title)
    TextView tvExchangeInfoUserAreaTitle;
    @BindView(R.id.et_exchange_info_user_area)
    EditText etArea;
    @BindView(R.id.et_exchange_info_user_remark)
    EditText etRemark;
    @BindView(R.id.tv_info_goods_older_price)
    TextView tvOlderPrice;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    private Product mProduct;
    private String order;
    private int mType;
    private String sessionNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_skin_exchange_info;
    }

    @Override
    protected void initLayout() {
        // mType defaults to 1 when the intent has no type. The session string is shown as a tip
        // when there is no product, and for type 6 it is stored as the prize session after the
        // exchange.
        mProduct = (Product) getIntent().getSerializableExtra(ExchangeInfoActivity.KEY_PRODUCT);
        mType = getIntent().getIntExtra(ExchangeInfoActivity.KEY_TYPE, 1);
        sessionNum = getIntent().getStringExtra(ExchangeInfoActivity.KEY_SESSION);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mTvTitleName.setText("信息确认");
        // The order number is made once per screen and used both on screen and as the num
        // parameter, so a resubmission sends the same number.
        order = OrderUtils.getCode(10);
        tvOrderNum.setText("兑换订单号：" + order);
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> tvConfirm.setBackgroundResource(isChecked
                ? R.mipmap.bg_exchange_info_confirm : R.mipmap.bg_exchange_info_un_confirm));
        // The change listener fires only on later toggles, so the initial background is set here
        // from the current state.
        tvConfirm.setBackgroundResource(cbAgree.isChecked() ? R.mipmap.bg_exchange_info_confirm : R.mipmap.bg_exchange_info_un_confirm);
        // The banner goes into mFlAd only when AdConfig.OPEN_AD is on.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_BIG_HEIGHT, null);
        }
        // With a product in the intent the page is drawn at once and no request is made.
        if (mProduct != null) {
            showProduct();
            return;
        }
        // Without a product (critical-hit prize), the 5th start argument is a tip and the prize is the user's hit record.
        if (!TextUtils.isEmpty(sessionNum)) {
            ToastUtil.show(sessionNum);
        }
        MyHttpUtil.postWithToken("app/getHitRecord", new HashMap<>()).execute(new ClassCallBack<Result<Product>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<Product> response, int id) {
                // Until this succeeds, mProduct stays null and the confirm button refuses to
                // submit.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mProduct = response.getResultBody();
                    showProduct();
                } else {
                    ToastUtil.show("发送未知异常，请重新尝试哦~");
                }
            }
        });
    }

    /**
     * Needs mProduct set. Type 1 shows the product amount as the price; every other type shows 0
     * with the amount struck through beside it. The game line uses getRealName when it is present,
     * and the product name otherwise.
     */
    private void showProduct() {
        tvGoodsName.setText(mProduct.getName());
        tvExchangeInfoGame.setText(TextUtils.isEmpty(mProduct.getRealName()) ? mProduct.getName() : mProduct.getRealName());
        ImageUtils.loadCornersImage(ivIcon, mProduct.getImg(), 8);
        if (mType == 1) {
            tvAmount.setText(String.valueOf(mProduct.getAmount()));
            tvOlderPrice.setVisibility(View.GONE);
        } else {
            tvAmount.setText("0");
            tvOlderPrice.setText(String.valueOf(mProduct.getAmount()));
            tvOlderPrice.setVisibility(View.VISIBLE);
            tvOlderPrice.setPaintFlags(tvOlderPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @OnClick({R.id.tv_exchange_info_confirm, R.id.tv_exchange_rule})
    @Override
    public void onClick(View view) {
        // Repeated taps on the same view are dropped before anything else.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // Type 2 opens one rule page; every other type opens the other.
        if (view.getId() == R.id.tv_exchange_rule) {
            startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, mType == 2
                    ? "http://www.rules-host.example/static/html/ticket_rule_jb_game.html"
                    : "http://www.rules-host.example/static/html/ranking_rule_jb_game.html"));
        } else if (view.getId() == R.id.tv_exchange_info_confirm) {
            // Checks run in order: agreement, then a loaded product, then account, contact and
            // area. Remarks may be empty.
            if (!cbAgree.isChecked()) {
                ToastUtil.show("请先阅读并同意《兑换规则》");
            } else if (mProduct == null) {
                ToastUtil.show("发送未知异常，请重新尝试哦~");
            } else if (TextUtils.isEmpty(etAccount.getText()) || TextUtils.isEmpty(etContact.getText()) || TextUtils.isEmpty(etArea.getText())) {
                ToastUtil.show("请填写完整的兑换信息");
            } else {
                exchangeGoods();
            }
        }
    }

    private void exchangeGoods() {
        // The map holds Objects so type can go as an int while the rest are strings. It is sent
        // with postObjectWithToken.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", String.valueOf(mProduct.getPid()));
        params.put("type", mType);
        params.put("num", order);
        params.put("account", etAccount.getText().toString().trim());
        params.put("contact", etContact.getText().toString().trim());
        params.put("area", etArea.getText().toString().trim());
        params.put("remarks", etRemark.getText().toString().trim());
        // Any state other than the iOS button checked, including no choice, sends Android.
        // Likewise, anything but QQ checked sends the other login type.
        params.put("platform", rbPhonePlatformIOS.isChecked() ? "iOS" : "Android");
        params.put("loginType", rbPhoneLoginTypeQQ.isChecked() ? "QQ" : "微信");
        MyHttpUtil.postObjectWithToken(HttpAPI.MINI_EXCHANGE_SKIN_GOODS, params).execute(new ClassCallBack<Result<ExchangeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<ExchangeBean> response, int id) {
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg())
                            ? response.getResultMsg() : "兑换失败，请您检查您的钻石和活跃度是否足够");
                    return;
                }
                // The score from the response replaces the cached one, and the app-wide display is
                // refreshed before the events are posted.
                SpScore.saveScore(response.getResultBody().getIntegral());
                MyApplication.updateScore();
                EventBusHelper.post(new WelfareStatusEvent());
                // Type-specific follow-up: type 3 sets the seven-day receive status to 2, type 4
                // clears the clock-in cache, and type 6 stores the session. RankingActivity
                // compares that stored session before offering the top-20 prize again.
                if (mType == 3) {
                    SignInManager.getInstance().setStatusReceive7Days(2);
                } else if (mType == 4) {
                    SpClockIn.clear();
                } else if (mType == 6) {
                    SpRanking.setPrize(sessionNum);
                }
                ToastUtil.show("兑换成功");
                EventBusHelper.post(new ExchangeEvent());
                // Opens the ranking page for the order id returned by the server, then closes this
                // screen.
                RankingActivity.start(SkinExchangeInfoActivity.this, response.getResultBody().getId(), mProduct.getPid());
                finish();
            }
        });
    }

    /**
     * The arguments travel as extras under ExchangeInfoActivity's keys. A null product makes the
     * screen load the hit record instead.
     */
    public static void start(Context context, int type, Product product, boolean newUser, String session) {
        context.startActivity(new Intent(context, SkinExchangeInfoActivity.class).putExtra(ExchangeInfoActivity.KEY_TYPE, type)
                .putExtra(ExchangeInfoActivity.KEY_PRODUCT, product).putExtra(ExchangeInfoActivity.KEY_NEW_USER, newUser)
                .putExtra(ExchangeInfoActivity.KEY_SESSION, session));
    }

    @Override
    public void onBackPressed() {
        // Type 5 asks for confirmation first and finishes only through the dialog's action. Other
        // types go back directly.
        if (mType == 5) {
            DialogUtil.showExitCriticalExchangeDialog(this, this::finish);
        } else {
            super.onBackPressed();
        }
    }
}
